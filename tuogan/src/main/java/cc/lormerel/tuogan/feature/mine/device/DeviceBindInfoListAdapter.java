/*
 * Renders each server profile as a row with nickname, role label and avatar. The role is taken
 * from the bind record for the same user id in the map shared with DeviceBindInfoActivity, not
 * from the profile itself.
 */
package cc.lormerel.tuogan.feature.mine.device;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.ArrayMap;
import android.widget.ImageView;

import cc.lormerel.iotkit.bean.http.DeviceBinders;
import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.net.http.xjbean.ResBinderInfo;
import cc.lormerel.tuogan.utils.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DeviceBindInfoListAdapter extends BaseQuickAdapter<ResBinderInfo, BaseViewHolder> {

    private final ArrayMap<String, DeviceBinders> mBindersArrayMap;

    public DeviceBindInfoListAdapter(@LayoutRes int layoutResId, @Nullable List<ResBinderInfo> data, ArrayMap<String, DeviceBinders> bindersArrayMap) {
        super(layoutResId, data);
        mBindersArrayMap = bindersArrayMap;
    }

    @Override
    protected void convert(BaseViewHolder helper, ResBinderInfo item) {
        helper.setText(R.id.tv_device_bind_info_nickname_item, item.getNickname());
        // The admin label is shown only when the flag is exactly "Y"; "y", "N" or null all count
        // as not admin.
        if ("Y".equals(mBindersArrayMap.get(item.getUserId()).getIsAdmin())) {
            helper.setText(R.id.tv_device_bind_info_role_item, "管理员");
        } else {
            // Setting null clears a label left over from a recycled row.
            helper.setText(R.id.tv_device_bind_info_role_item, null);
        }
        ImageView ivDeviceBindInfoAvatarItem = helper.getView(R.id.iv_device_bind_info_avatar_item);
        // Falls back to the head portrait drawable when no avatar image is loaded.
        ImageLoader.loadImageHolder(mContext, item.getAvatar(), R.drawable.app_images_login_pc_head_portrait, ivDeviceBindInfoAvatarItem);
    }
}
