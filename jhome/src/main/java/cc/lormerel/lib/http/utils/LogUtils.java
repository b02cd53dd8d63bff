package cc.lormerel.lib.http.utils;

import android.util.Log;

/**
 * Logcat output of the HTTP layer, under one tag.
 */
public class LogUtils {
    private static final String TAG = "XJHttp";

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
