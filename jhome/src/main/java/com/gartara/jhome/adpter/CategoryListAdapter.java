/*
 * Renders a category menu in which the row whose adapter position equals currentPosition is drawn
 * as selected. Each bind loads the category icon, sets the localized name, and then styles the
 * row. A selected row gets a white background with primary-colored icon tint and text; every other
 * row gets the app background and the unchecked color.
 */
package com.gartara.jhome.adpter;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cc.lormerel.lib.http.model.CategoryResultBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartara.jhome.R;
import com.gartara.jhome.utils.ImageLoader;

import java.util.List;

public class CategoryListAdapter extends BaseQuickAdapter<CategoryResultBean.ListBean, BaseViewHolder> {
    /**
     * Defaults to 0, so the first category is highlighted until the host changes it.
     */
    private int currentPosition = 0;

    public CategoryListAdapter(int layoutResId, @Nullable List<CategoryResultBean.ListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Only stores the index; rows restyle when they are rebound, so the caller refreshes the
     * adapter after setting it.
     */
    public void setCurrentPosition(int position) {
        currentPosition = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryResultBean.ListBean item) {
        LinearLayout llBg = helper.getView(R.id.category_linear);
        ImageView imgIcon = helper.getView(R.id.category_icon);
        TextView tvCategoryName = helper.getView(R.id.category_name);
        TextView tvMark = helper.getView(R.id.mark_line);

        ImageLoader.loadImage(getContext(), item.getCategoryIcon(), imgIcon);
        tvCategoryName.setText(item.getLocaleCategoryName(getContext()));

        // Both branches set the background, tint, tint mode and text color because a recycled view
        // keeps whatever the previous row left there; the mark line is hidden in either state.
        if(helper.getAdapterPosition()==currentPosition){
            llBg.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.white));
            imgIcon.setImageTintList(ColorStateList
                    .valueOf(ContextCompat.getColor(getContext(),R.color.colorPrimary)));
            imgIcon.setImageTintMode(PorterDuff.Mode.SRC_IN);
            tvCategoryName.setTextColor(ContextCompat.getColor(getContext(),R.color.colorPrimary));
            tvMark.setVisibility(View.GONE);
        }else{
            tvMark.setVisibility(View.GONE);
            llBg.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.app_bg));
            imgIcon.setImageTintMode(PorterDuff.Mode.SRC_IN);
            imgIcon.setImageTintList(ColorStateList
                    .valueOf(ContextCompat.getColor(getContext(),R.color.category_un_check_color)));
            tvCategoryName.setTextColor(ContextCompat.getColor(getContext(),R.color.category_un_check_color));

        }
    }
}
