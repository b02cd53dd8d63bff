/*
 * Computes MD5 digests and renders them as 32 lowercase hex characters, returning null instead of
 * throwing when anything fails.
 */
package com.gartara.jhome.utils.app;

import java.security.MessageDigest;

public class MD5 {

    /** 用来将字节转换成 16 进制表示的字符 */
    private static final char hexDigits[] = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    /**
     * 对给定字符求 md5值
     *
     * @param origin
     *            原始字符串
     * @return 返回该字符串的 md5
     */
    static public String hexdigest(String origin) {
        try {
            // getBytes() uses the platform default charset, so non-ASCII text can hash differently
            // across charsets. A null origin throws inside the try and yields null.
            return hexdigest(origin.getBytes());
        } catch (Exception e) {
        }
        return null;
    }
    /**
     * 对给定字节数组求 md5值
     *
     * @param bytes
     *            原始字节数组
     * @return 返回该字节数组的 md5
     */
    public static String hexdigest(byte bytes[]) {
        try {
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(bytes);
            byte[] md = mdTemp.digest();

            // An MD5 digest is always 16 bytes, and each byte becomes two hex characters.
            char str[] = new char[16 * 2];
            int k = 0;
            for (int i = 0; i < 16; i++) {
                byte byte0 = md[i];
                // >>> binds tighter than &, and the mask removes the sign-extension bits after the
                // shift. For example, byte 0xAB (-85) gives a here and b on the next line.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
        }
        return null;
    }
}
