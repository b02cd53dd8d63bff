/*
 * Stand-in for EasySwipeMenuLayout (com.github.anzaizai:EasySwipeMenuLayout:1.1.4), which no
 * registry here serves: only the members this project calls, written from those calls.
 */
package com.guanaj.easyswipemenulibrary;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A list row whose first child is the content, as wide as the row, and whose second child is a
 * menu laid out to the right of it: swiping left slides the content aside to reveal the menu,
 * swiping right (or a tap on the content while open) closes it. A release past half the menu's
 * width opens, otherwise it closes. No XML attributes are read.
 */
public class EasySwipeMenuLayout extends ViewGroup {

    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;
    /** The slide to open or closed after a release, while it runs. */
    private ValueAnimator settling;

    public EasySwipeMenuLayout(Context context) {
        this(context, null);
    }

    /**
     * Unlike the library, which takes the content and menu views from its XML attributes, this
     * stub ignores attrs and goes only by child order: the first child is the content, the second
     * the right-hand menu.
     */
    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Closes the menu at once. */
    public void resetStatus() {
        stopSettling();
        scrollTo(0, 0);
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private int menuWidth() {
        View menu = getChildCount() > 1 ? getChildAt(1) : null;
        if (menu == null || menu.getVisibility() == GONE) {
            return 0;
        }
        MarginLayoutParams params = (MarginLayoutParams) menu.getLayoutParams();
        return menu.getMeasuredWidth() + params.leftMargin + params.rightMargin;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            if (i == 0) {
                width = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            }
            height = Math.max(height, child.getMeasuredHeight() + params.topMargin + params.bottomMargin);
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
        // A child that asked to fill the height gets the row's final height.
        int innerHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            View child = getChildAt(i);
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            if (child.getVisibility() != GONE && params.height == LayoutParams.MATCH_PARENT) {
                int childHeight = Math.max(0, innerHeight - params.topMargin - params.bottomMargin);
                child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int childLeft = left + params.leftMargin;
            int childTop = getPaddingTop() + params.topMargin;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            left = childLeft + child.getMeasuredWidth() + params.rightMargin;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = event.getY();
                dragging = false;
                stopSettling();
                // While open, a touch on the content closes the menu instead of reaching it.
                View content = content();
                return getScrollX() > 0 && content != null && event.getX() + getScrollX() < content.getRight();
            case MotionEvent.ACTION_MOVE:
                return startsDrag(event);
            default:
                return false;
        }
    }

    /** Whether {@code event} turns the gesture into a horizontal drag (then kept to the end). */
    private boolean startsDrag(MotionEvent event) {
        float dx = event.getX() - downX;
        if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
            dragging = true;
            lastX = event.getX();
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = lastX = event.getX();
            downY = event.getY();
        } else if (action == MotionEvent.ACTION_MOVE && !dragging && startsDrag(event)) {
            // The press that the row itself may have started is not a click any more.
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (dragging) {
            if (action == MotionEvent.ACTION_MOVE) {
                int target = (int) (getScrollX() + lastX - event.getX());
                scrollTo(Math.max(0, Math.min(menuWidth(), target)), 0);
                lastX = event.getX();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                settle(getScrollX() > menuWidth() / 2 ? menuWidth() : 0);
                dragging = false;
            }
            return true;
        }
        if (getScrollX() > 0) {
            // Open: a tap closes the menu and clicks nothing.
            if (action == MotionEvent.ACTION_UP) {
                settle(0);
            }
            return true;
        }
        // Closed and not dragged: the row's own click handling.
        super.onTouchEvent(event);
        return true;
    }

    private void settle(int targetScrollX) {
        stopSettling();
        settling = ValueAnimator.ofInt(getScrollX(), targetScrollX).setDuration(200);
        settling.addUpdateListener(animation -> scrollTo((int) animation.getAnimatedValue(), 0));
        settling.start();
    }

    private void stopSettling() {
        if (settling != null) {
            settling.cancel();
            settling = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        resetStatus();
        super.onDetachedFromWindow();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams params) {
        return params instanceof MarginLayoutParams
                ? new MarginLayoutParams((MarginLayoutParams) params) : new MarginLayoutParams(params);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams params) {
        return params instanceof MarginLayoutParams;
    }
}
