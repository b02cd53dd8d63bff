package cc.lormerel.tuogan.utils;

import android.content.Context;

public class ScreenUtils {

    /**
     * Rounds to the nearest pixel, e.g. 150dp at density 3 gives 450.
     */
    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Same rounding as AppUtils.dp2px: 15dp at density 1.5 gives 23.
        return (int) (dp * density + 0.5f);
    }
}
