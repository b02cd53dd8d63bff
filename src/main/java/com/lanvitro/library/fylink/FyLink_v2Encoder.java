/*
 * Builds the byte frame that carries an SSID and password for network setup. encode encrypts the
 * password with the key given at construction and repacks it from 8-bit to 6-bit values. It packs
 * the SSID, then writes a header, both payloads and a 6-bit-split checksum into a reused buffer
 * and returns a copy trimmed to the used length. packBytes sets bitPacked and buildFlags reads it,
 * so the SSID must be packed before the flags byte is built.
 */
package com.lanvitro.library.fylink;

import com.orhanobut.logger.Logger;

import java.util.Arrays;

/**
 * 使用 v2 协议加密配置网络信息
 */
class FyLink_v2Encoder implements IEncoder{
    private static final String TAG="FyLink_v2Encoder";
    // 发包间隔，ms
    private static final int INTERVAL_SEND = 20;
    private String mAESKey;
    /**
     * Reused by every encode call; only the first idx bytes are returned, so bytes left over from
     * an earlier, longer frame are cut off.
     */
    private byte[] buffer = new byte[128];
    /**
     * Set by packBytes for the current SSID and turned into flag bit 5 by buildFlags.
     */
    private boolean bitPacked = false;
    FyLink_v2Encoder(String key){
        mAESKey = key;
    }

    /**
     * 打包SSID和密码
     * 输入：SSID,密码
     * SSID使用UTF8编码，密码加密后进行8->6bit打包.
     */
    @Override
    public byte[] encode(String ssid, String pwd) {
        // Counts SSID plus password bytes written, so the payload ends at index 4 + i.
        int i = 0;

        try {
            byte[] pwdEnc = AesCipher.encrypt(pwd, mAESKey);
            Logger.d("packetData(), pwd encrypted data = ");
            ByteUtils2.dumpBytes(pwdEnc);

            byte[] pwdEnc8 = ByteUtils2.convert8To6(pwdEnc);
            Logger.d("packetData(), pwd encrypted 8->6 data = ");
            ByteUtils2.dumpBytes(pwdEnc8);

            byte[] ssidRaw = ssid.getBytes("UTF-8");
            Logger.d("ssid len = " + ssidRaw.length);

            // An empty SSID makes packBytes return null, and the length read below then throws, so
            // the catch returns null.
            byte[] ssidEnc8 = packBytes(ssidRaw);
            Logger.d("packed ssid len = " + ssidEnc8.length);

            // Length(1 Byte) + Flag(1 Byte) + SSID Length(1 Byte) + PWD Length(1 Byte) + Checksum(2 Bytes)
            if (ssidEnc8.length + pwdEnc8.length > 0x79) {
                Logger.e("SSID and Password too long");
                return null;
            }
            // The check above caps the payload at 0x79 (121) bytes, so the frame is at most 127
            // bytes and fits the 128-byte buffer.
            Logger.d("dataLen = " + (ssidEnc8.length + 6 + pwdEnc8.length));

            buffer[0] = (byte) (ssidEnc8.length + 6 + pwdEnc8.length);
            buffer[1] = buildFlags(true);
            buffer[2] = (byte) ssidEnc8.length;
            buffer[3] = (byte) pwdEnc8.length;
            for (int j = 0; j < ssidEnc8.length; j++, i++) {
                buffer[4 + j] = ssidEnc8[j];
            }
            // i keeps its count from the SSID loop, so the password starts right after the SSID.
            for (int j = 0; j < pwdEnc8.length; j++, i++) {
                buffer[4 + i] = pwdEnc8[j];
            }

            int checksum = 0;
            // Sums the header and payload as unsigned bytes.
            for(int k = 0; k < 4 + i; k++) {
                checksum += buffer[k] & 0xff;
            }

            int idx = 4 + i;
            // Keeps 12 bits of the sum as two 6-bit values. For example, a sum of 300 gives 4 (300
            // >> 6) and 44 (300 & 0x3f); higher bits are dropped.
            buffer[idx++] = (byte) ((checksum >> 6) & 0x3f);
            buffer[idx++] = (byte) ((checksum ) & 0x3f);

            // 保护，数据部分不允许有 0
            if ((buffer[idx-2] & 0xff) == 0) {
                buffer[idx-2] = 1;
            }

            if ((buffer[idx-1] & 0xff) == 0) {
                buffer[idx-1] = 1;
            }

            Logger.d("send data i= " + idx + ", sendDataLen=" + buffer.length);

            Logger.i("send data = " + ByteUtils2.bytesToString(buffer));
            ByteUtils2.dumpBytes(buffer);
            return Arrays.copyOf(buffer, idx);
        } catch (Exception e) {
            Logger.w("packetData(),error = " + e.toString());
            e.printStackTrace();
            return null;
        }
    }


