package com.gartara.jhome.utils.view;

import android.content.res.Resources;

/**
 * System bar sizes.
 */
public class BarUtils {

    /**
     * Height of the status bar in pixels, 0 when the system does not say.
     */
    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        // Framework dimen looked up by name; an id of 0 means it does not exist.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
