/*
 * Shows toasts from any thread through one reused Toast, so a new message replaces the current one
 * instead of queueing behind it. String resources are resolved through the application instance,
 * and calls off the main thread are posted to the main looper before display.
 */
package cc.lormerel.tuogan.utils;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.widget.Toast;

import cc.lormerel.tuogan.base.MainApplication;

public class ToastUtils {

    /**
     * Touched only on the main thread, because show() hands off before reaching showToast.
     */
    private static Toast sToast;

    public static void showShort(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showShort(@StringRes int resId) {
        show(resId, Toast.LENGTH_SHORT);
    }

    private static void show(@StringRes int resId, int duration) {
        String text = MainApplication.getInstance().getString(resId);
        show(text, duration);
    }

    private static void show(String text, int duration) {
        // Toast must be created and shown on a thread with a Looper, which the main thread has.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            showToast(text, duration);
        } else {
            final String finalText = text;
            final int finalDuration = duration;
            // Copies to final locals for the lambda; delivery happens later, after this method
            // returns.
            new Handler(Looper.getMainLooper()).post(() -> showToast(finalText, finalDuration));
        }
    }

    private static void showToast(String msg, int duration) {
        // Reusing the instance updates the toast already on screen rather than stacking a second
        // one.
        if (sToast != null) {
            sToast.setText(msg);
            sToast.setDuration(duration);
            sToast.show();
        } else {
            // The application context is used so the cached Toast does not hold on to an activity.
            sToast = Toast.makeText(MainApplication.getInstance(), msg, duration);
            sToast.show();
        }
    }

    public static void showLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }
}
