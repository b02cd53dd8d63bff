/*
 * The collapse is made by scrolling this layout itself. scrollY runs from 0 to the top view's
 * measured height, and scrollTo clamps it to that range. Drags, nested pre-scrolls and nested
 * leftover scrolls all go through scrollBy, and so through that clamp. onMeasure makes the content
 * exactly as tall as the layout, so nothing is left empty once the top view is gone. Touch drags
 * are taken over only when they start on the top view's visible part. The untyped nested-scroll
 * callbacks forward to the typed ones as touch scrolls.
 */
package com.gartara.jhome.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;

/**
 * A vertical layout of a top view and a content view (both children) that scrolls the top view
 * away before the content scrolls: the content is as tall as this layout, so once the top is out
 * of sight the content fills it. Scrolls come from drags on the top view and from the nested
 * scrolling of the content's lists (a RecyclerView scrolls the top away first, and brings it back
 * when it is itself at its start). The listener hears the scroll offset: dy goes from 0 (top
 * fully shown) to getTopScrollHeight() (top hidden).
 */
public class TopScrollLayout extends LinearLayout implements NestedScrollingParent2 {

    public interface OnScrollListener {
        void onScroll(int dx, int dy);
    }

    /**
     * Keeps the accepted nested-scroll axes for getNestedScrollAxes.
     */
    private final NestedScrollingParentHelper mParentHelper = new NestedScrollingParentHelper(this);
    private final int mTouchSlop;
    private OnScrollListener mScrollListener;
    /**
     * The top view is looked up by id on first use; mTopView caches the result and is cleared when
     * the id changes.
     */
    private int mTopViewId = View.NO_ID;
    private View mTopView;
    private View mContentView;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;

    public TopScrollLayout(Context context) {
        this(context, null);
    }

    public TopScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setScrollListener(OnScrollListener listener) {
        mScrollListener = listener;
    }

    /**
     * How far the layout scrolls: the height of the top view.
     */
    public int getTopScrollHeight() {
        // Uses the measured height, so before the first measure this is 0 and nothing scrolls.
        View top = topView();
        return top == null ? 0 : top.getMeasuredHeight();
    }

    public void setTopViewId(int id) {
        mTopViewId = id;
        mTopView = null;
        requestLayout();
    }

    public void setContentView(View view) {
        mContentView = view;
        requestLayout();
    }

    private View topView() {
        // findViewById searches the whole subtree. A miss leaves the cache null, so the next call
        // searches again.
        if (mTopView == null && mTopViewId != View.NO_ID) {
            mTopView = findViewById(mTopViewId);
        }
        return mTopView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only a content view that is a direct child is resized. The LinearLayout pass has already
        // measured it, and this second measure overrides its height: an 800 px layout without
        // padding or margins gives an 800 px content view, so the children exceed the layout by
        // the top view's height, which is the scroll range.
        if (mContentView != null && mContentView.getParent() == this) {
            LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
            int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - lp.topMargin - lp.bottomMargin;
            int widthSpec = getChildMeasureSpec(widthMeasureSpec,
                    getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
            mContentView.measure(widthSpec, MeasureSpec.makeMeasureSpec(Math.max(height, 0), MeasureSpec.EXACTLY));
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        int max = getTopScrollHeight();
        // With a 300 px top view, scrollBy(0, 50) at 280 lands at 300, and scrollBy(0, -400) at
        // 300 lands at 0.
        super.scrollTo(x, Math.max(0, Math.min(y, max)));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollListener != null) {
            // l and t are the new scroll offsets, passed on as dx and dy.
            mScrollListener.onScroll(l, t);
        }
    }

    // drags that start on the visible part of the top view

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The down position is in view coordinates; adding scrollY gives its place in the
                // content. A down at 100 with scrollY 250 and a 300 px top is at 350, below the
                // top view, so the children keep that gesture.
                boolean onTop = mDownY + getScrollY() < getTopScrollHeight();
                // Past the touch slop the drag becomes this layout's, and mLastY restarts here so
                // the slop is not added to the first scroll step.
                if (onTop && Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                    mLastY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture from the child, which receives
        // ACTION_CANCEL; later events go to onTouchEvent.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down that arrives here found no child to take it; returning true keeps the
                // gesture coming here.
                mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up makes y smaller, which gives a positive step that scrolls the
                // top view away. The int cast drops fractions of a pixel on each move.
                scrollBy(0, (int) (mLastY - ev.getY()));
                mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    // nested scrolling of the content's lists

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        // Only vertical nested scrolls are joined; horizontal ones are left to the child.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        mParentHelper.onNestedScrollAccepted(child, target, axes, type);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        mParentHelper.onStopNestedScroll(target, type);
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // A negative leftover means the list reached its start while scrolling back, and the rest
        // reveals the top view. Positive leftovers are ignored.
        if (dyUnconsumed < 0) {
            scrollBy(0, dyUnconsumed);
        }
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // This runs before the list scrolls. Scrolling up first hides the top view while any of it
        // shows; scrolling down brings the top back only once the list cannot scroll further back.
        // type is not checked, so flings move the top view the same way touches do.
        boolean hideTop = dy > 0 && getScrollY() < getTopScrollHeight();
        boolean showTop = dy < 0 && getScrollY() > 0 && !target.canScrollVertically(-1);
        if (hideTop || showTop) {
            int before = getScrollY();
            scrollBy(0, dy);
            // Reports only the clamped amount: with a 300 px top, scrollY 280 and dy 50,
            // consumed[1] is 20 and the list scrolls the other 30.
            consumed[1] = getScrollY() - before;
        }
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        // The untyped callbacks pass their calls on as TYPE_TOUCH.
        return onStartNestedScroll(child, target, axes, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        onNestedScrollAccepted(child, target, axes, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void onStopNestedScroll(View target) {
        onStopNestedScroll(target, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        onNestedPreScroll(target, dx, dy, consumed, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public int getNestedScrollAxes() {
        // Gives the axes saved in onNestedScrollAccepted; onStopNestedScroll clears them again.
        return mParentHelper.getNestedScrollAxes();
    }
}
