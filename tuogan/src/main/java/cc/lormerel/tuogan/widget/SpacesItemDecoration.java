/*
 * Adds horizontal gaps between items of a grid list: with a GridLayoutManager each item gets a
 * left and/or right inset of a fixed pixel size, converted from dp once, chosen by its adapter
 * position. Other layout managers get no offsets.
 */
package cc.lormerel.tuogan.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cc.lormerel.tuogan.utils.ScreenUtils;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int mMarginDp;

    public SpacesItemDecoration(Context context, int dp) {
        mMarginDp = ScreenUtils.dp2px(context, dp);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect,
                               @NonNull View view,
                               @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();

            int childAdapterPosition = parent.getChildAdapterPosition(view);
            // Rows are found by position count, not by column: with spanCount 3 and 10 items,
            // positions 0–2 get only a right gap, 8 and 9 (above 10 − 3 = 7) only a left gap, and
            // 3–7 both.
            if (childAdapterPosition < spanCount) {
                outRect.left = 0;
                outRect.right = mMarginDp;
            } else if (childAdapterPosition > state.getItemCount() - spanCount) {
                outRect.left = mMarginDp;
                outRect.right = 0;
            } else {
                outRect.left = mMarginDp;
                outRect.right = mMarginDp;
            }
        }
    }
}
