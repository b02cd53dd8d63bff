package cc.lormerel.lib.netconfig.fylink;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128/ECB/PKCS5Padding, the key being the UTF-8 bytes of the key string cut or zero-padded
 * to 16 bytes. A password of up to 15 bytes gives one 16-byte block.
 */
public class AesCipher {

    public static byte[] encrypt(String plain, String key) throws Exception {
        // Longer keys are cut and shorter ones zero-padded, always 16 bytes (AES-128); a 20-byte
        // key loses its last 4.
        byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
        // A null password is encrypted as empty text, giving one block of padding only.
        return cipher.doFinal((plain == null ? "" : plain).getBytes(StandardCharsets.UTF_8));
    }
}
