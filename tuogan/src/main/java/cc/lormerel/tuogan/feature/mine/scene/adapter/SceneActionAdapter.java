package cc.lormerel.tuogan.feature.mine.scene.adapter;

import android.support.annotation.Nullable;

import cc.lormerel.iotkit.bean.http.Device;
import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.bean.model.BaseSceneActionBean;
import cc.lormerel.tuogan.bean.model.SceneAction;
import cc.lormerel.tuogan.feature.device.DeviceViewModel;
import cc.lormerel.tuogan.utils.GetJsonDataUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The device actions of a scene being edited: the device's name (or that it is no longer bound)
 * and what the action sets, e.g. "开|屏显开|22℃"; the delete button goes to the child click
 * listener.
 */
public class SceneActionAdapter extends BaseQuickAdapter<SceneAction, BaseViewHolder> {

    public SceneActionAdapter(int layoutResId, @Nullable List<SceneAction> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneAction item) {
        // The device is looked up by id in the shared device map. A device missing from the map
        // shows the unbound label instead of a name.
        Device device = DeviceViewModel.getsDeviceMap().get(item.getDeviceId());
        String name = device == null ? mContext.getString(R.string.scene_edit_device_unbound)
                : device.getDeviceNickname() != null ? device.getDeviceNickname() : device.getProductName();
        String text = GetJsonDataUtil.parseCmd(item.getCmd(), item.getProductKey());
        BaseSceneActionBean power = item.getSwitch();
        if (power != null) {
            // Only exactly "1" reads as on; any other value, "0" or "" included, shows 关. When the
            // command text is empty, the result is just "开" or "关" with no separator.
            text = ("1".equals(power.getValue()) ? "开" : "关") + (text.isEmpty() ? "" : "|" + text);
        }
        // Only the delete view is registered, so that is the only tap in the row that reaches the
        // child click listener.
        helper.setText(R.id.tv_scene_edit_action_name, name)
                .setText(R.id.tv_scene_edit_action_cmd, text)
                .addOnClickListener(R.id.tv_scene_edit_action_delete);
    }
}
