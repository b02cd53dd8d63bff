/*
 * Stand-in for Y_DividerItemDecoration (com.yanyusong.y_divideritemdecoration:y_divideritemdecoration:2.0),
 * which no registry here serves: only the members this project calls, written from those calls.
 */
package com.yanyusong.y_divideritemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws under each item the line that {@link #getDivider} gives for its adapter position, and
 * leaves room for it below the item.
 */
public abstract class Y_DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Context context;
    private final Paint paint = new Paint();

    public Y_DividerItemDecoration(Context context) {
        this.context = context;
    }

    /** The lines of the item at {@code itemPosition}; null draws none. */
    public abstract Y_Divider getDivider(int itemPosition);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        Y_Divider divider = dividerOf(view, parent);
        // Only the bottom side gets room here; the library also reserves space for left, top and
        // right lines.
        outRect.set(0, 0, 0, divider == null ? 0 : lineWidth(divider));
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Y_Divider divider = dividerOf(child, parent);
            if (divider == null) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            float top = child.getBottom() + params.bottomMargin + child.getTranslationY();
            float left = child.getLeft() + child.getTranslationX() + px(divider.bottomStartPaddingDp);
            float right = child.getRight() + child.getTranslationX() - px(divider.bottomEndPaddingDp);
            paint.setColor(divider.bottomColor);
            canvas.drawRect(left, top, right, top + lineWidth(divider), paint);
        }
    }

    /** The divider of an item that has a bottom line, else null. */
    private Y_Divider dividerOf(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        if (position == RecyclerView.NO_POSITION) {
            return null;
        }
        Y_Divider divider = getDivider(position);
        return divider != null && divider.bottomShown ? divider : null;
    }

    private int lineWidth(Y_Divider divider) {
        return Math.max(1, Math.round(px(divider.bottomWidthDp)));
    }

    private float px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
