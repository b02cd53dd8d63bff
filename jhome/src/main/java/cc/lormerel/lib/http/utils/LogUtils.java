/*
 * Thin wrappers over android.util.Log that write each message at debug, info, warning or error
 * level under one shared tag.
 */
package cc.lormerel.lib.http.utils;

import android.util.Log;

/**
 * Logcat output of the library, under one tag.
 */
public class LogUtils {
    private static final String TAG = "XJLib";

    public static void d(String msg) {
        // String.valueOf turns a null message into the text "null", so Log never receives a null
        // string.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
