package com.lormerel.h5;

import android.app.Application;
import android.content.Context;

/**
 * Application base that keeps the application context for the H5 library (toasts, assets):
 * the app's Application extends it (and calls super.onCreate()).
 */
public class BaseApplication extends Application {
    /**
     * Null until onCreate has run, and stays null if the app's Application does not extend this
     * class.
     */
    private static Context sAppContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sAppContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return sAppContext;
    }
}