    // 判断是否是可打印字符串
    private boolean isPrintable(byte[] inStr) {
        // Null or empty input counts as printable.
        if (inStr == null || inStr.length == 0) {
            return true;
        } else {
            for (int k = 0; k < inStr.length; k++) {
                int m = inStr[k] & 0xff;
                if ((m < 0x20) || (m > 0x7e)) {
                    return false;
                }
            }

            return true;
        }
    }


    // 8bit to 6bit
    private byte[] packBytes(byte[] inRaw) {
        byte[] out = null;
        if (inRaw == null || inRaw.length == 0) {
            return null;
        }
        int i, j;
        if (isPrintable(inRaw)) {
            // ssid is plain string
            bitPacked = false;

            out = new byte[inRaw.length];
            for (i = 0; i < inRaw.length; i++) {
                int pV = inRaw[i] & 0xff;
                // Shifts each printable character down by 0x20 into 0..0x5e; for example, 'A'
                // (0x41) becomes 0x21.
                out[i] = (byte) (pV - 0x20);
            }
        } else {
            // ssid is bin data
            bitPacked = true;
            // Holds one bit per array element, least significant bit first. The extra 7 slots stay
            // zero and pad the last 6-bit group.
            byte[] file = new byte[inRaw.length * 8 + 7];
            for (i = 0, j = 0; j < inRaw.length; j++) {
                file[i++] = (byte) (inRaw[j] & 1);
                file[i++] = (byte) ((inRaw[j] >> 1) & 1);
                file[i++] = (byte) ((inRaw[j] >> 2) & 1);
                file[i++] = (byte) ((inRaw[j] >> 3) & 1);
                file[i++] = (byte) ((inRaw[j] >> 4) & 1);
                file[i++] = (byte) ((inRaw[j] >> 5) & 1);
                file[i++] = (byte) ((inRaw[j] >> 6) & 1);
                file[i++] = (byte) ((inRaw[j] >> 7) & 1);
            }

            // Rounds up: one raw byte gives 8 bits and two 6-bit values, and the second reads bits
            // 6 to 11, where bits 8 to 11 are padding zeros.
            byte[] result = new byte[(inRaw.length * 8 + 5) / 6];
            for (j = 0, i = 0; i < result.length; i++, j += 6) {
                result[i] = (byte) ((file[j] | (file[j + 1] << 1) | (file[j + 2] << 2) | (file[j + 3] << 3) | (file[j + 4] << 4)) | (file[j + 5] << 5));
            }
            out = result;
        }

        return out;
    }

    private byte buildFlags(boolean SSID_EN) {
        byte flags = new Byte((byte) 0);
        // Bits 1 to 3 are always set, so a plain SSID gives 0x0F and a bit-packed one gives 0x2F.
        flags |= (1 << 3) | (1 << 2) | (1 << 1);
        if (SSID_EN) {
            flags |= 1;
        }
        if (bitPacked) {
            flags |= (1 << 5);
        }
        return flags;
    }

    @Override
    public int getSendInterval() {
        return INTERVAL_SEND;
    }

}
