/*
 * Hides the on-screen keyboard tied to a view by asking the input method service to close input
 * for that view's window.
 */
package com.lormerel.h5.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The on-screen keyboard.
 */
public class SoftInputUtil {

    /**
     * Hides the keyboard that types into view.
     */
    public static void hideSoftInput(Context context, View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The window token picks the view's window, and flags 0 put no extra conditions on
            // hiding.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
