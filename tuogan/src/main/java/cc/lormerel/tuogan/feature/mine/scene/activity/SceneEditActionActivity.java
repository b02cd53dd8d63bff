/*
 * Shows the heater or the fan rows according to the product key, fills them from an incoming Cmd
 * if there is one, and lets the user pick temperature and wind. On save, each visible row writes
 * its part into a fresh SceneAction, whose Cmd goes back as JSON. The rows parse and write
 * commands themselves through parseActionBean and setActionBean, so this class only picks which
 * container's children take part. Default values are set before any parsing, so an action lacking
 * them still saves a value.
 */
package cc.lormerel.tuogan.feature.mine.scene.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.lormerel.iotkit.bean.http.Device;
import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.BaseActivity;
import cc.lormerel.tuogan.bean.model.BaseSceneActionBean;
import cc.lormerel.tuogan.bean.model.Cmd;
import cc.lormerel.tuogan.bean.model.SceneAction;
import cc.lormerel.tuogan.feature.device.DeviceViewModel;
import cc.lormerel.tuogan.feature.mine.scene.SceneViewModel;
import cc.lormerel.tuogan.iotkit.IotKitCommand;
import cc.lormerel.tuogan.utils.GsonUtils;
import cc.lormerel.tuogan.utils.model.DeviceModel;
import cc.lormerel.tuogan.widget.PickerViewHelper;
import cc.lormerel.tuogan.widget.SceneActionItemView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * 设备动作: what a scene action sets on the device of the "deviceId" and "productKey" extras:
 * a heater its power, screen and target temperature, a fan its power, swing and (the DC fan) wind
 * type. A "cmd" extra (a Cmd's JSON) is the action being edited. The new cmd goes back to the
 * scene editor as this screen's result, with the extras it came with.
 */
public class SceneEditActionActivity extends BaseActivity {
    @Inject
    SceneViewModel mSceneViewModel;

    @BindView(R.id.tv_scene_edit_action_device)
    TextView tvSceneEditActionDevice;
    @BindView(R.id.ll_scene_edit_action_heater)
    LinearLayout llSceneEditActionHeater;
    @BindView(R.id.ll_scene_edit_action_fan)
    LinearLayout llSceneEditActionFan;
    @BindView(R.id.sai_scene_edit_action_temperature)
    SceneActionItemView saiSceneEditActionTemperature;
    @BindView(R.id.sai_scene_edit_action_wind)
    SceneActionItemView saiSceneEditActionWind;

    /**
     * The rows of this device's kind.
     */
    private LinearLayout mItems;
    /**
     * Set from the extra in onCreate and given to both the parsed and the saved SceneAction.
     */
    private String mProductKey;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scene_edit_action;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key selects the heater rows, because neither fan key equals null.
        mProductKey = getIntent().getStringExtra("productKey");
        // The device is used only for the label: an unknown id shows the unbound text, and the
        // action can still be edited.
        Device device = DeviceViewModel.getsDeviceMap().get(getIntent().getStringExtra("deviceId"));
        tvSceneEditActionDevice.setText(device == null ? getString(R.string.scene_edit_device_unbound)
                : device.getDeviceNickname() != null ? device.getDeviceNickname() : device.getProductName());
        // Only the DC fan and the tower fan count as fans; any other key gets the heater rows.
        boolean fan = DeviceModel.KDY_INTELLIGENT_FAN_DC.equals(mProductKey) || DeviceModel.TOWER_FAN.equals(mProductKey);
        mItems = fan ? llSceneEditActionFan : llSceneEditActionHeater;
        (fan ? llSceneEditActionHeater : llSceneEditActionFan).setVisibility(View.GONE);
        // The wind row is hidden for the tower fan, and save skips hidden rows, so its cmd never
        // carries a wind type.
        saiSceneEditActionWind.setVisibility(DeviceModel.TOWER_FAN.equals(mProductKey) ? View.GONE : View.VISIBLE);
        // The defaults are 22 degrees and wind type 0; 22 matches the temperature picker's
        // starting index 17 plus offset 5.
        saiSceneEditActionTemperature.setCommandValue("22");
        saiSceneEditActionWind.setCommandValue("0");

        // Absent when a new action is being added, so the rows keep their defaults.
        String cmdJson = getIntent().getStringExtra("cmd");
        if (cmdJson != null) {
            SceneAction action = new SceneAction();
            action.setProductKey(mProductKey);
            action.setCmd(GsonUtils.fromJson(cmdJson, Cmd.class));
            // Every child of mItems is cast to SceneActionItemView, so the container must hold
            // only those views.
            for (int i = 0; i < mItems.getChildCount(); i++) {
                ((SceneActionItemView) mItems.getChildAt(i)).parseActionBean(action);
            }
            // The picked values stay as they were unless picked again.
            keepValue(saiSceneEditActionTemperature, action.getSetTemperature());
            // Parsing may overwrite the rows' command values; these calls put back the action's
            // own values where it has them.
            keepValue(saiSceneEditActionWind, action.getTypeofWind());
        }
    }

    /**
     * Copies only a non-null value, so a cmd without that field leaves the default in place.
     */
    private static void keepValue(SceneActionItemView item, BaseSceneActionBean bean) {
        if (bean != null && bean.getValue() != null) {
            item.setCommandValue(bean.getValue());
        }
    }

    /**
     * A picker of the labels; the value set is the label's index plus offset.
     */
    private void pick(SceneActionItemView item, int title, List<String> labels, int offset, int selected) {
        // options1 is the chosen index: picking "30°C" at index 25 stores 25 + 5 = 30.
        PickerViewHelper.createOptionView(this, getString(title), selected, labels, (options1, options2, options3, v) -> {
            item.setText(labels.get(options1));
            item.setCommandValue(String.valueOf(options1 + offset));
        }).show();
    }

    @OnClick({R.id.sai_scene_edit_action_temperature, R.id.sai_scene_edit_action_wind, R.id.btn_scene_edit_action_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sai_scene_edit_action_temperature:
                // 5 to 35 degrees
                List<String> degrees = new ArrayList<>();
                // Builds 31 labels, from "5°C" at index 0 to "35°C" at index 30.
                for (int t = 5; t <= 35; t++) {
                    degrees.add(t + "°C");
                }
                // Always opens at index 17, which is 22°C, whatever value the row holds.
                pick(saiSceneEditActionTemperature, R.string.scene_action_pick_temperature, degrees, 5, 17);
                break;
            case R.id.sai_scene_edit_action_wind:
                // With offset 0, the stored value is the index into CONTROL_TYPE_WIND_LIST.
                pick(saiSceneEditActionWind, R.string.scene_action_pick_wind,
                        Arrays.asList(IotKitCommand.CONTROL_TYPE_WIND_LIST), 0, 0);
                break;
            case R.id.btn_scene_edit_action_save:
                save();
                break;
            default:
                break;
        }
    }

    private void save() {
        SceneAction action = new SceneAction();
        action.setProductKey(mProductKey);
        // A fresh action, so only values from the visible rows end up in the cmd.
        for (int i = 0; i < mItems.getChildCount(); i++) {
            SceneActionItemView item = (SceneActionItemView) mItems.getChildAt(i);
            if (item.getVisibility() == View.VISIBLE) {
                item.setActionBean(action);
            }
        }
        // Copying the starting intent returns deviceId, productKey and any old cmd; putExtra then
        // replaces cmd with the new one.
        Intent data = new Intent(getIntent());
        data.putExtra("cmd", GsonUtils.toJson(action.getCmd()));
        setResult(RESULT_OK, data);
        finish();
    }
}
