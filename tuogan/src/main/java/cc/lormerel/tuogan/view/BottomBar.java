package cc.lormerel.tuogan.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab bar of the main screen: BottomBarTab views side by side, sharing the width equally. The
 * first tab added starts selected; a tap on another tab selects it and tells the listener. Tab
 * positions follow the order of addItem.
 */
public class BottomBar extends LinearLayout {

    private final List<BottomBarTab> mTabs = new ArrayList<>();
    private int mCurrentPosition = 0;
    private OnTabSelectedListener mListener;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public void addItem(final BottomBarTab tab) {
        // The position is fixed when the tab is added. Tabs are only appended, so each click
        // listener keeps pointing at its own index.
        final int position = mTabs.size();
        mTabs.add(tab);
        tab.setOnClickListener(v -> onTabClicked(position));
        // Width 0 with weight 1 gives every tab an equal share of the bar's width.
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // Only the first tab is selected here. Each later tab keeps the unselected state it set
        // for itself in its constructor.
        if (position == 0) {
            tab.setSelected(true);
            mCurrentPosition = 0;
        }
    }

    /**
     * The selection changes on a tap even without a listener.
     */
    private void onTabClicked(int position) {
        // Tapping the current tab changes nothing and only reports a reselect.
        if (position == mCurrentPosition) {
            if (mListener != null) {
                mListener.onTabReselected(position);
            }
            return;
        }
        int prePosition = mCurrentPosition;
        mCurrentPosition = position;
        // The new tab is selected and the old one cleared before the listener is called, so
        // callbacks already see the new state.
        mTabs.get(position).setSelected(true);
        mTabs.get(prePosition).setSelected(false);
        if (mListener != null) {
            // onTabSelected always comes before onTabUnselected.
            mListener.onTabSelected(position, prePosition);
            mListener.onTabUnselected(prePosition);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    public interface OnTabSelectedListener {

        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
