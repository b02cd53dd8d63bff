/*
 * Draws the center of a circular thermostat dial and turns taps on its arrows into callbacks.
 * Callers push values in through setCurrentTemperature and setTargetTemperature. Each stores the
 * value and calls invalidate, so onDraw repaints from the fields. setCurrentTemperature also
 * derives mCurrentIndex, optionally through a DataTranslate, and subclasses use it to pick the
 * active tick on the ring they draw around this center. On each release, onTouchEvent recomputes
 * the arrow positions from getRadius and reports the stored target with an up or down code to the
 * nested OnClickListener, which is left to change the target.
 */
package cc.lormerel.tuogan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.utils.AppUtils;

public class HeaterView extends View {
    DataTranslate dataTranslate;
    OnClickListener listener;
    static final int startDegree = 30;
    static final int endDegree = 330;
    static final int MinTemp = -10;
    static final int MaxTemp = 50;
    /**
     * Per-tick colors that subclasses read as color[i] for i below grate, so grate must stay at or
     * under this table's 60 entries.
     */
    public static final int[] color = new int[]{
            -15104, -15615, -16126, -16637, -17148, -17658, -18169, -18680, -19191, -19701,
            -20212, -20723, -21234, -21744, -22255, -22766, -23277, -23788, -24298, -24809,
            -25064, -25575, -26085, -26596, -27107, -27618, -28128, -28639, -29150, -29661,
            -30171, -30682, -31193, -31704, -32215, -32725, -33236, -33747, -34258, -34768,
            -35023, -35534, -36045, -36555, -37066, -37577, -38088, -38599, -39109, -39620,
            -40131, -40642, -41152, -41663, -42174, -42685, -43195, -43706, -44217, -44728,
    };
    static final int DartTemp = 60;
    static final int DartDegree = 5;    // 每格的度数
    /**
     * Number of ticks on the ring. Subclasses divide 300 degrees by it, so 60 gives 5 degrees per
     * tick; SkirtingLineHeaterView lowers it to 30 in its constructor.
     */
    public int grate = 60;        // 刻度格子数
    int mTargetTemperature = 0;   //设置目标温度
    int mCurrentTemperature = 10;  //当前温度
    /**
     * Tick position of the current temperature. It equals the raw temperature unless a
     * DataTranslate is set.
     */
    int mCurrentIndex = 10;
    /**
     * Shared with subclasses, which reassign it in their onDraw. The constructor folds its initial
     * 36dp into mCurrentTextMargin, so later changes do not move the current-temperature text.
     */
    int padding = dp2px(36); //大表盘与小表盘的padding
    int mCurrentTextMargin = 0;  //当前温度距离大表盘的距离
    /**
     * Half the side of the square each arrow bitmap is scaled into, and also the extra slack used
     * by the arrow hit test.
     */
    private int rectSize = dp2px(20);
    Bitmap upBitmap;
    Bitmap downBitmap;
    Rect mBounds;
    RectF mRectF;
    private Paint mPaint;
    private int mFontHeight;


    public HeaterView(Context context) {
        this(context, null);
    }

