/*
 * Builds a settings-style row by inflating a fixed layout into this RelativeLayout and filling it
 * from XML attributes: a left title, a right message, their colors, an arrow and a red dot. The
 * constructors chain to the three-argument one, which inflates, then parses attributes into
 * fields, then binds them to the child views. Setters later update both the cached field and the
 * matching child view. Getters read the text back from the views rather than from the fields.
 */
package com.lormerel.h5.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.lormerel.h5.R;

public class ItemView extends RelativeLayout {
    private TextView mTvTitle;
    private TextView mTvMessage;

    /**
     * 是否显示右边箭头 默认显示
     */
    private boolean mShowArrow = true;
    /**
     * The red dot is hidden by default unless the isShowPoint attribute turns it on.
     */
    private boolean isShowPoint = false;

    private ImageView mIvArrow;
    private RedPoint redPoint;

    /**
     * item左边字
     */
    private String mTitle;
    /**
     * 标题字体颜色
     */
    private int mTitleColor;

    /**
     * item右边字
     */
    private String mMessage;
    /**
     * 右边字体颜色
     */
    private int messageColor;

    public ItemView(Context context) {
        this(context,null);
    }

    public ItemView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }


    public ItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        // Inflation has to come first, because initView looks up these children with findViewById
        // and they only exist once attached to this layout.
        LayoutInflater.from(context).inflate(R.layout.layout_main_item,this,true);
        initAttr(context,attrs);
        initView();
    }

    /**
     * 解析属性
     * @param context
     * @param attrs
     */
    private void initAttr(Context context, AttributeSet attrs){
        // With a null AttributeSet, as from the one-argument constructor, every lookup falls back
        // to its default: arrow shown, no dot, dark gray title, light gray message and null texts.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.ItemView);
        mShowArrow = typedArray.getBoolean(R.styleable.ItemView_showArrow,mShowArrow);

        mTitle = typedArray.getString(R.styleable.ItemView_title);
        isShowPoint=typedArray.getBoolean(R.styleable.ItemView_isShowPoint,isShowPoint);
        mTitleColor = typedArray.getColor(R.styleable.ItemView_titleColor, Color.DKGRAY);

        mMessage = typedArray.getString(R.styleable.ItemView_message);
        messageColor = typedArray.getColor(R.styleable.ItemView_messageColor,Color.LTGRAY);
        // The TypedArray is released here, so every attribute must already be copied into fields.
        typedArray.recycle();
    }
    /**
     * 初始化view
     */
    private void initView(){

         mTvTitle = findViewById(R.id.tv_left_title);
         mTvMessage = findViewById(R.id.tv_right_message);
         mIvArrow = findViewById(R.id.iv_main_arrow);
         redPoint=findViewById(R.id.redPoint);
        //赋值
        mTvTitle.setText(mTitle);
        mTvTitle.setTextColor(mTitleColor);

        mTvMessage.setText(mMessage);
        mTvMessage.setTextColor(messageColor);
        if (!mShowArrow) {
            //不可见，但是仍保留位置
            mIvArrow.setVisibility(INVISIBLE);
        }

        // GONE is used rather than INVISIBLE, so a hidden dot takes no space, unlike the hidden
        // arrow.
        if (isShowPoint){
            redPoint.setVisibility(VISIBLE);
        }else {
            redPoint.setVisibility(GONE);
        }
    }


    public void setShowArrow(boolean isShowArrow) {
         mShowArrow = isShowArrow;
        // Hiding uses INVISIBLE, keeping the arrow's space as initView does.
        mIvArrow.setVisibility(mShowArrow ? VISIBLE : INVISIBLE);
    }

    public void setShowPoint(boolean isShowPoint) {
        this.isShowPoint=isShowPoint;
        redPoint.setVisibility(isShowPoint?VISIBLE:GONE);
    }

    public void setTitle(@StringRes int resId) {
        mTitle = getResources().getString(resId);
        mTvTitle.setText(mTitle);
    }
    public void setTitle(String title) {
        mTitle = title;
        mTvTitle.setText(title);
    }



    /**
     * Only the view's color changes; mTitleColor keeps the value parsed from the attributes.
     */
    public void setTitleColor(int titleColor) {
        mTvTitle.setTextColor(titleColor);
    }
    /**
     * 获取标题
     * @return String
     */
    public String getTitle(){
        // The title is read from the TextView, so it reflects whichever setTitle overload ran
        // last.
        return mTvTitle.getText().toString();
    }

    public void setRightMessage(@StringRes int message) {
        mMessage = getResources().getString(message);
        // setText with the resource id shows the same string that was just cached in mMessage.
        mTvMessage.setText(message);
    }

    public void setRightMessage(String message) {
        mMessage = message;
        mTvMessage.setText(mMessage);
    }

    public String getMessage(){
        return mTvMessage.getText().toString();
    }

}
