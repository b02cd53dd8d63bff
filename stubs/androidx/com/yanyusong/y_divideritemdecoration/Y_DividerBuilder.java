/*
 * Stand-in for Y_DividerItemDecoration (com.yanyusong.y_divideritemdecoration:y_divideritemdecoration:2.0),
 * which no registry here serves: only the members this project calls, written from those calls.
 */
package com.yanyusong.y_divideritemdecoration;

/** Builds a {@link Y_Divider}; without a setter call it draws nothing. */
public class Y_DividerBuilder {

    private boolean bottomShown;
    private int bottomColor;
    private float bottomWidthDp;
    private float bottomStartPaddingDp;
    private float bottomEndPaddingDp;

    /**
     * A line under the item, {@code widthDp} thick in {@code color}, inset by the paddings from
     * the item's left and right edges (all in dp). {@code isHave} false draws none.
     */
    public Y_DividerBuilder setBottomSideLine(boolean isHave, int color, float widthDp,
            float startPaddingDp, float endPaddingDp) {
        bottomShown = isHave;
        bottomColor = color;
        bottomWidthDp = widthDp;
        bottomStartPaddingDp = startPaddingDp;
        bottomEndPaddingDp = endPaddingDp;
        return this;
    }

    public Y_Divider create() {
        return new Y_Divider(bottomShown, bottomColor, bottomWidthDp, bottomStartPaddingDp, bottomEndPaddingDp);
    }
}
