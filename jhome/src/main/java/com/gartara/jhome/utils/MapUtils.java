package com.gartara.jhome.utils;

import java.util.Map;

/**
 * Reads single-entry maps such as the online-status event {deviceId: status}.
 */
public class MapUtils {

    /**
     * The (first) key, or "" for an empty map.
     */
    public static String getMapSigleKey(Map<String, Integer> map) {
        // First key in iteration order; a HashMap with several keys has no set order.
        for (String key : map.keySet()) {
            return key;
        }
        return "";
    }

    /**
     * The value of key, 0 when absent.
     */
    public static int getMapValue(Map<String, Integer> map, String key) {
        Integer value = map.get(key);
        // Unboxing a null Integer would throw, so absent means 0.
        return value == null ? 0 : value;
    }
}
