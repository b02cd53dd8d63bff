/*
 * Turns each Device into a row of the device picker. convert sets the name text and loads the
 * product icon into the row's image view; clicks on rows go to whatever item click listener the
 * caller sets.
 */
package cc.lormerel.tuogan.feature.mine.scene.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import cc.lormerel.iotkit.bean.http.Device;
import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.utils.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The devices to pick from in the bottom sheet: icon and name (the nickname, else the product
 * name).
 */
public class BottomSheetDialogAdapter extends BaseQuickAdapter<Device, BaseViewHolder> {

    public BottomSheetDialogAdapter(int layoutResId, @Nullable List<Device> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Device item) {
        // An empty nickname is shown as it is; only a null nickname falls back to the product
        // name.
        helper.setText(R.id.tv_scene_edit_device_list_name,
                item.getDeviceNickname() != null ? item.getDeviceNickname() : item.getProductName());
        ImageLoader.loadImage(mContext, item.getProductIcon(), (ImageView) helper.getView(R.id.iv_scene_edit_device_list_icon));
    }
}
