package cc.lormerel.lib.ble.utils;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

public class Utils {
    private static Handler mainHandler;

    /** Location services on (BLE scans find nothing without them below Android 12). */
    public static boolean isGpsOpen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) return false;
        // isLocationEnabled exists from API 28. Below that, location counts as on when either the
        // GPS or the network provider is enabled.
        if (Build.VERSION.SDK_INT >= 28) return lm.isLocationEnabled();
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * The application context. The callers never hand the library a Context, so it is the one the
     * app gave the library's HttpClient.
     */
    public static Context getApp() {
        return cc.lormerel.lib.http.core.HttpClient.getInstance().getContext();
    }

    public static synchronized Handler mainHandler() {
        // Created lazily under the class lock, so every caller shares one Handler bound to the
        // main looper.
        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        return mainHandler;
    }

    /** Runs r now when on the main thread, else posts it there. */
    public static void runOnMain(Runnable r) {
        // On the main thread r runs before this returns; from any other thread it runs later.
        // Callers must not rely on either order.
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else mainHandler().post(r);
    }
}
