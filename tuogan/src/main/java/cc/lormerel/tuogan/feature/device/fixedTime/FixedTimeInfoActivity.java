/*
 * Builds one timer for a device from the screen. onCreate reads the extras, sets up a 24-hour
 * TimePicker and one CheckBox per weekArray entry in the grid, and presets power on at 22. When a
 * schedule id is present, it fills the form from the existing cron and command. save rebuilds the
 * cron from the picker and boxes, builds a SceneAction from the switch and temperature items, and
 * calls add or edit depending on mScheduleId. The grid's child order must match weekArray, because
 * both showTimer and save map child i to day i + 1.
 */
package cc.lormerel.tuogan.feature.device.fixedTime;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridLayout;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import cc.lormerel.iotkit.bean.http.DeviceCrontabAddRes;
import cc.lormerel.iotkit.http.IotKitDeviceManager;
import cc.lormerel.iotkit.http.IotKitHttpCallback;
import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.AbstractActivity;
import cc.lormerel.tuogan.bean.model.Cmd;
import cc.lormerel.tuogan.bean.model.SceneAction;
import cc.lormerel.tuogan.utils.GsonUtils;
import cc.lormerel.tuogan.utils.ToastUtils;
import cc.lormerel.tuogan.widget.PickerViewHelper;
import cc.lormerel.tuogan.widget.SceneActionItemView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A fixed timer of the device of the "intent_device_id" extra: the time of day, the weekdays it
 * repeats on and what it does (power on at a target temperature, or off). With the "scheduleId",
 * "actionCron" and "actionJson" extras of a listed timer it edits that one (crontab/edit), else it
 * adds one (crontab/add). The cron is "0 minute hour ? * days", days 1 (周一) to 7 (周日) as in
 * weekArray, or "*" for every day, as GetJsonDataUtil reads it back.
 */
public class FixedTimeInfoActivity extends AbstractActivity {
    /**
     * The order sets the day numbers: index 0 is day 1 and index 6 is day 7.
     */
    public static final String[] weekArray = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    @BindView(R.id.tp_fixed_time_info)
    TimePicker tpFixedTimeInfo;
    @BindView(R.id.gl_fixed_time_info_week)
    GridLayout glFixedTimeInfoWeek;
    @BindView(R.id.sai_fixed_time_info_switch)
    SceneActionItemView saiFixedTimeInfoSwitch;
    @BindView(R.id.sai_fixed_time_info_temperature)
    SceneActionItemView saiFixedTimeInfoTemperature;

