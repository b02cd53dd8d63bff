/*
 * Shows product entries in a list, each row with the localized product name, the device MAC in
 * parentheses, and the product icon loaded via ImageLoader. No child click views are registered,
 * so only whole-row clicks reach the host.
 */
package com.gartara.jhome.adpter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cc.lormerel.lib.http.model.ProductResultBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartara.jhome.R;
import com.gartara.jhome.utils.ImageLoader;

import java.util.List;

public class BleAdapter extends BaseQuickAdapter<ProductResultBean.ContentBean, BaseViewHolder> {
    public BleAdapter(int layoutId, @Nullable List<ProductResultBean.ContentBean> data) {
        super(layoutId, data);
    }

    public BleAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductResultBean.ContentBean item) {
        TextView tvName = holder.getView(R.id.tv_name);
        ImageView img = holder.getView(R.id.ivIcon);
        // With a product name of "Lamp", the text reads "Lamp (" + MAC + ")", so rows for the same
        // product stay apart by their MAC.
        tvName.setText(String.format("%s (%s)",item.getLocaleProductName(getContext()), item.getMac()));
        ImageLoader.loadImage(getContext(),item.getProductIcon(),img);
    }

}
