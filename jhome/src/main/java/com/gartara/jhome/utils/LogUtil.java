package com.gartara.jhome.utils;

import android.util.Log;

/**
 * Debug logcat output of the app, under one tag.
 */
public class LogUtil {
    private static final String TAG = "jhome";

    public static void d(String msg) {
        // String.valueOf turns a null message into "null", so Log.d gets no null.
        Log.d(TAG, String.valueOf(msg));
    }
}
