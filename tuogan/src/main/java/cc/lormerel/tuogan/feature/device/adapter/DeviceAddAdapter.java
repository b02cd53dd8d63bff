/*
 * Binds each Product into a list row: the product name goes into the name text and the icon URL is
 * loaded into the icon image through ImageLoader. The row layout comes from the id passed to the
 * constructor.
 */
package cc.lormerel.tuogan.feature.device.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import cc.lormerel.iotkit.bean.http.Product;
import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.utils.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DeviceAddAdapter extends BaseQuickAdapter<Product, BaseViewHolder> {

    public DeviceAddAdapter(int layoutResId, @Nullable List<Product> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Product item) {
        helper.setText(R.id.tv_item_device_add_name, item.getProductName());
        ImageView imageView = helper.getView(R.id.iv_item_device_add_icon);
        ImageLoader.loadImage(mContext, item.getProductIcon(), imageView);
    }
}
