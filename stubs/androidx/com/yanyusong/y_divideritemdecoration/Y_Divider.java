/*
 * Stand-in for Y_DividerItemDecoration (com.yanyusong.y_divideritemdecoration:y_divideritemdecoration:2.0),
 * which no registry here serves: only the members this project calls, written from those calls.
 */
package com.yanyusong.y_divideritemdecoration;

/** The lines drawn around one item: made by {@link Y_DividerBuilder}. This project sets only the bottom one. */
public class Y_Divider {

    final boolean bottomShown;
    final int bottomColor;
    final float bottomWidthDp;
    final float bottomStartPaddingDp;
    final float bottomEndPaddingDp;

    Y_Divider(boolean bottomShown, int bottomColor, float bottomWidthDp, float bottomStartPaddingDp,
            float bottomEndPaddingDp) {
        this.bottomShown = bottomShown;
        this.bottomColor = bottomColor;
        this.bottomWidthDp = bottomWidthDp;
        this.bottomStartPaddingDp = bottomStartPaddingDp;
        this.bottomEndPaddingDp = bottomEndPaddingDp;
    }
}
