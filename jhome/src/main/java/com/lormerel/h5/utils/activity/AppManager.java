package com.lormerel.h5.utils.activity;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of open screens: each registers itself when created and is taken off when it
 * finishes.
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final Stack<Activity> mActivities = new Stack<>();

    public static AppManager getAppManager() {
        return instance;
    }

    private AppManager() {
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    /**
     * Finishes the newest screen and takes it off the stack.
     */
    public void finishActivity() {
        if (!mActivities.isEmpty()) {
            // lastElement is the screen added most recently.
            finishActivity(mActivities.lastElement());
        }
    }

    /**
     * Takes the screen off the stack and finishes it unless it is already finishing.
     */
    public void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        // remove drops only the first occurrence; a screen that is not on the stack is still
        // finished.
        mActivities.remove(activity);
        // isFinishing keeps finish from being called again on a screen that is already closing.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
