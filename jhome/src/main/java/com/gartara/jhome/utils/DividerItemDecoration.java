/*
 * Supplies the divider for each list item by overriding getDivider from the
 * Y_DividerItemDecoration base class. Both branches of the switch build the same bottom line in
 * the divider_color resource, with 1f, 10 and 10 as the remaining arguments, so even and odd
 * positions look the same.
 */
package com.gartara.jhome.utils;

import android.content.Context;

import com.gartara.jhome.R;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class DividerItemDecoration extends Y_DividerItemDecoration {
    private Context mContext;

    public DividerItemDecoration(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public Y_Divider getDivider(int itemPosition) {
        Y_Divider divider = null;
        // A negative position gives -1 here and matches no case, so null is returned for it.
        switch (itemPosition % 2) {
            case 0:
                divider = new Y_DividerBuilder()
                        .setBottomSideLine(true, mContext.getResources().getColor(R.color.divider_color), 1f, 10, 10)
                        .create();
                break;
            case 1:
                divider = new Y_DividerBuilder()
                        .setBottomSideLine(true, mContext.getResources().getColor(R.color.divider_color), 1f, 10, 10)
                        .create();
                break;
        }
        return divider;
    }

}
