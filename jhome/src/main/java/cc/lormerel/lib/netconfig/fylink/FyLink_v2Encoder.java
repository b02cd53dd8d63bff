/*
 * Builds the FyLink v2 provisioning frame. The password is AES-encrypted with the product's key
 * and repacked into 6-bit values. The SSID is either shifted down by 0x20 or bit-repacked. Both
 * are framed with a length byte, a flag header, the two field lengths and a two-byte checksum.
 * encode returns a trimmed copy of the frame, or null when the data is too long or any step
 * throws. packSsid records in bitPacked which SSID form it used and buildHeader reads that flag,
 * so packSsid must run first.
 */
package cc.lormerel.lib.netconfig.fylink;

import cc.lormerel.lib.netconfig.utils.LogUtils;

import java.util.Arrays;

/** 飞燕配网-v2 */
class FyLink_v2Encoder implements IEncoder {
    private static final String TAG = "FyLink_v2Encoder";

    private static final int INTERVAL_SEND = 20;

    /**
     * Reused by every encode call. Its 128 bytes hold the largest allowed frame of 127 bytes.
     */
    private byte[] packetBuffer = new byte[128];

    /**
     * Set by packSsid on each call and read by buildHeader for the same frame.
     */
    private boolean bitPacked = false;

    private String mAESKey;

    FyLink_v2Encoder(String aesKey) {
        mAESKey = aesKey;
    }

    @Override
    public int getSendInterval() {
        return INTERVAL_SEND;
    }

