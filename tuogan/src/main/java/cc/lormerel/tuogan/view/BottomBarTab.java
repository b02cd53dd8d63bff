/*
 * Builds a tab view in code, with no XML layout: a vertical LinearLayout holding a 24dp icon over
 * a 12sp title, with 4dp padding top and bottom. Its color is set only through the overridden
 * setSelected, so the constructor ends by calling it.
 */
package cc.lormerel.tuogan.view;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.lormerel.tuogan.R;

/**
 * One tab of the BottomBar: an icon above a title, both tinted with colorPrimary when selected and
 * app_grey_text otherwise.
 */
public class BottomBarTab extends LinearLayout {

    private final ImageView mIcon;
    private final TextView mTitle;

    public BottomBarTab(Context context, @DrawableRes int icon, String title) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = dp(context, 4);
        setPadding(0, padding, 0, padding);

        mIcon = new ImageView(context);
        int size = dp(context, 24);
        mIcon.setImageResource(icon);
        addView(mIcon, new LayoutParams(size, size));

        mTitle = new TextView(context);
        mTitle.setText(title);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // Without this call the icon would keep its own colors and the title the default text
        // color until the first selection change.
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        int color = ContextCompat.getColor(getContext(),
                selected ? R.color.colorPrimary : R.color.app_grey_text);
        mIcon.setColorFilter(color);
        mTitle.setTextColor(color);
    }

    private static int dp(Context context, int dp) {
        // applyDimension returns a float and the cast truncates it, e.g. 4dp at density 2.625
        // gives 10.5, then 10.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
