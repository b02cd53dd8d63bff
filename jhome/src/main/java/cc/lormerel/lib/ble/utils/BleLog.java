package cc.lormerel.lib.ble.utils;

import android.util.Log;

public class BleLog {
    private static final String TAG = "XJBle";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