    public HeaterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 0 of the HeaterView styleable is read as a dimension for the extra gap before the
        // current-temperature text; without the attribute the default 0 is kept.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HeaterView);
        mCurrentTextMargin = (int) typedArray.getDimension(0, mCurrentTextMargin);
        mCurrentTextMargin += padding;
        typedArray.recycle();
        // Decoded once here. onDraw and onTouchEvent both read the bitmap sizes, so neither bitmap
        // may be null when the view is drawn or touched.
        upBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.app_images_control_up);
        downBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.app_images_control_down);
        mBounds = new Rect();
        mRectF = new RectF();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Overloads View.setOnClickListener with the nested interface. Listeners of View's own type
     * still go to the framework and never receive arrow taps.
     */
    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void setDataTranslate(DataTranslate dataTranslate) {
        this.dataTranslate = dataTranslate;
    }

    /**
     * With a DataTranslate the index comes from mapping the temperature; for example, a translator
     * returning data + 10 turns -10 into tick 0. Without one the temperature itself is the index,
     * and the displayed text always uses the raw temperature.
     */
    public void setCurrentTemperature(int currentTemperature) {
        if (dataTranslate != null) {
            int i = dataTranslate.dataTranslate(currentTemperature);
            mCurrentIndex = i;
        } else {
            mCurrentIndex = currentTemperature;
        }
        mCurrentTemperature = currentTemperature;
        invalidate();
    }

    public void setTargetTemperature(int targetTemperature) {
        mTargetTemperature = targetTemperature;
        invalidate();
    }

    /**
     * 获取startColor到endColor之间的颜色，fraction为分割比例
     */
    public int getColor(int startColor, int endColor, float fraction) {
        //获取三基色,分别取出startColor的三原色
        int redStart = Color.red(startColor);
        int blueStart = Color.blue(startColor);
        int greenStart = Color.green(startColor);
        //取出endColor三原色
        int redEnd = Color.red(endColor);
        int blueEnd = Color.blue(endColor);
        int greenEnd = Color.green(endColor);
        //根据传入的fraction参数分割颜色
        int red = (int) (redStart + ((redEnd - redStart) * fraction + 0.5));
        int green = (int) (greenStart + ((greenEnd - greenStart) * fraction + 0.5));
        int blue = (int) (blueStart + ((blueEnd - blueStart) * fraction + 0.5));
        // Alpha is always forced to 255, whatever the alpha of the inputs.
        return Color.argb(255, red, green, blue);
    }


    int sp2px(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }


    /**
     * Returns half the smaller view dimension minus AppUtils.dp2px of 20; for example, a 400x300
     * px view gives 150 minus that margin. It returns 0 while the width is still 0 before layout.
     */
    public float getRadius() {
        float centerX = getWidth() / 2.0f;
        float centerY = getHeight() / 2.0f;
        if (centerX == 0) {
            return centerX;
        } else {
            float radius = centerX > centerY ? centerY : centerX;
            radius = radius - AppUtils.dp2px(getContext(), 20);
            return radius;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y;
        float x;
        int width = getWidth();
        int height = getHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Consuming ACTION_DOWN is what makes the framework deliver the matching ACTION_UP
                // here.
                return true;
            case MotionEvent.ACTION_UP:
                // With no listener the release is consumed without running View's own click
                // handling.
                if (listener == null)
                    return true;
                float radius = getRadius();
                x = event.getX();
                y = event.getY();

                // The arrow bands follow onDraw, which centers the arrows near radius/3 above and
                // below the center; height / 2 is integer division. Example: height 600, radius
                // 200 and rectSize 40 give upRectTop 193.3 and downRectBottom 406.7.
                float upRectTop = height / 2 - radius / 3 - rectSize;
                float downRectBottom = height / 2 + radius / 3 + rectSize;
                float maxX = width / 2 + upBitmap.getWidth() / 2;
                float minX = width / 2 - upBitmap.getWidth() / 2;

                // The up band runs down from upRectTop by the bitmap height plus half of rectSize,
                // and the down band mirrors it upward from downRectBottom. Because of the else-if,
                // a tap inside both bands reports only up, and x must fall within the bitmap's
                // width centered horizontally.
                if (y > upRectTop && y < upRectTop + upBitmap.getHeight() + rectSize / 2) {
                    //上箭头所在范围点击
                    if (x > minX && x < maxX) {
                        listener.onClickListener(mTargetTemperature, 0);
                    }
                } else if (y < downRectBottom && y > downRectBottom - downBitmap.getHeight() - rectSize / 2) {
                    //下箭头所在范围点击
                    if (x > minX && x < maxX) {
                        listener.onClickListener(mTargetTemperature, 1);
                    }
                }
                break;
        }
        // All events other than DOWN, including handled releases, still reach View's default
        // handling.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float headerHalfWidth = getRadius();
        canvas.save();
        // Everything below is drawn with the origin at the view center. The outer save is restored
        // at the end so subclasses can keep drawing after super.onDraw.
        canvas.translate(getWidth() / 2, getHeight() / 2);

        //绘制小表盘开始
        // 半径
        float centerRadius = headerHalfWidth / 2 + dp2px(12);
        canvas.save();
        //绘制当前文字
        canvas.translate(0, mCurrentTextMargin + centerRadius);
        mPaint.setTextAlign(Paint.Align.CENTER);    //绘制文字的位置，x,y 不同方式有不同的对齐方式
        mPaint.setTextSize(getResources().getDisplayMetrics().density * 15 + 0.5f);
        mPaint.setColor(0xff000000);
        canvas.drawText("当前温度:" + mCurrentTemperature + "˚C", 0, 0, mPaint);
        canvas.restore();
        //绘制小表盘背景
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);

        mRectF.set(-centerRadius, -centerRadius, centerRadius, centerRadius);
        canvas.drawArc(mRectF, 0, 360, false, mPaint);

        //3.指示
        mRectF.set(-rectSize, -rectSize, rectSize, rectSize);
        canvas.save();
        // The arrows are centered radius/3 + 8dp above and below the center, and each is scaled
        // from its source bounds into the 2*rectSize square in mRectF.
        canvas.translate(0, -(headerHalfWidth / 3) - dp2px(8));
        mBounds.set(0, 0, upBitmap.getWidth(), upBitmap.getHeight());
        canvas.drawBitmap(upBitmap, mBounds, mRectF, mPaint);
        canvas.restore();
        canvas.save();
        canvas.translate(0, (headerHalfWidth / 3) + dp2px(8));
        mBounds.set(0, 0, upBitmap.getWidth(), upBitmap.getHeight());
        canvas.drawBitmap(downBitmap, mBounds, mRectF, mPaint);
        canvas.restore();

        //4.大表盘的文字
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(getResources().getDisplayMetrics().density * 50 + 0.5f);
        mPaint.setColor(Color.RED);
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        // Full line height from the top to the bottom metric. Moving the baseline down by a
        // quarter of it roughly centers the big target text on the origin.
        mFontHeight = (int) Math.ceil(metrics.bottom - metrics.top);
        canvas.save();
        mPaint.setColor(0xff000000);
        canvas.translate(0, mFontHeight / 4);
        canvas.drawText("" + mTargetTemperature + "˚C", 0, 0, mPaint);
        canvas.restore();
        mPaint.setColor(0xff888888);
        // Not wrapped in a save: the label's half-line offset is undone by the restore that ends
        // the method.
        canvas.translate(0, mFontHeight / 2);
        mPaint.setTextSize(dp2px(14));
        canvas.drawText("设定温度", 0, 0, mPaint);

        canvas.restore();
    }

    public interface OnClickListener {
        /**
         * type is 0 for the up arrow and 1 for the down arrow; targetTemperature is the value
         * stored at the time of the tap.
         */
        void onClickListener(int targetTemperature, int type);
    }

    public interface DataTranslate {
        /**
         * Maps a raw temperature to the tick index stored in mCurrentIndex.
         */
        int dataTranslate(int data);
    }
}
