package com.gartara.jhome.utils.app;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.TypedValue;

import cc.lormerel.lib.http.utils.SharedPrefUtils;
import cc.lormerel.lib.mqtt.XJMqttManager;

import com.gartara.jhome.MyApplication;
import com.gartara.jhome.data.develop.UserViewModel;

/**
 * App-wide helpers.
 */
public class AppUtils {

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService may give null, and then the phone counts as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Whether the context shows the night (dark) theme.
     */
    public static boolean getDarkModeStatus(Context context) {
        // Keeps only the night bits; UI_MODE_NIGHT_UNDEFINED counts as light.
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Ends the session on this phone: the stored token and MQTT credentials, the cached avatar and
     * name and the loaded user go, and the broker connection is closed.
     */
    public static void logout() {
        // Empty strings overwrite the stored values instead of removing them.
        SharedPrefUtils.saveToken("");
        SharedPrefUtils.saveUserUuid("");
        SharedPrefUtils.saveUserSecret("");
        SharedPrefUtils.saveUserKey("");
        SharedPrefUtils.remove("avatar");
        SharedPrefUtils.remove("username");
        UserViewModel.setEmptyValue();
        XJMqttManager.getInstance().disconnect();
    }

    public static String getAppVersionName(Context context) {
        return cc.lormerel.lib.http.utils.SystemUtil.getVersionName(context);
    }

    /**
     * Id of the app's drawable with this name, e.g. "scene_3"; throws
     * Resources.NotFoundException when there is none.
     */
    public static int getResource(String name) {
        Context context = MyApplication.getContext();
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (id == 0) {
            // getIdentifier returns 0 when nothing matches. Throwing here keeps 0 from being used
            // as a drawable id.
            throw new Resources.NotFoundException("drawable " + name);
        }
        return id;
    }

    /**
     * Compares dotted version numbers part by part: 1 when v1 is newer, -1 when older, 0 when
     * equal, e.g. ("1.10", "1.9") gives 1 and ("2", "2.0") gives 0. Non-numeric parts count as 0.
     */
    public static int compareVersion(String v1, String v2) {
        // Null counts as no parts, so it equals "0" and is older than "1".
        String[] a = v1 == null ? new String[0] : v1.trim().split("\\.");
        String[] b = v2 == null ? new String[0] : v2.trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // Parts are read as long, so numbers up to 19 digits compare correctly.
            long x = i < a.length ? number(a[i]) : 0;
            long y = i < b.length ? number(b[i]) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    private static long number(String part) {
        try {
            // Empty parts such as in "1..2", letters and numbers too long for a long all become 0.
            return Long.parseLong(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int sp2px(Context context, float sp) {
        // The +0.5 rounds to the nearest pixel, e.g. 13sp at scaled density 2.75 is 35.75, which
        // gives 36.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
