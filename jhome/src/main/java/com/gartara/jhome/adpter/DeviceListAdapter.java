/*
 * Binds Device items to rows showing name, online status and product icon, plus two optional
 * controls chosen at construction. One is a switch that mirrors the online state; the other is a
 * check image that mirrors the item's check flag. Status text and switch state come from the pair
 * of online status and net type. The check image and switch are registered for child clicks on
 * every bind, so the host can handle taps on them.
 */
package com.gartara.jhome.adpter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cc.lormerel.lib.http.model.Device;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartara.jhome.R;
import com.gartara.jhome.utils.ImageLoader;

import java.util.List;

public class DeviceListAdapter extends BaseQuickAdapter<Device, BaseViewHolder> {

    private Context context;
    /**
     * Both flags stay false when the list-taking constructor is used, so those rows show neither
     * the switch nor the check image.
     */
    private Boolean isSwitch = false;
    private Boolean isCheck = false;

    public DeviceListAdapter(int layoutId, Boolean isSwitch, Boolean isCheck) {
        super(layoutId);
        this.isSwitch = isSwitch;
        this.isCheck = isCheck;
    }

    public DeviceListAdapter(int layoutId, @Nullable List<Device> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Device item) {
        TextView tvName = holder.getView(R.id.text1);
        TextView tvStatus = holder.getView(R.id.text2);
        ImageView img = holder.getView(R.id.img);
        Switch aSwitch = holder.getView(R.id.switch_is_online);
        ImageView checkImg = holder.getView(R.id.check_img);
        // Visibility is set in both branches because a recycled row would otherwise keep the
        // previous row's state.
        if(isSwitch==true){
            aSwitch.setVisibility(View.VISIBLE);
        }else{
            aSwitch.setVisibility(View.GONE);
        }
        if(isCheck){
            checkImg.setVisibility(View.VISIBLE);
            // A null check flag counts as unchecked; only true draws the checked icon tinted with
            // the primary color.
            if(item.getCheck() == null || !item.getCheck())  {
                checkImg.setImageResource(R.drawable.ic_unchecked);
            } else {
                checkImg.setImageResource(R.drawable.icon_check);
                checkImg.setImageTintList(ColorStateList.valueOf(getContext().getResources().getColor(R.color.colorPrimary)));
            }
        }else{
            checkImg.setVisibility(View.GONE);
        }
        addChildClickViewIds(R.id.check_img,R.id.switch_is_online);
        tvName.setText(item.getLocaleDeviceName(getContext()));
        // Only net type 1 shows a status. Other net types clear the text and the switch.
        if (item.getOnlineStatus() == 1 && item.getNetType() == 1) {
            // Example: online status 1 with net type 1 shows the online text in the primary color
            // and turns the switch on.
            tvStatus.setText(getContext().getString(R.string.online));
            tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            aSwitch.setChecked(true);
        } else if (item.getOnlineStatus() == 0 && item.getNetType() == 1) {
            tvStatus.setText(getContext().getString(R.string.offline));
            tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.grey));
            aSwitch.setChecked(false);
        } else {
            // For example, net type 2 lands here whatever its online status, giving an empty grey
            // status and the switch off.
            tvStatus.setText("");
            tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.grey));
            aSwitch.setChecked(false);
        }
        ImageLoader.loadImage(getContext(), item.getProductIcon(), img);
    }
}
