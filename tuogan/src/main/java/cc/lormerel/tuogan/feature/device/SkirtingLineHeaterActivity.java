/*
 * Shows and controls a heater. initDeviceParams copies the device's parameter bean into plain
 * fields, and sets each missing parameter to 0. viewChanged then pushes those fields into the
 * temperature dial, the four status buttons and the timing seek bar. Button taps never write the
 * fields: they only send a command through mIotKitCommand, so the shown state changes only when
 * initDeviceParams runs again. deviceSwitch, setTemperature, onlineState, mTimingSeekBar and
 * mIotKitCommand belong to BaseDeviceControlActivity.
 */
package cc.lormerel.tuogan.feature.device;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.iotkit.model.WallHangingModel;
import cc.lormerel.tuogan.view.RTextView;
import cc.lormerel.tuogan.view.SkirtingLineHeaterView;

/**
 * 描述:踢脚线
 *
 */

public class SkirtingLineHeaterActivity extends BaseDeviceControlActivity<WallHangingModel> {


    @BindView(R.id.skirting_line_heater_view)
    SkirtingLineHeaterView mSkirtingLineHeaterView;
    @BindView(R.id.rtv_convection_gears)
    RTextView mRtvConvectionGears;
    @BindView(R.id.rtv_device_switch_status)
    RTextView mRtvDeviceSwitchStatus;
    @BindView(R.id.rtv_device_children_lock)
    RTextView mRtvDeviceChildrenLock;
    @BindView(R.id.rtv_device_sleep_mode)
    RTextView mRtvDeviceSleepMode;
    /**
     * Parsed as a float from the parameter's string value, but shown on the dial as an int.
     */
    private float currentTemperature;
    private int powerMode;
    /**
     * Timing-shutdown value that each viewChanged hands to the seek bar.
     */
    private int fixTime;
    /**
     * 童锁
     */
    private int childLock;
    /**
     * 睡眠模式屏显相关的
     */
    private int screenSwitch;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHeaterView(mSkirtingLineHeaterView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_skirting_line_heater;
    }

    @Override
    public void initTimingSeekBar() {
        // Binds the seek bar to the "TimingShutdown" property, the same one initDeviceParams reads
        // into fixTime.
        mTimingSeekBar.setSeekBarCommand(mIotKitCommand, "TimingShutdown");
    }

    @Override
    public void viewChanged() {
        changeCtrlView();
        sleepChanged();
        powerModeChanged(mRtvConvectionGears, powerMode);
        switchChanged(mRtvDeviceSwitchStatus);
        childLockChange();
        mTimingSeekBar.seekBarChanged(fixTime);
    }

    private void changeCtrlView() {
        // The cast truncates toward zero, e.g. 23.7 becomes 23 and -0.5 becomes 0.
        mSkirtingLineHeaterView.setCurrentTemperature((int) currentTemperature);
        // The target comes from the base-class field that initDeviceParams assigns.
        mSkirtingLineHeaterView.setTargetTemperature(super.setTemperature);
    }


    private void sleepChanged() {
        if (screenSwitch == 1) {
            mRtvDeviceSleepMode.setIconNormal(R.drawable.app_images_device_sleep_open);
            mRtvDeviceSleepMode.setText(R.string.device_screen_on);
        } else {
            mRtvDeviceSleepMode.setIconNormal(R.drawable.app_images_device_sleep_off);
            mRtvDeviceSleepMode.setText(R.string.device_screen_off);
        }
    }

    private void childLockChange() {
        if (childLock == 0) {
            mRtvDeviceChildrenLock.setIconNormal(R.drawable.app_images_device_child_lock_off);
            mRtvDeviceChildrenLock.setText("童锁关");
        } else {
            mRtvDeviceChildrenLock.setIconNormal(R.drawable.app_images_device_child_lock_open);
            mRtvDeviceChildrenLock.setText("童锁开");
        }
    }

    @Override
    protected void initDeviceParams(WallHangingModel deviceDataModel) {
        WallHangingModel.ParamsBean paramsBean = deviceDataModel.getParams();
        // Each parameter is optional. A null object leaves its field at 0, while a present one has
        // its string value parsed, so a non-numeric value throws NumberFormatException here.
        currentTemperature = paramsBean.getCurrentTemperature() != null ? Float.parseFloat(paramsBean.getCurrentTemperature().getValue()) : 0;
        // Stored as returned, without the null-to-0 default that the other fields get.
        setTemperature = paramsBean.getSetTemperature();
        deviceSwitch = paramsBean.getSwitch() != null ? Integer.parseInt(paramsBean.getSwitch().getValue()) : 0;
        powerMode = paramsBean.getControlGear() != null ? Integer.parseInt(paramsBean.getControlGear().getValue()) : 0;
        childLock = paramsBean.getChildLockSwitch() != null ? Integer.parseInt(paramsBean.getChildLockSwitch().getValue()) : 0;
        fixTime = paramsBean.getTimingShutdown() != null ? Integer.parseInt(paramsBean.getTimingShutdown().getValue()) : 0;
        screenSwitch = paramsBean.getScreenSwitch() != null ? Integer.parseInt(paramsBean.getScreenSwitch().getValue()) : 0;
        onlineState = paramsBean.getOnlineStatus();

    }

    @OnClick({R.id.rtv_convection_gears, R.id.rtv_device_switch_status, R.id.rtv_device_children_lock, R.id.rtv_device_sleep_mode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rtv_convection_gears:
                // Sends the current gear as read. Any change of gear is left to sendPowerMode.
                mIotKitCommand.sendPowerMode(powerMode);
                break;
            case R.id.rtv_device_switch_status:
                // Switching on or off is handled entirely by the base class.
                setDeviceSwitch();
                break;
            case R.id.rtv_device_children_lock:
                // Toggles between 0 and 1, e.g. a current value of 0 sends 1 and a value of 2
                // sends 0.
                int value2 = childLock == 0 ? 1 : 0;
                mIotKitCommand.sendCommand("ChildLockSwitch", value2, null);
                break;
            case R.id.rtv_device_sleep_mode:
                int value = screenSwitch == 0 ? 1 : 0;
                mIotKitCommand.sendCommand("ScreenSwitch", value, null);
                break;
        }
    }


}
