/*
 * Draws a count badge over the normal image. setNum stores the count and invalidates the view.
 * onDraw paints the image first, then a circle in the top-right corner with the count centred in
 * it.
 */
package com.gartara.jhome.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An icon with a red count badge at its top right; no badge for 0 or less, "99+" above 99.
 */
public class NumImageView extends AppCompatImageView {
    private int mNum;
    private final Paint mBadgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumImageView(Context context) {
        this(context, null);
    }

    public NumImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mBadgePaint.setColor(Color.parseColor("#FF3B30"));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // The text size is 9 × density pixels, so it stays at 9 dp whatever font size the user has
        // chosen.
        mTextPaint.setTextSize(9 * density);
    }

    public void setNum(int num) {
        mNum = num;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mNum <= 0) {
            return;
        }
        String text = mNum > 99 ? "99+" : String.valueOf(mNum);
        float density = getResources().getDisplayMetrics().density;
        // The radius is at least 7 dp and grows with the text: at density 2, "99+" measuring 30 px
        // gives max(14, 15 + 6) = 21 px.
        float radius = Math.max(7 * density, mTextPaint.measureText(text) / 2 + 3 * density);
        float cx = getWidth() - radius;
        float cy = radius;
        canvas.drawCircle(cx, cy, radius, mBadgePaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // ascent is negative, so subtracting half of ascent plus descent moves the baseline down
        // until the middle of the text sits on cy.
        canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2, mTextPaint);
    }
}