    private String mDeviceId;
    private String mProductKey;
    /**
     * Null means a new timer; a value makes onCreate load the existing timer and save call edit
     * instead of add.
     */
    private String mScheduleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // Without extras the ids stay null and the form opens as a new timer.
        if (bundle != null) {
            mDeviceId = bundle.getString("intent_device_id");
            mProductKey = bundle.getString("intent_product_key");
            mScheduleId = bundle.getString("scheduleId");
        }
        tpFixedTimeInfo.setIs24HourView(true);
        for (String day : weekArray) {
            CheckBox box = new CheckBox(this);
            box.setText(day);
            glFixedTimeInfoWeek.addView(box);
        }
        saiFixedTimeInfoSwitch.setChecked(true);
        // 22 matches the picker's default position 17, which stands for 5 + 17 degrees.
        saiFixedTimeInfoTemperature.setCommandValue("22");
        if (mScheduleId != null) {
            // bundle is non-null here, because mScheduleId can only come from it.
            showTimer(bundle.getString("actionCron"), bundle.getString("actionJson"));
        }
    }

    /**
     * Shows the listed timer: its time and days from the cron, its action from the command.
     */
    private void showTimer(String cron, String cmdJson) {
        // Fields follow the format that save writes: for "0 30 07 ? * 1,3,5", index 1 is the
        // minute 30, index 2 the hour 7 and index 5 the days.
        String[] fields = cron.split(" ");
        tpFixedTimeInfo.setCurrentHour(Integer.parseInt(fields[2]));
        tpFixedTimeInfo.setCurrentMinute(Integer.parseInt(fields[1]));
        // With "*" the split gives just ["*"], so the check below tests for "*" itself to tick all
        // seven boxes.
        List<String> days = Arrays.asList(fields[5].split(","));
        for (int i = 0; i < weekArray.length; i++) {
            ((CheckBox) glFixedTimeInfoWeek.getChildAt(i)).setChecked("*".equals(fields[5]) || days.contains(String.valueOf(i + 1)));
        }
        SceneAction action = new SceneAction();
        // The command JSON is wrapped in a SceneAction so the item views can read it the same way
        // as a scene action.
        action.setCmd(GsonUtils.fromJson(cmdJson, Cmd.class));
        saiFixedTimeInfoSwitch.parseActionBean(action);
        // A power-off command carries no temperature, so the temperature item keeps its 22
        // default.
        if (action.getSetTemperature() != null) {
            saiFixedTimeInfoTemperature.parseActionBean(action);
            saiFixedTimeInfoTemperature.setCommandValue(action.getSetTemperature().getValue());
        }
    }

    @OnClick({R.id.sai_fixed_time_info_temperature, R.id.btn_fixed_time_info_save})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.sai_fixed_time_info_temperature) {
            // 5 to 35 degrees
            List<String> labels = new ArrayList<>();
            // Makes 31 labels, where index i stands for i + 5 degrees; for example, index 17 is
            // 22°C.
            for (int t = 5; t <= 35; t++) {
                labels.add(t + "°C");
            }
            PickerViewHelper.createOptionView(this, getString(R.string.scene_action_pick_temperature), 17, labels,
                    (options1, options2, options3, v) -> {
                        saiFixedTimeInfoTemperature.setText(labels.get(options1));
                        // The value sent is worked out from the index, not parsed from the label.
                        saiFixedTimeInfoTemperature.setCommandValue(String.valueOf(options1 + 5));
                    }).show();
        } else {
            save();
        }
    }

    private void save() {
        StringBuilder days = new StringBuilder();
        // Joins the ticked days with commas; for example, Monday, Wednesday and Friday give
        // "1,3,5".
        for (int i = 0; i < weekArray.length; i++) {
            if (((CheckBox) glFixedTimeInfoWeek.getChildAt(i)).isChecked()) {
                days.append(days.length() == 0 ? "" : ",").append(i + 1);
            }
        }
        // A timer with no day is refused before any request is sent.
        if (days.length() == 0) {
            ToastUtils.showShort(R.string.fixed_time_info_no_day);
            return;
        }
        // All seven days make "1,2,3,4,5,6,7", 13 characters long, which is written as "*"; fewer
        // days stay as listed. %02d pads, so 7:05 gives "0 05 07 ? * ...".
        String cron = String.format("0 %02d %02d ? * %s", tpFixedTimeInfo.getCurrentMinute(),
                tpFixedTimeInfo.getCurrentHour(), days.length() == 13 ? "*" : days);
        // Power off carries no temperature.
        SceneAction action = new SceneAction();
        action.setProductKey(mProductKey);
        saiFixedTimeInfoSwitch.setActionBean(action);
        // The switch's part is always set, and the temperature is added only when the switch item
        // is on.
        if (saiFixedTimeInfoSwitch.getChecked()) {
            saiFixedTimeInfoTemperature.setActionBean(action);
        }
        String cmd = GsonUtils.toJson(action.getCmd());
        IotKitHttpCallback<DeviceCrontabAddRes> callback = new IotKitHttpCallback<DeviceCrontabAddRes>() {
            @Override
            public void onSuccess(DeviceCrontabAddRes data) {
                ToastUtils.showShort(R.string.save_success);
                finish();
            }

            @Override
            public void onError(String code, String msg) {
                ToastUtils.showShort(msg);
            }
        };
        // Both paths share one callback: success toasts and closes the screen, and an error shows
        // the server's message and stays.
        if (mScheduleId == null) {
            IotKitDeviceManager.getInstance().deviceCrontabAdd(mDeviceId, cron, cmd, callback);
        } else {
            IotKitDeviceManager.getInstance().deviceCrontabEdit(mScheduleId, mDeviceId, cron, cmd, callback);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fixed_time_info;
    }
}
