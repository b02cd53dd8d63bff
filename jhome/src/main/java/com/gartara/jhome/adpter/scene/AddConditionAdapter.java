/*
 * Binds scene condition items to swipe-menu rows; each item carries either a time range or a
 * device attribute condition. A time range row gets a fixed title and icon, plus text made of the
 * start time, the value DataUtils.compare derives from start and end, and a day description chosen
 * by time type. A device row shows the device name, icon and conditionContext text, with a red
 * removal notice for status -1. The layout-only constructor registers the row and swipe-menu views
 * for child clicks.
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
import com.gartara.jhome.model.scene.AutoDay;
import com.gartara.jhome.utils.ImageLoader;
import com.gartara.jhome.utils.app.LocaleUtil;
import com.gartara.jhome.utils.data.DataUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:  条件Adapter
 */
public class AddConditionAdapter extends BaseQuickAdapter<SceneEntity.ConditionListBean, BaseViewHolder> {
    /**
     * Weekday names with Monday first; a day-of-week value n selects entry n, so 0 is Monday and 6
     * is Sunday.
     */
    List<AutoDay> dayList = new ArrayList<>();
    /**
     * Holds the day-of-week list of the item being bound; it is replaced on each time range bind.
     */
    List<Integer> weekList = new ArrayList<>();


    public AddConditionAdapter(int layoutId, @Nullable List<SceneEntity.ConditionListBean> data) {
        super(layoutId, data);
    }

    public AddConditionAdapter(int layoutId) {
        super(layoutId);
        addChildClickViewIds(R.id.tvDeviceName);
        addChildClickViewIds(R.id.content);
        addChildClickViewIds(R.id.right);
        addChildClickViewIds(R.id.tvDelete);
    }


    @Override
    protected void convert(BaseViewHolder holder, SceneEntity.ConditionListBean item) {
        TextView tvName = holder.getView(R.id.tvDeviceName);
        TextView tvStatus = holder.getView(R.id.tvDeviceAction);
        TextView tvActionStatus = holder.getView(R.id.tvStatus);
        ImageView img = holder.getView(R.id.ivDeviceIcon);
        if (item.isDelete()) {
            EasySwipeMenuLayout easySwipeMenuLayout = holder.getView(R.id.es);
            easySwipeMenuLayout.resetStatus();
        }
        // The time range is checked first, so an item carrying both conditions shows as a time
        // range; an item with neither gets no text or icon set.
        if (item.getTimeRangeCondition() != null) {
            tvName.setText(getContext().getString(R.string.time_range));
            img.setImageResource(R.drawable.icon_range);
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
            String ss="";

            Integer timeType = item.getTimeRangeCondition().getTimeType();//   time type
            String startTime = item.getTimeRangeCondition().getStartTime();
            String endTime = item.getTimeRangeCondition().getEndTime();
            weekList = item.getTimeRangeCondition().getDayOfWeek();
            // Times are read as HH:mm: "08:30" splits into hour "08" (characters 0-2) and minute
            // "30" (characters 3-5); a string shorter than five characters throws
            // StringIndexOutOfBoundsException.
            String s = DataUtils.compare(startTime.substring(0, 2), startTime.substring(3, 5), endTime.substring(0, 2), endTime.substring(3, 5));
            // The switch unboxes timeType, so it must not be null; values outside 1 to 5 set no
            // status text.
            switch (timeType) {
                case 1:
                    tvStatus.setText(startTime + "-" + s);
                    break;
                case 2:
                    tvStatus.setText(startTime + "-" + s + " " + getContext().getResources().getString(R.string.work_day));
                    break;
                case 3:
                    tvStatus.setText(startTime + "-" + s + " " + getContext().getResources().getString(R.string.weekend));
                    break;
                case 4:
                    tvStatus.setText(startTime + "-" + s + " " + getContext().getResources().getString(R.string.every_day));
                    break;
                case 5:
                    // Each listed index is looked up in dayList. If the names are Monday and
                    // Wednesday, an English locale turns weekList [0, 2] into "Mon Wed " before
                    // trimming, while a Chinese locale keeps the full names.
                    for (int i = 0; i < weekList.size(); i++) {
                        if (LocaleUtil.getLanguageStr(getContext()).contains("zh")) {
                            ss = String.format("%s%s ", ss, dayList.get(weekList.get(i)).getName());
                        } else {
                            // substring(0, 3) needs day names of at least three characters.
                            ss += dayList.get(weekList.get(i)).getName().substring(0, 3) + " ";
                        }
                    }
                    // Drops the trailing space. An empty weekday list leaves ss empty as it is.
                    tvStatus.setText(startTime + "-" + s + " " + (ss.isEmpty() ? ss : ss.substring(0, ss.length() - 1)));
                    break;
            }
            // The extra status view is used only by device conditions.
            tvActionStatus.setVisibility(View.GONE);
        } else if (item.getDeviceAttributeCondition() != null) {
            tvActionStatus.setVisibility(View.VISIBLE);
            tvName.setText(item.getDeviceAttributeCondition().getLocaleDeviceName(getContext()));
            ImageLoader.loadImage(getContext(), item.getDeviceAttributeCondition().getProductIcon(), img);
            tvStatus.setText(item.getDeviceAttributeCondition().conditionContext(getContext()));
            // The null check guards the boxed status; -1 overrides the condition text set just
            // above with the removal message in red.
            if (item.getDeviceAttributeCondition().getStatus() != null && item.getDeviceAttributeCondition().getStatus() == -1) {
                tvStatus.setText(getContext().getResources().getString(R.string.device_has_been_removed));
                tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
            }
        }
    }
}