    @Override
    public byte[] encode(String ssid, String pwd) {
        try {

            //计算加密后的密码
            byte[] encyptedPwd = AesCipher.encrypt(pwd, mAESKey);
            LogUtils.d("packetData(), pwd encrypted data = ");
            ByteUtils2.printHex(encyptedPwd);
            //8 bit to 6 bit
            byte[] encyptedPwd6Bit = ByteUtils2.pack6(encyptedPwd);
            LogUtils.d("packetData(), pwd encrypted 8->6 data = ");

            ByteUtils2.printHex(encyptedPwd6Bit);


            //压缩SSID
            byte[] ssidData = ssid.getBytes("UTF-8");
            LogUtils.d("ssid len = " + ssidData.length);
            // pack again if possible
            ssidData = packSsid(ssidData);

            //压缩SSID之后的数据长度
            LogUtils.d("packed ssid len = " + ssidData.length);

            //判断总数据长度是否超越最大长度127；
            //need to strip head and dataLen byte and sum byte
            int dataLen = encyptedPwd6Bit.length + ssidData.length;
            // The six framing bytes are added later, so a payload of 121 bytes gives the largest
            // frame, 127. For example, a 60-byte SSID with a 62-byte password is rejected.
            if (dataLen > 127 - 6) {
                LogUtils.e("SSID and Password too long");
                return null;
            }

            //开始组合总数据包；
            int i = 0;
            // This counts the whole frame: length byte, header, two length bytes, payload and two
            // checksum bytes. A 4-byte SSID with a 22-byte packed password gives 32, which is also
            // i at the end.
            dataLen = ssidData.length + 6 + encyptedPwd6Bit.length;
            LogUtils.d("dataLen = " + dataLen);

            packetBuffer[i++] = (byte) dataLen;
            packetBuffer[i++] = buildHeader(true);
            packetBuffer[i++] = (byte) ssidData.length;
            packetBuffer[i++] = (byte) encyptedPwd6Bit.length;

            //•Copy SSID+Password
            for (int j = 0; j < ssidData.length; j++) {
                packetBuffer[i++] = ssidData[j];
            }

            for (int j = 0; j < encyptedPwd6Bit.length; j++) {
                packetBuffer[i++] = encyptedPwd6Bit[j];
            }

            //校验
            int sum = 0;
            // The sum covers every byte written so far, including the length byte, taken as
            // unsigned values.
            for (int index = 0; index < i; index++) {
                sum += packetBuffer[index] & 0xFF;
            }

            // The sum is split into bits 6 to 11 and bits 0 to 5, and higher bits are dropped. For
            // example, 300 gives 4 and 44, while 4100 gives 0 and 4, and that 0 is then raised to
            // 1 below.
            packetBuffer[i++] = (byte) ((sum >> 6) & 0x3F);
            packetBuffer[i++] = (byte) (sum & 0x3F);
            //remove leading zero
            if ((packetBuffer[i - 2] & 0xff) == 0) {
                packetBuffer[i - 2] = 1;
            }
            //remove last zero
            if ((packetBuffer[i - 1] & 0xff) == 0) {
                packetBuffer[i - 1] = 1;
            }

            LogUtils.d("send data i= " + i + ", sendDataLen=" + packetBuffer.length);
            LogUtils.i("send data = " + ByteUtils2.toHex(packetBuffer));
            ByteUtils2.printHex(packetBuffer);

            // Returns a copy trimmed to i bytes, so the caller's array does not change when
            // packetBuffer is overwritten by the next call.
            return Arrays.copyOf(packetBuffer, i);

        } catch (Exception e) {
            LogUtils.w("packetData(),error = " + e.toString());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A null or empty array counts as printable. Otherwise every byte must lie in 0x20 to 0x7E.
     */
    private boolean isPrintable(byte[] data) {
        if (data == null || data.length == 0) {
            return true;
        }

        int start = 0;
        int end = data.length;
        for (int i = start; i < end; i++) {
            int ascii = data[i] & 0xFF;

            if (ascii < 0x20 || ascii > 0x7e) {
                // 不可打印字符
                return false;
            }
        }
        return true;
    }

    private byte[] packSsid(byte[] ssidData) {
        if (ssidData == null || ssidData.length == 0) {
            return null;
        }

        // printable ASCII is shifted down by 0x20, anything else is repacked 8 bit -> 6 bit
        boolean isAsciiSSID = isPrintable(ssidData);

        byte[] dataOut;
        if (isAsciiSSID) {
            bitPacked = false;
            dataOut = new byte[ssidData.length];
            for (int i = 0; i < ssidData.length; i++) {
                // Printable bytes map to 0x00 to 0x5E. For example, 'A' (0x41) becomes 0x21.
                dataOut[i] = (byte) ((ssidData[i] & 0xFF) - 0x20);
            }
        } else {
            bitPacked = true;
            int pos = 0;
            // The seven extra zero entries let the last 6-bit group read past the real bits
            // without leaving the array. The highest index read stays below 8n+7.
            byte[] bits = new byte[ssidData.length * 8 + 7];

            for (int i = 0; i < ssidData.length; i++) {
                bits[pos++] = (byte) (ssidData[i] & 1);
                bits[pos++] = (byte) ((ssidData[i] >> 1) & 1);
                bits[pos++] = (byte) ((ssidData[i] >> 2) & 1);
                bits[pos++] = (byte) ((ssidData[i] >> 3) & 1);
                bits[pos++] = (byte) ((ssidData[i] >> 4) & 1);
                bits[pos++] = (byte) ((ssidData[i] >> 5) & 1);
                bits[pos++] = (byte) ((ssidData[i] >> 6) & 1);
                bits[pos++] = (byte) ((ssidData[i] >> 7) & 1);
            }

            // Rounds up to whole 6-bit groups: 1 byte is 8 bits and gives 2 outputs, while 3 bytes
            // are 24 bits and give 4 outputs.
            int size = (pos + 5) / 6;
            dataOut = new byte[size];
            int d = 0;
            for (int i = 0; i < size; i++) {
                // Bits are taken least significant first, and bit k of a group becomes bit k of
                // the output. For 0xC5 the first group is 0x05 and the second is 0x03, the latter
                // from bits 6 and 7 plus zero padding.
                d = bits[i * 6] | (bits[i * 6 + 1] << 1) | (bits[i * 6 + 2] << 2) | (bits[i * 6 + 3] << 3) | (bits[i * 6 + 4] << 4);
                int b = (bits[i * 6 + 5] << 5);
                d = b | d;
                dataOut[i] = (byte) d;
            }
        }
        return dataOut;
    }

    /**
     * Bits 1 to 3 (0x0E) are always set, bit 0 is set when ssidHidden is true, and bit 5 is set
     * when bitPacked is true. Since encode passes true, the header is 0x0F for a shifted ASCII
     * SSID and 0x2F for a bit-packed one.
     */
    private byte buildHeader(boolean ssidHidden) {
        byte header = (byte) new Byte((byte) 0);
        if (ssidHidden) {
            header |= 0x1;

        }

        header |= 0x8 | 0x6;

        // packed format
        if (bitPacked) {
            header |= 0x1 << 5;
        }
        return header;
    }
}
