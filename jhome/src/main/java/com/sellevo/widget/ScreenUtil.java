/*
 * Converts dp to whole pixels at the display's density, rounding to nearest: 16 dp at density 1.5
 * gives 24.
 */
package com.sellevo.widget;

import android.content.Context;

/**
 * Screen unit conversions.
 */
public class ScreenUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
