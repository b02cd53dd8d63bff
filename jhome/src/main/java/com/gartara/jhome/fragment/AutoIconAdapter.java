/*
 * Shows one icon per grid cell. A String icon is loaded through ImageLoader, and any other value
 * is turned through its string form into an int drawable resource id. A value that does not parse
 * as an int leaves the ImageView as it was. Only the single-argument constructor registers tv_open
 * for child clicks.
 */
package com.gartara.jhome.fragment;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartara.jhome.R;
import com.gartara.jhome.utils.ImageLoader;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class AutoIconAdapter extends BaseQuickAdapter<AutoIcon, BaseViewHolder> {
    public AutoIconAdapter(int layoutResId, List<AutoIcon> data) {
        super(layoutResId, data);
    }

    public AutoIconAdapter(int layoutResId) {
        super(layoutResId);
        addChildClickViewIds(R.id.tv_open);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, AutoIcon item) {
        ImageView iv = helper.getView(R.id.icon);
        if (item.getIcon() instanceof String) {
            ImageLoader.loadImage(getContext(), String.valueOf(item.getIcon()), iv);
        } else {
            try {
                iv.setImageResource(Integer.parseInt(String.valueOf(item.getIcon())));
            } catch (Exception ignored) {
            }
        }
    }
}
