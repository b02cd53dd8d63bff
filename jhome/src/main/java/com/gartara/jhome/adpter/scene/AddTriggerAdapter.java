/*
 * Binds scene trigger items to swipe-menu rows; a trigger holds either a time point or a device
 * attribute condition. A time point row shows a fixed title and icon, and the point time followed
 * by a day description chosen by time type. A device row shows name, icon and triggerContext text,
 * which a red removal notice replaces when status is -1. Weekday labels come from dayList, indexed
 * by the item's day-of-week numbers.
 */
package com.gartara.jhome.adpter.scene;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cc.lormerel.lib.http.model.SceneEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.gartara.jhome.R;
import com.gartara.jhome.model.scene.AttributeValue;
import com.gartara.jhome.model.scene.AutoDay;
import com.gartara.jhome.utils.ImageLoader;
import com.gartara.jhome.utils.app.LocaleUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:  触发Adapter
 */
public class AddTriggerAdapter extends BaseQuickAdapter<SceneEntity.TriggerListBean, BaseViewHolder> {

    List<AutoDay> dayList = new ArrayList<>();
    List<Integer> weekList = new ArrayList<>();
    private AttributeValue attributeValue;

    /**
     * Only this constructor registers child click ids; unlike the condition adapter, the device
     * name view is not among them.
     */
    public AddTriggerAdapter(int layoutId) {
        super(layoutId);
        addChildClickViewIds(R.id.content);
        addChildClickViewIds(R.id.right);
        addChildClickViewIds(R.id.tvDelete);
    }

    public AddTriggerAdapter(int layoutId, @Nullable List<SceneEntity.TriggerListBean> data) {
        super(layoutId, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, SceneEntity.TriggerListBean item) {
        TextView tvName = holder.getView(R.id.tvDeviceName);
        TextView tvStatus = holder.getView(R.id.tvDeviceAction);
        TextView tvActionStatus = holder.getView(R.id.tvStatus);
        ImageView img = holder.getView(R.id.ivDeviceIcon);
        if (item.isDelete()) {
            EasySwipeMenuLayout easySwipeMenuLayout = holder.getView(R.id.es);
            easySwipeMenuLayout.resetStatus();
        }

        // The time point is checked first, so it wins when both conditions are set; an item with
        // neither gets nothing set.
        if (item.getTimePointCondition() != null) {
            tvName.setText(getContext().getString(R.string.time_point));
            img.setImageResource(R.drawable.icon_point);
            List<String> cateStr = new ArrayList<>();
            cateStr.add(getContext().getResources().getString(R.string.monday));
            cateStr.add(getContext().getResources().getString(R.string.tuesday));
            cateStr.add(getContext().getResources().getString(R.string.wednesday));
            cateStr.add(getContext().getResources().getString(R.string.thursday));
            cateStr.add(getContext().getResources().getString(R.string.friday));
            cateStr.add(getContext().getResources().getString(R.string.saturday));
            cateStr.add(getContext().getResources().getString(R.string.sunday));
            for (int i = 0; i < cateStr.size(); i++) {
                AutoDay autoDay = new AutoDay();
                autoDay.setName(cateStr.get(i));
                dayList.add(autoDay);
            }
            Integer timeType = item.getTimePointCondition().getTimeType();//   time type
            String time = item.getTimePointCondition().getPointTime();
            // Each value is a zero-based index into dayList, from 0 for Monday through 6 for
            // Sunday.
            weekList = item.getTimePointCondition().getDayOfWeek();

            // timeType is unboxed here and must not be null. Example: type 2 with time "07:00"
            // gives "07:00 " followed by the work-day string; types outside 1 to 5 set no text.
            switch (timeType) {
                case 1:
                    tvStatus.setText(time);
                    break;
                case 2:
                    tvStatus.setText(time + " " + getContext().getResources().getString(R.string.work_day));
                    break;
                case 3:
                    tvStatus.setText(time + " " + getContext().getResources().getString(R.string.weekend));
                    break;
                case 4:
                    tvStatus.setText(time + " " + getContext().getResources().getString(R.string.every_day));
                    break;
                // Custom days are joined with spaces: full names in a Chinese locale, otherwise
                // three-character prefixes. If the names start that way, days [4, 5] read "Fri
                // Sat" in English.
                case 5:
                    StringBuilder ss = new StringBuilder();
                    for (int i = 0; i < weekList.size(); i++) {
                        if (LocaleUtil.getLanguageStr(getContext()).contains("zh")) {
                            ss.append(dayList.get(weekList.get(i)).getName());
                            ss.append(" ");
                        } else {
                            ss.append(dayList.get(weekList.get(i)).getName().substring(0, 3));
                            ss.append(" ");
                        }
                    }

                    // Removes the final space. With no weekdays selected the builder is empty and
                    // nothing is appended.
                    tvStatus.setText(time + " " + (ss.length() > 0 ? ss.substring(0, ss.length() - 1) : ""));
                    break;
            }
            // Hidden for time points and shown again for device triggers, because recycled rows
            // keep the last visibility.
            tvActionStatus.setVisibility(View.GONE);
        } else if (item.getDeviceAttributeCondition() != null) {
            tvActionStatus.setVisibility(View.VISIBLE);
            tvName.setText(item.getDeviceAttributeCondition().getLocaleDeviceName(getContext()));
            ImageLoader.loadImage(getContext(), item.getDeviceAttributeCondition().getProductIcon(), img);
            tvStatus.setText(item.getDeviceAttributeCondition().triggerContext(getContext()));
            // The null check guards the boxed status; -1 replaces the trigger text with the
            // removal message in red.
            if (item.getDeviceAttributeCondition().getStatus() != null && item.getDeviceAttributeCondition().getStatus() == -1) {
                tvStatus.setText(getContext().getResources().getString(R.string.device_has_been_removed));
                tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
            }
        }
    }

}
