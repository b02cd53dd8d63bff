package com.gartara.jhome.utils;

import android.os.SystemClock;
import android.widget.EditText;

/**
 * Small view helpers.
 */
public class ViewUtil {
    private static long sLastClickTime;

    /**
     * The trimmed text, "" for an empty field.
     */
    public static String getText(EditText editText) {
        // Null text counts as empty.
        return editText.getText() == null ? "" : editText.getText().toString().trim();
    }

    /**
     * True when at least ms milliseconds passed since the last call that returned true, so taps
     * in quick succession count once. One clock for the whole app.
     */
    public static boolean isClickable(long ms) {
        long now = SystemClock.elapsedRealtime();
        // Zero means no click yet, so the first call always passes. elapsedRealtime ignores
        // wall-clock changes.
        if (sLastClickTime != 0 && now - sLastClickTime < ms) {
            return false;
        }
        // Only accepted clicks restart the interval; rejected taps do not extend it.
        sLastClickTime = now;
        return true;
    }
}
