/*
 * Writes log messages through the Logger library only while isDebug is set. The error and warning
 * methods also accept a tag; without one they fall back to a fixed default tag.
 */
package cc.lormerel.tuogan.utils;

import com.orhanobut.logger.Logger;

public class LogUtil {

    private static final String TAG_DEFAULT = "com.kdyapp";

    /**
     * False by default, so nothing is logged until the app sets it.
     */
    public static boolean isDebug;

    public static void e(String tag, Object message) {
        // The message is passed as the argument of "%s", never as the format itself.
        if (isDebug) Logger.t(tag).e("%s", message);
    }

    public static void e(Object message){
        e(TAG_DEFAULT, message);
    }

    public static void w(String tag, Object message) {
        if (isDebug) Logger.t(tag).w("%s", message);
    }

    public static void w(Object message){
        w(TAG_DEFAULT, message);
    }

    public static void d(String message) {
        if (isDebug) Logger.d(message);
    }

    public static void i(String message) {
        if (isDebug) Logger.i(message);
    }
}
