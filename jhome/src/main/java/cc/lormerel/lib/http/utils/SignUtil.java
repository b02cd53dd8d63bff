package cc.lormerel.lib.http.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signing and encryption helpers of the request layer.
 */
public class SignUtil {

    /**
     * RSA (PKCS#1 v1.5) encryption of plain with a Base64 X.509 public key, Base64 result (no line
     * breaks). A key that does not parse gives null, so the request carries no password.
     */
    public static String RSAEncrypt(String plain, String publicKey) {
        try {
            // Base64.DEFAULT accepts line breaks inside the key text.
            byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            // The padding is named explicitly so the result does not depend on a provider's RSA
            // default. PKCS#1 v1.5 limits plain to the key size in bytes minus 11, so a 2048-bit
            // key takes at most 245 UTF-8 bytes; longer input fails and gives null.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] out = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps the text on one line, with no newlines at all.
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, whether a bad key or input that is too long, is logged here and does
            // not reach the caller.
            LogUtils.e("RSAEncrypt failed: " + e);
            return null;
        }
    }

    /**
     * HMAC-SHA256 of data keyed by key, as upper-case hex (callers lower-case it).
     */
    public static String hmacSha256Encrypt(String data, String key) throws Exception {
        // Unlike the other helpers, failures here propagate to the caller.
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        // toHex gives lower-case digits, hence toUpperCase. With no separator, the 32-byte digest
        // becomes 64 characters.
        return toHex(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)), "").toUpperCase();
    }

    /**
     * HMAC-SHA1 of data keyed by key, lower-case hex; "" if the JVM lacks the algorithm.
     */
    public static String hamcSha1(byte[] key, byte[] data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key, "HmacSHA1"));
            // No separator: the 20-byte digest becomes 40 characters.
            return toHex(mac.doFinal(data), "");
        } catch (Exception e) {
            LogUtils.e("hamcSha1 failed: " + e);
            return "";
        }
    }

    /**
     * SHA-1 fingerprint of the app's first signing certificate, as "AB:CD:..."; "" when the
     * package has no signature (e.g. on a test host).
     */
    @SuppressLint("PackageManagerGetSignatures")
    public static String sHA1(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            // Only the first certificate is hashed. Its 20 digest bytes become 20 upper-case pairs
            // joined by ':', 59 characters in all.
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
            return toHex(digest, ":").toUpperCase();
        } catch (Exception e) {
            // Any failure gives "" instead of throwing.
            return "";
        }
    }

    private static String toHex(byte[] bytes, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // The separator goes only between bytes, never at either end.
            if (i > 0) sb.append(separator);
            // & 0xFF maps the signed byte to 0..255, so -1 prints as "ff", not "ffffffff".
            sb.append(String.format("%02x", bytes[i] & 0xFF));
        }
        return sb.toString();
    }
}
