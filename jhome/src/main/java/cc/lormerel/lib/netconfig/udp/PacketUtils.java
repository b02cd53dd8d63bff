package cc.lormerel.lib.netconfig.udp;

import java.nio.charset.StandardCharsets;

/**
 * Frame of every UDP message between app and device (one frame per datagram):
 *
 * <pre>
 * offset size
 * 0      2    magic 0x58 0x4A ("XJ")
 * 2      1    version, 0x01
 * 3      1    type: 0 JSON message (app_notify, add_device), 1 Wi-Fi credentials (WifiConfig)
 * 4      2    body length n, big-endian
 * 6      n    body, UTF-8 JSON
 * 6+n    1    checksum: sum of bytes 0 .. 5+n, modulo 256
 * </pre>
 *
 * Example: type 0, body "{}" gives 58 4a 01 00 00 02 7b 7d 9d.
 */
public class PacketUtils {
    public static final int TYPE_WIFI_CONFIG = 1;

    private static final byte MAGIC_0 = 0x58;
    private static final byte MAGIC_1 = 0x4A;
    private static final byte VERSION = 0x01;
    private static final int HEAD_LEN = 6;

    public static byte[] PackData(int type, byte[] body) {
        // Head, body and one checksum byte: body "{}" gives 9 bytes.
        byte[] out = new byte[HEAD_LEN + body.length + 1];
        out[0] = MAGIC_0;
        out[1] = MAGIC_1;
        out[2] = VERSION;
        out[3] = (byte) type;
        // Big-endian body length: a 300-byte body gives 01 2c.
        out[4] = (byte) ((body.length >> 8) & 0xFF);
        out[5] = (byte) (body.length & 0xFF);
        System.arraycopy(body, 0, out, HEAD_LEN, body.length);
        // The checksum covers everything before it, the head included.
        out[out.length - 1] = checksum(out, out.length - 1);
        return out;
    }

    /**
     * The body text of a frame; null when the bytes are not a whole, intact frame. Bytes after
     * the frame are ignored.
     */
    public static String unpackData(byte[] data) {
        // Seven bytes at least: a head and a checksum with an empty body. Version and type are not
        // checked.
        if (data == null || data.length < HEAD_LEN + 1 || data[0] != MAGIC_0 || data[1] != MAGIC_1) {
            return null;
        }
        int len = ((data[4] & 0xFF) << 8) | (data[5] & 0xFF);
        // The declared body must fit in what arrived; longer data is accepted and its tail
        // ignored.
        if (data.length < HEAD_LEN + len + 1) {
            return null;
        }
        // Both sides are signed bytes cut the same way, so the comparison holds for sums above
        // 127.
        if (data[HEAD_LEN + len] != checksum(data, HEAD_LEN + len)) {
            return null;
        }
        return new String(data, HEAD_LEN, len, StandardCharsets.UTF_8);
    }

    private static byte checksum(byte[] data, int len) {
        int sum = 0;
        for (int i = 0; i < len; i++) {
            sum += data[i] & 0xFF;
        }
        // The cast keeps the low 8 bits, i.e. modulo 256: a sum of 0x19d gives 0x9d.
        return (byte) sum;
    }
}
