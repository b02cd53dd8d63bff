/*
 * Shows and controls a convection heater from a WallHangingModel report. initDeviceParams copies
 * each reported value into a field and uses 0 for any that are missing. viewChanged draws the
 * fields onto the thermometer view, the power, gear, screen and child-lock buttons and the timing
 * bar. onViewClicked sends one command per tap and leaves the fields as they were, so the screen
 * follows the next report rather than the tap.
 */
package cc.lormerel.tuogan.feature.device;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.iotkit.IotKitConstant;
import cc.lormerel.tuogan.iotkit.model.WallHangingModel;
import cc.lormerel.tuogan.view.HeaterView;
import cc.lormerel.tuogan.view.RTextView;

/**
 * 对流取暖器: power, gear, screen, child lock, target temperature and the countdown shutdown.
 */
public class ConvectionHeaterActivity extends BaseDeviceControlActivity<WallHangingModel> {

    @BindView(R.id.heater_view)
    HeaterView mHeaterView;
    @BindView(R.id.rtv_device_switch_status)
    RTextView mRtvDeviceSwitchStatus;
    @BindView(R.id.rtv_convection_gears)
    RTextView mRtvConvectionGears;
    @BindView(R.id.rtv_device_screen_status)
    RTextView mRtvScreenStatus;
    @BindView(R.id.rtv_device_children_lock)
    RTextView mRtvDeviceChildrenLock;
    /**
     * Kept as a float and cut to an int when drawn, so 19.9 shows as 19.
     */
    private float currentTemperature;
    private int powerMode;
    private int screenSwitch;
    private int childLock;
    /**
     * Passed unchanged to the timing bar. It is 0 when the report has none.
     */
    private int fixTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHeaterView(mHeaterView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_convection_heater;
    }

    @Override
    public void initTimingSeekBar() {
        // Moves of the timing bar are sent as TIMING_SHUTDOWN through mIotKitCommand.
        mTimingSeekBar.setSeekBarCommand(mIotKitCommand, IotKitConstant.TIMING_SHUTDOWN);
    }

    @Override
    public void viewChanged() {
        // The current temperature is drawn as a whole number, while the target is drawn as the
        // inherited setTemperature holds it.
        mHeaterView.setCurrentTemperature((int) currentTemperature);
        mHeaterView.setTargetTemperature(setTemperature);
        switchChanged(mRtvDeviceSwitchStatus);
        powerModeChanged(mRtvConvectionGears, powerMode);
        screenChanged(mRtvScreenStatus, screenSwitch);
        childLockChanged(mRtvDeviceChildrenLock, childLock);
        mTimingSeekBar.seekBarChanged(fixTime);
    }

    @Override
    protected void initDeviceParams(WallHangingModel deviceDataModel) {
        // Every optional property is null-checked before its string is parsed, and a missing one
        // reads as 0.
        WallHangingModel.ParamsBean paramsBean = deviceDataModel.getParams();
        currentTemperature = paramsBean.getCurrentTemperature() != null ? Float.parseFloat(paramsBean.getCurrentTemperature().getValue()) : 0;
        // setTemperature, deviceSwitch and onlineState are inherited fields that this method fills
        // alongside its own.
        setTemperature = paramsBean.getSetTemperature();
        deviceSwitch = paramsBean.getSwitch() != null ? Integer.parseInt(paramsBean.getSwitch().getValue()) : 0;
        powerMode = paramsBean.getControlGear() != null ? Integer.parseInt(paramsBean.getControlGear().getValue()) : 0;
        screenSwitch = paramsBean.getScreenSwitch() != null ? Integer.parseInt(paramsBean.getScreenSwitch().getValue()) : 0;
        childLock = paramsBean.getChildLockSwitch() != null ? Integer.parseInt(paramsBean.getChildLockSwitch().getValue()) : 0;
        fixTime = paramsBean.getTimingShutdown() != null ? Integer.parseInt(paramsBean.getTimingShutdown().getValue()) : 0;
        onlineState = paramsBean.getOnlineStatus();
    }

    @OnClick({R.id.rtv_device_switch_status, R.id.rtv_convection_gears, R.id.rtv_device_screen_status, R.id.rtv_device_children_lock})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rtv_device_switch_status:
                setDeviceSwitch();
                break;
            case R.id.rtv_convection_gears:
                // Gives sendPowerMode the gear shown now, rather than a computed next gear.
                mIotKitCommand.sendPowerMode(powerMode);
                break;
            case R.id.rtv_device_screen_status:
                // Inverts the last reported state: 0 sends 1, and anything else sends 0.
                mIotKitCommand.sendCommand(IotKitConstant.SCREEN_SWITCH, screenSwitch == 0 ? 1 : 0, null);
                break;
            case R.id.rtv_device_children_lock:
                // Toggles in the same way as the screen, based on the reported child-lock value.
                mIotKitCommand.sendCommand(IotKitConstant.CHILD_LOCK_SWITCH, childLock == 0 ? 1 : 0, null);
                break;
        }
    }
}
