/*
 * Binds each Device into a list row: its icon, a display name, a background and state image chosen
 * from its online and switch values, and its current temperature. The row's main layout is tagged
 * with the device id, so code that holds the row view can get the device back through getTag().
 */
package cc.lormerel.tuogan.feature.device.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.lormerel.iotkit.bean.http.Device;
import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.utils.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/*
* 设备列表适配器
* */
public class DeviceListAdapter extends BaseQuickAdapter<Device, BaseViewHolder> {
    public DeviceListAdapter(int layoutResId, @Nullable List<Device> data) {
        super(layoutResId, data);
    }

    /**
     * 改变数组对象
     *
     * @param data
     */
    public void setData(List<Device> data) {
        // Only the list reference is replaced; this method does not tell the view to redraw, so
        // rows change only after a notify call or a rebind.
        this.mData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, Device item) {
        RelativeLayout ll_item_device_list_main = helper.getView(R.id.ll_item_device_list_main);
        ImageView imageView = helper.getView(R.id.iv_item_device_list_icon);
        ImageView iv_item_device_list_off_on = helper.getView(R.id.iv_item_device_list_off_on);
        TextView tv_item_device_list_nickname = helper.getView(R.id.tv_item_device_list_nickname);
        TextView tv_item_device_list_current_temperature = helper.getView(R.id.tv_item_device_list_current_temperature);

        String deviceId = item.getDeviceId();
        ImageLoader.loadImage(mContext, item.getProductIcon(), imageView);
        ll_item_device_list_main.setTag(deviceId);
        String productName = item.getProductName();
        String nickname = item.getDeviceNickname();
        // The nickname is shown when it is not empty; a null or empty nickname falls back to the
        // product name.
        if (nickname == null || nickname.isEmpty()) {
            tv_item_device_list_nickname.setText(productName);
        } else {
            tv_item_device_list_nickname.setText(nickname);
        }
        // Only the exact string "offline" counts as offline; any other value is treated as online.
        // Online rows get the powered look only when the switch value is "1", so "0" or null gets
        // the off background with the offline image.
        if (item.getOnline().equals("offline")) {
            ll_item_device_list_main.setBackgroundResource(R.drawable.bg_device_online_off);
            iv_item_device_list_off_on.setImageResource(R.drawable.app_images_device_eauipment_off);

        } else {
            if ("1".equals(item.getDeviceSwitch())) {

                ll_item_device_list_main.setBackgroundResource(R.drawable.bg_device_online_on);
                iv_item_device_list_off_on.setImageResource(R.drawable.ic_item_device_power);
            } else {
                ll_item_device_list_main.setBackgroundResource(R.drawable.bg_device_online_off);
                iv_item_device_list_off_on.setImageResource(R.drawable.app_images_offline);
            }

        }
        // The temperature value is appended to the unit as it is, so 25 shows as "25˚C".
        tv_item_device_list_current_temperature.setText(item.getCurrentTemperature() + "˚C");
    }
}
