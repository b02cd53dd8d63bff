package cc.lormerel.tuogan.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cc.lormerel.tuogan.base.MainApplication;
import cc.lormerel.tuogan.data.prefs.IPreferencesHelper;
import cc.lormerel.tuogan.feature.device.DeviceViewModel;
import cc.lormerel.tuogan.feature.mine.UserViewModel;
import cc.lormerel.tuogan.feature.mine.scene.SceneViewModel;

public class AppUtils {

    /**
     * Rounds to the nearest pixel, e.g. 20dp at density 3 gives 60.
     */
    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 15dp at density
        // 1.5 gives 22.5 + 0.5 = 23.
        return (int) (dp * density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        // The width of the current display in pixels, which swaps with the height when the
        // orientation changes.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Returns "" if the package cannot be read.
     */
    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * Returns 0 if the package cannot be read.
     */
    public static int getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 asks for no extra package data. The exception is caught so that callers get
            // "" or 0 instead of a crash.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 退出登录：清除本地 token 和用户 id，并清空共享的用户和设备数据。
     * The stored phone and password are kept. The shared data is emptied with postValue, so this
     * may run off the main thread (ResponseInterceptor calls it on an OkHttp thread); observers
     * then see a blank user, no device and no scene, and show the logged-out state.
     */
    public static void logout() {
        IPreferencesHelper preferences = MainApplication.getInstance().getPreferences();
        // The token and both user ids are set to "" rather than removed, so those keys still exist
        // and read as empty.
        preferences.putToken("");
        preferences.putXJUserId("");
        preferences.putUserId("");
        // The view models are emptied after the preferences are written. postValue delivers later
        // on the main thread, so observers already find a blank token.
        UserViewModel.setEmptyValue();
        DeviceViewModel.setEmptyValue();
        SceneViewModel.setEmptyValue();
    }

    /**
     * Logs out as logout() does and then removes everything else the preferences keep, the
     * stored phone and password included.
     */
    public static void logoutAndClear() {
        logout();
        // Runs after logout(), so the empty view-model values are already posted before the
        // remaining keys are removed.
        MainApplication.getInstance().getPreferences().removeAll();
    }
}
