/*
 * Stand-in for AVLoadingIndicatorView (com.wang.avi:library:2.1.3), which no registry here serves:
 * only the members this project calls, written from those calls.
 */
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A loading indicator that animates while shown: a circle of eight balls fading in turn (the
 * "BallSpinFadeLoaderIndicator" this project asks for). It is drawn in the theme's accent colour
 * (grey without one); no XML attributes are read.
 */
public class AVLoadingIndicatorView extends View {

    private static final long PERIOD_MS = 1000;
    private static final int BALLS = 8;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedValue accent = new TypedValue();
        boolean hasAccent = context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true)
                && accent.type >= TypedValue.TYPE_FIRST_COLOR_INT && accent.type <= TypedValue.TYPE_LAST_COLOR_INT;
        paint.setColor(hasAccent ? accent.data : 0xFF9E9E9E);
    }

    /** The animation by name; this project only asks for "BallSpinFadeLoaderIndicator". */
    public void setIndicator(String indicatorName) {
        // The name is ignored and the ball spin fade is always drawn; the library loads the
        // indicator class of that name instead.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(width, height) / 2;
        float cx = getPaddingLeft() + width / 2;
        float cy = getPaddingTop() + height / 2;
        float phase = (SystemClock.uptimeMillis() % PERIOD_MS) / (float) PERIOD_MS;
        float ball = radius / 5;
        for (int i = 0; i < BALLS; i++) {
            // The lead ball is full size and opaque; those behind it shrink and fade.
            float age = ((phase * BALLS - i) % BALLS + BALLS) % BALLS / BALLS;
            double angle = 2 * Math.PI * i / BALLS;
            paint.setAlpha((int) (255 * (1 - 0.7f * age)));
            canvas.drawCircle(cx + (float) Math.cos(angle) * (radius - ball),
                    cy + (float) Math.sin(angle) * (radius - ball), ball * (1 - 0.5f * age), paint);
        }
        postInvalidateOnAnimation();
    }
}
