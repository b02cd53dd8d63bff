/*
 * Shows the shop's Goods in a list: BaseQuickAdapter inflates the given layout for each item and
 * calls convert to fill that row.
 */
package cc.lormerel.tuogan.feature.shop;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import cc.lormerel.iotkit.bean.http.Goods;
import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.utils.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The shop's goods: cover and title.
 */
public class GoodsAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public GoodsAdapter(int layoutResId, @Nullable List<Goods> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        // Each bind overwrites the title, so a recycled row never keeps the previous item's text.
        helper.setText(R.id.tv_shop_goods_title, item.getTitle());
        ImageLoader.loadImage(mContext, item.getCover(), (ImageView) helper.getView(R.id.iv_shop_goods_cover));
    }
}
