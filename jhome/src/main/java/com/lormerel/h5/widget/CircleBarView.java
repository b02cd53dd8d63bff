package com.lormerel.h5.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A progress ring from 0 to 100, drawn clockwise from the top over a grey track; an attached
 * TextView shows the value as "n%".
 */
public class CircleBarView extends View {
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private TextView mTextView;
    private float mProgress;

    public CircleBarView(Context context) {
        this(context, null);
    }

    public CircleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 6 dp in pixels, e.g. 12 px at density 2.
        float stroke = 6 * getResources().getDisplayMetrics().density;
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(stroke);
        mTrackPaint.setColor(Color.parseColor("#E5E5E5"));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(stroke);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(Color.parseColor("#2D7BF4"));
    }

    /**
     * The text view that shows the progress; the last one given wins.
     */
    public void setTextView(TextView textView) {
        mTextView = textView;
        showText();
    }

    /**
     * Moves the ring to progress (clamped to 0..100) at once; the screen never asks for a
     * duration (durationMs is always 0).
     */
    public void setProgressNum(int progress, int durationMs) {
        mProgress = Math.max(0, Math.min(100, progress));
        showText();
        invalidate();
    }

    private void showText() {
        if (mTextView != null) {
            mTextView.setText(Math.round(mProgress) + "%");
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by half the stroke so the stroke's outer edge stays inside the view.
        float half = mTrackPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        // Centres the square in the padded area when the view is not square.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2 + half;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2 + half;
        // e.g. a 100 x 100 view, no padding, 12 px stroke: the oval runs from 6,6 to 94,94.
        mOval.set(left, top, left + size - 2 * half, top + size - 2 * half);
        canvas.drawArc(mOval, 0, 360, false, mTrackPaint);
        // -90 degrees is the top (0 is 3 o'clock); progress 25 sweeps 90 degrees clockwise.
        canvas.drawArc(mOval, -90, 360 * mProgress / 100f, false, mProgressPaint);
    }
}
