/*
 * Draws a red anti-aliased disc, centred in the view and as wide as the view's smaller side.
 */
package com.lormerel.h5.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A small red dot that marks a row with news.
 */
public class RedPoint extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RedPoint(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.RED);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the smaller side; for example, an 8 by 12 px view gets a 4 px radius
        // centred at (4, 6).
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, mPaint);
    }
}
