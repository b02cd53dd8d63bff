package cc.lormerel.lib.netconfig.fylink;

import cc.lormerel.lib.netconfig.utils.LogUtils;

/**
 * Byte helpers of the FyLink encoder.
 */
class ByteUtils2 {

    static void printHex(byte[] data) {
        LogUtils.d(toHex(data));
    }

    /**
     * Space-separated hex, e.g. {0x0a, 0xff} gives "0a ff".
     */
    static String toHex(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            if (sb.length() > 0) sb.append(' ');
            // The mask keeps negative bytes to two digits: 0xff, not ffffffff.
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }

    /**
     * Repacks 8-bit bytes into 6-bit values (0..63), least significant bit first, the last group
     * filled with zeros: n bytes give ceil(n * 8 / 6) values, 16 give 22.
     */
    static byte[] pack6(byte[] data) {
        int bits = data.length * 8;
        // (bits + 5) / 6 rounds up: 16 bytes are 128 bits, 22 values.
        byte[] out = new byte[(bits + 5) / 6];
        for (int i = 0; i < out.length; i++) {
            int v = 0;
            for (int b = 0; b < 6; b++) {
                int bit = i * 6 + b;
                // Bits past the end count as zero, and data is only indexed below bits. Example:
                // {0x41} gives {1, 1}, since bits 0 and 6 are set.
                if (bit < bits && ((data[bit / 8] >> (bit % 8)) & 1) != 0) {
                    v |= 1 << b;
                }
            }
            out[i] = (byte) v;
        }
        return out;
    }
}
