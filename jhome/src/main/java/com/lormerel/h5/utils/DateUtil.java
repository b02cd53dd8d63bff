package com.lormerel.h5.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date texts of the H5 screens.
 */
public class DateUtil {
    /**
     * parse ignores text after a match, so the forms with millis and zone come first; otherwise
     * they would be lost.
     */
    private static final String[] GMT_FORMATS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
            "yyyy-MM-dd'T'HH:mm:ssZ",
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd HH:mm:ss",
    };

    /**
     * A GMT time from the cloud ("yyyy-MM-dd HH:mm:ss", or ISO with 'T', optional millis and
     * zone) as local "yyyy-MM-dd HH:mm:ss", e.g. "2023-11-14 22:13:20" in Beijing gives
     * "2023-11-15 06:13:20". Text of another form is returned as it is, null as "".
     */
    public static String convertGMTToLoacale(String gmt) {
        if (gmt == null) {
            return "";
        }
        // SimpleDateFormat's Z reads "+0000", not a literal "Z".
        String text = gmt.trim().replace("Z", "+0000");
        for (String pattern : GMT_FORMATS) {
            // SimpleDateFormat is not thread-safe, so each call makes its own.
            SimpleDateFormat in = new SimpleDateFormat(pattern, Locale.US);
            in.setTimeZone(TimeZone.getTimeZone("GMT"));
            in.setLenient(false);
            try {
                Date date = in.parse(text);
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date);
            } catch (ParseException ignored) {
                // next form
            }
        }
        return gmt;
    }
}
