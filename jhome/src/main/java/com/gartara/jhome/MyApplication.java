package com.gartara.jhome;

import android.content.Context;
import android.content.Intent;

import cc.lormerel.lib.http.XJApiManager;

import com.gartara.jhome.activity.user.LoginActivity;
import com.gartara.jhome.common.AppConfig;
import com.gartara.jhome.utils.app.AppUtils;
import com.hjq.language.MultiLanguages;
import com.lormerel.h5.BaseApplication;

/**
 * The app: reads assets/AppConfig.json, sets up the cloud client (a failed token refresh logs the
 * user out and opens the login screen) and the chosen language.
 */
public class MyApplication extends BaseApplication {
    private static final String APP_KEY = "jhome-android";
    private static final String APP_SECRET = "jhome-android-secret";

    private static MyApplication sInstance;

    public static MyApplication getInstance() {
        return sInstance;
    }

    public static Context getContext() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the libraries below start, so callbacks from them can use getInstance().
        sInstance = this;
        MultiLanguages.init(this);
        // Read first: init below takes AppConfig.COMPANY.
        AppConfig.updateConfig(this);
        XJApiManager.getInstance().init(this, AppConfig.COMPANY, APP_KEY, APP_SECRET, () -> {
            AppUtils.logout();
            // Started from the application, not an activity, so the new-task flag is required.
            startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        });
    }
}
