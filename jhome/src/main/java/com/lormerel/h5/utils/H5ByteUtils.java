package com.lormerel.h5.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * File bytes to and from the number arrays of the H5 page's JSON.
 */
public class H5ByteUtils {

    /**
     * Numbers (of any JSON number type) to bytes, each taken modulo 256, e.g. [1, 255] gives
     * {0x01, 0xff}; null gives an empty array.
     */
    public static byte[] arrayToBytes(List<?> list) {
        if (list == null) {
            return new byte[0];
        }
        byte[] out = new byte[list.size()];
        for (int i = 0; i < out.length; i++) {
            Object item = list.get(i);
            // Text items must be whole numbers -128..127, else NumberFormatException; a Double
            // such as 255.0 wraps to 0xff.
            out[i] = item instanceof Number ? ((Number) item).byteValue() : Byte.parseByte(String.valueOf(item));
        }
        return out;
    }

    /**
     * Bytes as unsigned numbers 0..255; null gives an empty list.
     */
    public static ArrayList<Integer> bytesToArray(byte[] bytes) {
        ArrayList<Integer> out = new ArrayList<>();
        if (bytes != null) {
            for (byte b : bytes) {
                // Masking turns the signed byte -1 into 255.
                out.add(b & 0xFF);
            }
        }
        return out;
    }
}
