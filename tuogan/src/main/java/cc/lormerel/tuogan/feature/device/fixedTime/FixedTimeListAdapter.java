/*
 * Renders each timer schedule as a row. The command JSON is parsed into Cmd to build the action
 * text, the cron expression supplies the weekday and time text, and the status picks the text
 * colour and toggle icon. The product key given at construction is passed to
 * GetJsonDataUtil.parseCmd for every row.
 */
package cc.lormerel.tuogan.feature.device.fixedTime;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cc.lormerel.iotkit.bean.http.CrontabListInfo;
import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.bean.model.Cmd;
import cc.lormerel.tuogan.utils.GetJsonDataUtil;
import cc.lormerel.tuogan.utils.GsonUtils;
import cc.lormerel.tuogan.utils.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FixedTimeListAdapter extends BaseQuickAdapter<CrontabListInfo, BaseViewHolder> {

    private final String mProductKey;

    public FixedTimeListAdapter(int layoutResId, @Nullable List<CrontabListInfo> data, String productKey) {
        super(layoutResId, data);
        this.mProductKey = productKey;
    }

    @Override
    protected void convert(BaseViewHolder helper, CrontabListInfo item) {
        Cmd cmd = GsonUtils.fromJson(item.getCmd(), Cmd.class);
        String cron = item.getCron();
        String aSwitch = "";
        // A command without a switch gets no prefix; switch value "1" puts "开|" before the other
        // actions, and any other value puts "关" with no separator.
        if (cmd.getSwitch() != null) {
            boolean b = cmd.getSwitch().getValue().equals("1");
            aSwitch = (b ? "开" : "关");
            if (b) aSwitch += "|";
        }

        helper.setText(R.id.tv_fixed_time_list_item_status, aSwitch + GetJsonDataUtil.parseCmd(cmd, mProductKey));
        // Example: weekday text W and time text T render as "(W)T".
        helper.setText(R.id.tv_fixed_time_list_item_loop, "(" + GetJsonDataUtil.parseCron2Week(cron) + ")" + GetJsonDataUtil.parseCron2Time(cron));
        // Registers the icon for item-child clicks, which the activity's
        // setOnItemChildClickListener handles to toggle the status.
        helper.addOnClickListener(R.id.iv_fixed_time_list_item);
        // Status 0 is drawn as disabled, with grey text and the unselected icon; any other value
        // uses the opaque colour 0xFFFFCA0A and the checked icon.
        if (item.getStatus() == 0) {
            helper.setTextColor(R.id.tv_fixed_time_list_item_status, Color.GRAY);
            ImageLoader.loadLocalImage(mContext, R.drawable.unselected, (ImageView) helper.getView(R.id.iv_fixed_time_list_item));
        } else {
            helper.setTextColor(R.id.tv_fixed_time_list_item_status, Color.parseColor("#FFFFCA0A"));
            ImageLoader.loadLocalImage(mContext, R.drawable.checked, (ImageView) helper.getView(R.id.iv_fixed_time_list_item));
        }
    }
}
