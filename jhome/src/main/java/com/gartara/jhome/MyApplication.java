package com.gartara.jhome;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import cc.lormerel.lib.http.XJApiManager;

import com.gartara.jhome.activity.user.LoginActivity;
import com.gartara.jhome.common.AppConfig;
import com.gartara.jhome.utils.app.AppUtils;

/**
 * The app: reads assets/AppConfig.json and sets up the cloud client; a failed token refresh logs
 * the user out and opens the login screen.
 */
public class MyApplication extends Application {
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
        sInstance = this;
        AppConfig.updateConfig(this);
        XJApiManager.getInstance().init(this, AppConfig.COMPANY, APP_KEY, APP_SECRET, () -> {
            AppUtils.logout();
            startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        });
    }
}
