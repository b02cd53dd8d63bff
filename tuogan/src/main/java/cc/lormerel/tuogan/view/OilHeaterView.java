/*
 * Extends the thermostat dial with a ring of grate colored ticks drawn around the inherited
 * center. The ring is drawn first, so super.onDraw paints the arrows and texts on top of it. Ticks
 * below mCurrentIndex take their color from the shared color table. The tick at mCurrentIndex is
 * lengthened and carries a filled badge with the current temperature, and later ticks are gray.
 */
package cc.lormerel.tuogan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import cc.lormerel.tuogan.R;

public class OilHeaterView extends HeaterView {
    private static final int leftDegree = 60;
    private int tickWidth = dp2px(16);
    /**
     * A paint separate from the base class's private one. Settings made here, such as the 10px
     * stroke and fill style, carry over across ticks and frames without touching the center's
     * drawing.
     */
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Computed after the base constructor, so grate is already 60 and this is 5 degrees; i = 59
     * lands at 120 + 295 = 415 degrees.
     */
    private int dartDegree = 300 / grate;    // 每格的度数，300度分成grate小格
    private int startDegree = 120;


    public OilHeaterView(Context context) {
        this(context, null);
    }

    public OilHeaterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OilHeaterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Overwrites the shared padding on each frame so the ticks start right at centerRadius.
        padding=0;
        float headerRadius = getRadius();
        canvas.save();
        canvas.translate(getWidth() / 2, getHeight() / 2);
        //绘制小表盘开始
        // 半径
        float centerRadius = headerRadius / 2 + dp2px(10);
        //绘制小表盘背景
        mPaint.setColor(getResources().getColor(R.color.oil_heater_outer_circle_background));
        // Background disc of 1.5 times centerRadius, drawn behind the ticks.
        mRectF.set(-3 * centerRadius / 2, -3 * centerRadius / 2, 3 * centerRadius / 2, 3 * centerRadius / 2);
        canvas.drawArc(mRectF, 0, 360, false, mPaint);
        mPaint.setTextSize(5 * getResources().getDisplayMetrics().density + 0.5f);
        mPaint.setStrokeWidth(2);
        //绘制等待旋转的格子
        for (int i = 0; i < grate; i++) {
            float roundDegree = (startDegree + i * dartDegree);
            canvas.save();
            canvas.rotate(roundDegree);
            canvas.translate(padding + centerRadius, 0);
            // An index at or above grate colors every tick and shows no badge; a negative index
            // leaves all ticks gray.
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
                // Undoing the tick rotation inside the saved state keeps the badge text upright.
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
        canvas.restore();

        super.onDraw(canvas);
    }
}
