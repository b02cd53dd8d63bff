package cc.lormerel.lib.http.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * App and device facts for the User-Agent header.
 */
public class SystemUtil {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * The installed versionName, or "" when the package manager does not know it.
     */
    public static String getVersionName(Context context) {
        try {
            // Flag 0, since only the basic package info is needed. versionName is null when the
            // manifest sets none.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            // The checked exception is mapped to "", the same as a missing name.
            return "";
        }
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        // The release string the user sees, such as "13", not the SDK level.
        return Build.VERSION.RELEASE;
    }

    /**
     * Screen density, e.g. 3.0 on an xxhdpi phone.
     */
    public static float getScaleFactor(Context context) {
        // density scales dp to pixels: 1.0 is mdpi, so 3.0 means 3 pixels per dp.
        return context.getResources().getDisplayMetrics().density;
    }
}
