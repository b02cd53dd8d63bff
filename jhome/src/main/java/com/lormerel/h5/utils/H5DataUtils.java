package com.lormerel.h5.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads values out of the H5 page's JSON maps, with defaults, and builds link texts.
 */
public class H5DataUtils {

    /**
     * Makes the click span of the index-th link (from 0).
     */
    public interface SpannableStringAction {
        ClickableSpan action(int index);
    }

    public static String getString(Object data, String def) {
        // Any non-null value becomes its text, e.g. 2.0 gives "2.0".
        return data == null ? def : String.valueOf(data);
    }

    /**
     * A number (2000 or 2000.0) or numeric text as int, else def.
     */
    public static int getInt(Object data, int def) {
        if (data instanceof Number) {
            return ((Number) data).intValue();
        }
        if (data != null) {
            try {
                // Decimals are cut toward zero, e.g. "2.9" gives 2; values beyond int give
                // Integer.MAX_VALUE or MIN_VALUE, and "NaN" gives 0.
                return (int) Double.parseDouble(String.valueOf(data));
            } catch (NumberFormatException e) {
                return def;
            }
        }
        return def;
    }

    /**
     * A boolean, or the text "true"/"false", else def.
     */
    public static boolean getBool(Object data, boolean def) {
        if (data instanceof Boolean) {
            return (Boolean) data;
        }
        // Case matters: "True" and null both give def.
        if ("true".equals(String.valueOf(data))) {
            return true;
        }
        if ("false".equals(String.valueOf(data))) {
            return false;
        }
        return def;
    }

    /**
     * Text with [link]...[/link] parts: the markers are removed and each part gets the colour and
     * the span action(i) makes, e.g. "Read [link]terms[/link]" shows "Read terms" with "terms"
     * clickable.
     */
    public static SpannableString getLinkString(String str, int color, SpannableStringAction action) {
        String open = "[link]";
        String close = "[/link]";
        StringBuilder text = new StringBuilder();
        List<int[]> parts = new ArrayList<>();
        int from = 0;
        while (true) {
            int start = str.indexOf(open, from);
            if (start < 0) {
                break;
            }
            // An opening marker without a closing one stops the search; it and the rest stay as
            // plain text.
            int end = str.indexOf(close, start + open.length());
            if (end < 0) {
                break;
            }
            text.append(str, from, start);
            int spanStart = text.length();
            text.append(str, start + open.length(), end);
            // The span range is in the output text, e.g. "Read [link]terms[/link]" gives 5..10.
            parts.add(new int[]{spanStart, text.length()});
            from = end + close.length();
        }
        text.append(str.substring(from));
        SpannableString result = new SpannableString(text);
        for (int i = 0; i < parts.size(); i++) {
            int[] part = parts.get(i);
            ClickableSpan span = action.action(i);
            // A null span leaves that part coloured but not clickable.
            if (span != null) {
                result.setSpan(span, part[0], part[1], Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            result.setSpan(new ForegroundColorSpan(color), part[0], part[1], Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return result;
    }
}
