package com.gartara.jhome.utils.user;

/**
 * The app's screens share one activity stack with the H5 library's screens.
 */
public class AppManager {

    public static com.lormerel.h5.utils.activity.AppManager getAppManager() {
        // Hands back the H5 library's single manager, so both sets of screens finish through one
        // stack.
        return com.lormerel.h5.utils.activity.AppManager.getAppManager();
    }
}
