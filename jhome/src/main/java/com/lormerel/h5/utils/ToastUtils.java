/*
 * Shows toasts from any thread through one shared Toast. Public showShort/showLong take text or a
 * string resource id, resolve resources via the application context, and hop to the main looper
 * when called off the main thread. showToast then reuses the existing Toast, so a new message
 * replaces the current one instead of queueing behind it.
 */
package com.lormerel.h5.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.lormerel.h5.BaseApplication;

/**
 * Toast统一管理类
 */

public class ToastUtils {

    /**
     * Created lazily on the first toast and only touched on the main thread, since every show path
     * reaches showToast there.
     */
    private static Toast sToast;

    /**
     * 短时间显示Toast
     *
     * @param message text
     */
    public static void showShort(@NonNull final String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    /**
     * 短时间显示Toast
     *
     * @param message text
     */
    public static void showShort(final int message) {
        show(message, Toast.LENGTH_SHORT);
    }

    /**
     * 显示Toast
     *
     * @param message  text
     * @param duration Toast显示时间
     */
    private static void show(final int message, final int duration) {
        // The resource id is resolved with the application context, so callers need no Context of
        // their own.
        show(BaseApplication.getAppContext().getString(message), duration);
    }

    /**
     * 显示Toast（非主线程时切换到主线程）
     *
     * @param message  text
     * @param duration Toast显示时间
     */
    private static void show(final String message, final int duration) {
        // Compares thread identity with the main looper's thread; any other thread posts the call
        // to the main queue instead.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            showToast(message, duration);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> showToast(message, duration));
        }
    }

    /**
     * 显示Toast
     *
     * @param message  text
     * @param duration Toast显示时间
     */
    private static void showToast(final String message, final int duration) {
        // Reusing the Toast updates its text and duration in place, so rapid calls show only the
        // latest message.
        if (sToast != null) {
            sToast.setText(message);
            sToast.setDuration(duration);
            sToast.show();
        } else {
            sToast = Toast.makeText(BaseApplication.getAppContext(), message, duration);
            sToast.show();
        }
    }

    /**
     * 长时间显示Toast
     *
     * @param message text
     */
    public static void showLong(@NonNull final String message) {
        show(message, Toast.LENGTH_LONG);
    }

    /**
     * 长时间显示Toast
     *
     * @param message text
     */
    public static void showLong(final int message) {
        show(message, Toast.LENGTH_LONG);
    }
}
