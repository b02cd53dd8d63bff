/*
 * Draws the inherited thermostat center first and then a 60-tick color ring on top of it, with
 * everything shifted 16dp down. The ring follows the same rule as the oil heater: ticks below
 * mCurrentIndex take the shared color table, the tick at the index is lengthened and given a badge
 * with the current temperature, and the rest are gray.
 */
package cc.lormerel.tuogan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

public class WallHangingHeaterView extends HeaterView{
    private static final String TAG = "HeartView";
    private static final int leftDegree = 60;
    private int tickWidth = dp2px(16);
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * grate is already 60 when this runs, which gives 5 degrees per tick and a ring from 120 to
     * 415 degrees.
     */
    private int dartDegree = 300 / grate;    // 每格的度数，300度分成grate小格
    private int startDegree = 120;
    private int endDegree=420;
    private int mCount;

    public WallHangingHeaterView(Context context) {
        this(context, null);
    }

    public WallHangingHeaterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WallHangingHeaterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Applied before super.onDraw and never saved, so both the center and the ring move down
        // by 16dp.
        canvas.translate(0,dp2px(16));
        super.onDraw(canvas);
        canvas.save();
        canvas.translate(getWidth() / 2, getHeight() / 2);
        // Set after super.onDraw has finished. The base text margin was fixed in its constructor,
        // so this only moves the ring, which starts 30dp beyond centerRadius.
        padding=dp2px(30);
        float centerRadius = getRadius() / 2 + dp2px(10);
        mPaint.setTextSize(5 * getResources().getDisplayMetrics().density + 0.5f);
        mPaint.setStrokeWidth(2);
        //绘制等待旋转的格子
        for (int i = 0; i < grate; i++) {
            float roundDegree = (startDegree + i * dartDegree);
            canvas.save();
            canvas.rotate(roundDegree);
            canvas.translate(padding+centerRadius, 0);
            // Indexes at or above grate color the whole ring with no badge; negative indexes leave
            // it all gray.
            if (i < mCurrentIndex) {
                mPaint.setColor(color[i]);
                mPaint.setStrokeWidth(10);
                canvas.drawLine(0, 0, tickWidth, 0, mPaint);
            } else if (i == mCurrentIndex) {
                mPaint.setColor(color[i]);
                canvas.drawLine(0, 0, tickWidth * 2, 0, mPaint);

                canvas.save();
                canvas.translate(tickWidth * 2.5f, 0);
                mRectF.set(-tickWidth, -tickWidth, tickWidth, tickWidth);
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawArc(mRectF, 0, 360, false, mPaint);

                mPaint.setColor(0xffffffff);
                mPaint.setTextAlign(Paint.Align.CENTER);
                mPaint.setTextSize(dp2px(12));
                Paint.FontMetrics metrics = mPaint.getFontMetrics();
                int mFontHeight = (int) Math.ceil(metrics.bottom - metrics.top);
                // Rotating back by the tick angle keeps the temperature text upright inside its
                // badge.
                canvas.rotate(-roundDegree);
                canvas.translate(0, mFontHeight / 4);
                canvas.drawText("" + mCurrentTemperature, 0, 0, mPaint);
                canvas.restore();

            } else {
                mPaint.setColor(Color.argb(255, 222, 222, 222));
                canvas.drawLine(0, 0, tickWidth, 0, mPaint);
            }
            canvas.restore();
        }
    }
}
