/*
 * Binds product beans into the item_product layout through BaseQuickAdapter, setting each
 * product's localized name and loading its icon.
 */
package com.gartara.jhome.adpter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import cc.lormerel.lib.http.model.ProductResultBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartara.jhome.R;
import com.gartara.jhome.utils.ImageLoader;

import java.util.List;

/**
 * A plain list of products (icon and name), one cell each, without class titles.
 */
public class ProductListAdapter extends BaseQuickAdapter<ProductResultBean.ContentBean, BaseViewHolder> {

    public ProductListAdapter(@Nullable List<ProductResultBean.ContentBean> data) {
        super(R.layout.item_product, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductResultBean.ContentBean item) {
        // Uses the same view ids as ProductAdapter's product rows, since both inflate
        // item_product.
        holder.setText(R.id.tv_product_name, item.getLocaleProductName(getContext()));
        ImageView icon = holder.getView(R.id.iv_product_icon);
        ImageLoader.loadImage(getContext(), item.getProductIcon(), icon);
    }
}
