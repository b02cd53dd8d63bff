/*
 * Static helpers that turn raw values, time pieces and marked-up text into display forms: defaults
 * for empty or null values, zero-padded hour and minute lists, a clock label flagged as next day,
 * and SpannableStrings. The span builders strip [link] or [color] markers and style the ranges the
 * markers enclosed. They ask a SpannableStringAction for one ClickableSpan per styled range,
 * counting from 0, and skip the click when it returns null.
 */
package com.gartara.jhome.utils.data;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

import com.gartara.jhome.MyApplication;
import com.gartara.jhome.R;
import com.gartara.jhome.utils.app.AppUtils;

import java.util.ArrayList;

public class DataUtils {
    /**
     * Only the exact empty string is replaced by def; null is returned unchanged.
     */
    public static String getStr(String data, String def) {
        if ("".equals(data)) {
            return def;
        }
        return data;
    }

    public static String getString(Object data, String def) {
        if (data != null) {
            return String.valueOf(data);
        }
        return def;
    }

    /**
     * The cast unboxes, so data must be an Integer; any other boxed type throws
     * ClassCastException.
     */
    public static int getInt(Object data, int def) {
        if (data != null) {
            return (int) data;
        }
        return def;
    }

    public static boolean getBool(Object data, boolean def) {
        if (data != null) {
            return (boolean) data;
        }
        return def;
    }


    /**
     * 根据具体条件生成数组
     */
    public static ArrayList<String> createArrays(int start, int end, String var, int interval) {
        // Keeps values whose distance from start is a multiple of interval, with both ends
        // included, each followed by var. For example, start 0, end 10, var "min" and interval 5
        // give 0min, 5min, 10min. An interval of 0 throws ArithmeticException, and a start above
        // end gives an empty list.
        ArrayList<String> list = new ArrayList<>();
        for (int i = start; i <= end; i++) {
            if ((i - start) % interval == 0) {
                list.add(i + var);
            }
        }
        return list;
    }

    public static ArrayList<String> createHours() {
        ArrayList<String> list = new ArrayList<>();

        // Gives two-digit labels 00 to 23, which Integer.parseInt in compare can read back.
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                list.add("0" + i);
            } else {
                list.add("" + i);
            }
        }
        return list;
    }

    public static ArrayList<String> createMinutes() {
        ArrayList<String> list = new ArrayList<>();

        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                list.add("0" + i);
            } else {
                list.add("" + i);
            }
        }
        return list;
    }


    public static String compare(String hour, String minute, String hour1, String minute1) {
        // Both times become minutes after midnight so they compare as plain ints. For example,
        // 22:30 and 06:15 give 1350 and 375, so the result is 06:15 with the next-day suffix.
        // Equal times count as the same day.
        int a = Integer.parseInt(hour) * 60 + Integer.parseInt(minute);
        int b = Integer.parseInt(hour1) * 60 + Integer.parseInt(minute1);

        if (a > b) {
            return String.format("%s:%s(%s)", hour1, minute1, MyApplication.getInstance().getApplicationContext().getResources().getString(R.string.next_day_bracket));
        } else {
            return String.format("%s:%s", hour1, minute1);
        }
    }

    public static SpannableString getNString(String str, int color, float sizeSp, SpannableStringAction spannableAction) {
        SpannableString spanString = new SpannableString(str);
        // Only index 0 is requested because there is a single styled range.
        ClickableSpan clickableSpan = spannableAction.action(0);
        String[] search = new String[]{"\n"};
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        // Styling covers only the text before the first newline, or all of it when there is none;
        // "Title\nbody" gives p = 5, spanning "Title".
        int p = str.indexOf(search[0]);
        if (p < 0) p = str.length();
        if (clickableSpan != null)
            spanString.setSpan(clickableSpan, 0, p, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanString.setSpan(foregroundColorSpan, 0, p, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new AbsoluteSizeSpan(AppUtils.sp2px(MyApplication.getContext(), sizeSp)), 0, p, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return spanString;
    }

    public static SpannableString getLinkString(String str, int color, SpannableStringAction spannableAction) {
        String[] search = new String[]{"[link]", "[/link]"};
        int c = 0;
        ArrayList<Integer> ls = new ArrayList<>();
        // Markers are removed one at a time, alternating open and close. Each position is taken in
        // the partly stripped text, so it already equals its index in the final string. "Read
        // [link]terms[/link] now" records 5, then 10 after the first removal, leaving "Read terms
        // now" with "terms" at 5..10.
        int p = str.indexOf(search[0]);
        while (p >= 0) {
            // The backslash escapes the leading bracket so replaceFirst matches the marker as
            // literal text, removing the same first occurrence that indexOf found.
            str = str.replaceFirst(String.format("\\%s", search[c % 2]), "");
            ls.add(p);
            p = str.indexOf(search[(++c) % 2]);
        }


        SpannableString spannableString = new SpannableString(str);

        // Positions pair up as start and end. A lone unclosed marker is still removed, but the
        // integer division leaves its position out.
        for (int i = 0; i < ls.size() / 2; i++) {
            ClickableSpan clickableSpan = spannableAction.action(i);
            int start = ls.get(i * 2);
            int end = ls.get(i * 2 + 1);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
            if (clickableSpan != null)
                spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public static SpannableString getColorStringWithClick(String str, int color, SpannableStringAction spannableAction) {
        String[] search = new String[]{"[color]", "[/color]"};
        int c = 0;
        ArrayList<Integer> ls = new ArrayList<>();
        int p = str.indexOf(search[0]);
        // Same stripping and pairing as getLinkString, using [color] markers.
        while (p >= 0) {
            str = str.replaceFirst(String.format("\\%s", search[c % 2]), "");
            ls.add(p);
            p = str.indexOf(search[(++c) % 2]);
        }


        SpannableString spannableString = new SpannableString(str);

        for (int i = 0; i < ls.size() / 2; i++) {
            ClickableSpan clickableSpan = spannableAction.action(i);
            int start = ls.get(i * 2);
            int end = ls.get(i * 2 + 1);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
            if (clickableSpan != null)
                spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public static SpannableString getColorString(String str, int color) {
        String[] search = new String[]{"[color]", "[/color]"};
        int c = 0;
        ArrayList<Integer> ls = new ArrayList<>();
        int p = str.indexOf(search[0]);
        // Same marker stripping, but only a color is applied and no click action is requested.
        while (p >= 0) {
            str = str.replaceFirst(String.format("\\%s", search[c % 2]), "");
            ls.add(p);
            p = str.indexOf(search[(++c) % 2]);
        }

        SpannableString spannableString = new SpannableString(str);
        for (int i = 0; i < ls.size() / 2; i++) {
            int start = ls.get(i * 2);
            int end = ls.get(i * 2 + 1);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
            spannableString.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public static String contactOtaStr(String major, String minor) {
        // Empty parts become 0.0.0, so ("1.2", "") gives 1.2.0.0.0.
        return String.format("%s.%s", getStr(major, "0.0.0"),
                getStr(minor, "0.0.0"));
    }

    /**
     * Receives the zero-based index of a styled range and returns its click handler, or null for
     * none.
     */
    public interface SpannableStringAction {
        ClickableSpan action(int position);
    }
}
