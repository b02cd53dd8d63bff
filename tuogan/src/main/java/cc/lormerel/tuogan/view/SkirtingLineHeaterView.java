/*
 * Replaces the color ring with 31 thin tick marks spanning 300 degrees, a red progress arc over
 * them, and a red dot carrying the current temperature. The constructor halves grate to 30, which
 * gives 10 degrees per tick, and sets up a round-capped red stroke paint for the arc. Drawing
 * happens with the origin at the center and ends with super.onDraw, so the inherited center is
 * painted over the ring.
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

public class SkirtingLineHeaterView extends HeaterView {
    private static final int leftDegree = 60;
    private int tickWidth = dp2px(4);
    private int strokeWidth = dp2px(6);
    private int mCircleSize = dp2px(10);
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mCircleDotPaint;
    private int dartDegree;    // 每格的度数，300度分成grate小格
    /**
     * Assigned in the constructor rather than at declaration, after super has run.
     */
    private int startDegree ;


    public SkirtingLineHeaterView(Context context) {
        this(context, null);
    }

    public SkirtingLineHeaterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkirtingLineHeaterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must come before dartDegree is computed, so that 300 / 30 gives 10.
        grate = 30;
        dartDegree = 300 / grate;    // 每格的度数，300度分成grate小格
        startDegree = 120;
        mCircleDotPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        mCircleDotPaint.setStrokeWidth(strokeWidth);
        mCircleDotPaint.setStyle(Paint.Style.STROKE);
        mCircleDotPaint.setStrokeCap(Paint.Cap.ROUND);
        mCircleDotPaint.setColor(0xffff0000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        padding= dp2px(16);
        float headerRadius = getRadius();
        canvas.save();
        canvas.translate(getWidth() / 2, getHeight() / 2);
        //绘制小表盘开始
        // 半径
        float centerRadius = headerRadius / 2 + dp2px(10);
        //绘制小表盘背景
        mPaint.setColor(getResources().getColor(R.color.oil_heater_outer_circle_background));
        mRectF.set(-3 * centerRadius / 2, -3 * centerRadius / 2, 3 * centerRadius / 2, 3 * centerRadius / 2);
        canvas.drawArc(mRectF, 0, 360, false, mPaint);
        mPaint.setTextSize(5 * getResources().getDisplayMetrics().density + 0.5f);
        mPaint.setStrokeWidth(dp2px(2));
        //绘制等待旋转的格子
        for (int i = 0; i <= grate; i++) {
            float roundDegree = (startDegree + i * dartDegree);
            canvas.save();
            canvas.rotate(roundDegree);
            canvas.translate(padding + centerRadius, 0);
            if (i == 0||i==grate) {
                mPaint.setColor(0xffff0000);
            } else {
                mPaint.setColor(Color.argb(255, 222, 222, 222));
            }
            canvas.drawLine(0, 0, tickWidth, 0, mPaint);
            canvas.restore();
        }
        //绘制进度条
        float two=centerRadius+padding+tickWidth/2;
        mRectF.set(-two,-two ,two,two);
        // Each index step is half a tick, 5 degrees, so indices 0 to 60 cover the full 300
        // degrees. For example, index 20 sweeps 100 degrees and ends at 220.
        canvas.drawArc(mRectF,startDegree,mCurrentIndex*dartDegree/2,false,mCircleDotPaint);
        //绘制当前指示点
        canvas.save();
        // Matches the arc's end only while dartDegree / 2 is 5, that is, while grate stays 30. The
        // dot's radius is mCircleSize + tickWidth, 14dp.
        canvas.rotate(startDegree+mCurrentIndex*5);
        canvas.translate(padding+centerRadius,0);
        float angel=mCircleSize+tickWidth;
        mRectF.set(-angel,-angel,angel,angel);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0xffff0000);
        canvas.drawArc(mRectF,0,360,false,mPaint);
        canvas.save();
        // Rotating back by the same angle keeps the number upright.
        canvas.rotate(-(startDegree+mCurrentIndex*5));
        mPaint.setColor(0xffffffff);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(dp2px(12));
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        int mFontHeight = (int) Math.ceil(metrics.bottom - metrics.top);
        canvas.translate(0, mFontHeight / 4);
        canvas.drawText("" + mCurrentTemperature, 0, 0, mPaint);
        canvas.restore();
        canvas.restore();
        // The three restores balance the three saves made in this method.
        canvas.restore();
        super.onDraw(canvas);
    }
}
