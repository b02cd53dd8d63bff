/*
 * Renders each Device as a row with the product icon and a label. The label is the device nickname
 * when one is set and the product name otherwise.
 */
package cc.lormerel.tuogan.feature.mine.device;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import cc.lormerel.iotkit.bean.http.Device;
import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.utils.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DeviceManageListAdapter extends BaseQuickAdapter<Device, BaseViewHolder> {
  public DeviceManageListAdapter(int layoutResId, @Nullable List data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, Device item) {
    ImageView imageView = helper.getView(R.id.iv_device_manage_item);
    ImageLoader.loadImage(mContext, item.getProductIcon(), imageView);

    String showName = item.getProductName();
    // A null nickname or a blank one such as "  ", which trims to empty, keeps the product name; a
    // nickname of " Lamp " is shown with its spaces.
    if (item.getDeviceNickname() != null && !item.getDeviceNickname().trim().isEmpty()) {
      showName = item.getDeviceNickname();
    }
    helper.setText(R.id.tv_device_manage_item, showName);
  }
}
