package com.gartara.jhome.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts of the app.
 */
public class DateUtil {

    /**
     * A time in seconds since 1970 as local "yyyy-MM-dd HH:mm", e.g. 1700000000 gives
     * "2023-11-14 22:13" in UTC.
     */
    public static String getCurrentTime(long seconds) {
        // Seconds become milliseconds for Date. SimpleDateFormat is not thread-safe, so a new one
        // is made per call.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(seconds * 1000));
    }
}
