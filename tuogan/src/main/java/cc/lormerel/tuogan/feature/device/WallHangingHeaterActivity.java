/*
 * Controls a wall-hanging heater on top of the base device-control activity. initDeviceParams
 * turns the device's reported params into plain fields, and viewChanged draws those fields onto
 * the dial, the buttons and the timer bar. Clicks send commands through mIotKitCommand, each built
 * from the same fields. A click sends the next value without touching the fields; in this class
 * they change only in initDeviceParams.
 */
package cc.lormerel.tuogan.feature.device;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.iotkit.IotKitCommand;
import cc.lormerel.tuogan.iotkit.IotKitConstant;
import cc.lormerel.tuogan.iotkit.model.WallHangingModel;
import cc.lormerel.tuogan.utils.model.DeviceModel;
import cc.lormerel.tuogan.view.RTextView;
import cc.lormerel.tuogan.view.WallHangingHeaterView;

/**
 * 壁挂取暖器: power, the fan / low heat / high heat gear, screen, swing, target temperature and the
 * countdown shutdown.
 */
public class WallHangingHeaterActivity extends BaseDeviceControlActivity<WallHangingModel> {

    @BindView(R.id.wall_hanging_heater_view)
    WallHangingHeaterView mWallHangingHeaterView;
    @BindView(R.id.rtv_device_switch_status)
    RTextView mRtvDeviceSwitchStatus;
    @BindView(R.id.rtv_convection_gears)
    RTextView mRtvConvectionGears;
    @BindView(R.id.rtv_device_screen_status)
    RTextView mRtvScreenStatus;
    @BindView(R.id.rtv_device_swing)
    RTextView mRtvDeviceSwing;
    /**
     * Reported room temperature; only its integer part is shown.
     */
    private float currentTemperature;
    /**
     * Gear index into both CONTROL_GEAR_ICON_LIST and WALL_CONTROL_GEAR_TEXT_LIST, so it must stay
     * within both arrays.
     */
    private int heatLevel;
    /**
     * 0 means off for screenSwitch and swingSwitch; any other value counts as on when toggling.
     */
    private int screenSwitch;
    private int swingSwitch;
    /**
     * Countdown value handed to the timing seek bar.
     */
    private int fixTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHeaterView(mWallHangingHeaterView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wall_hanging_heater;
    }

    @Override
    public void initTimingSeekBar() {
        // The timing bar sends its own TIMING_SHUTDOWN commands through the same mIotKitCommand.
        mTimingSeekBar.setSeekBarCommand(mIotKitCommand, IotKitConstant.TIMING_SHUTDOWN);
    }

    @Override
    public void viewChanged() {
        // The cast truncates, so 21.8 shows as 21.
        mWallHangingHeaterView.setCurrentTemperature((int) currentTemperature);
        mWallHangingHeaterView.setTargetTemperature(setTemperature);
        switchChanged(mRtvDeviceSwitchStatus);
        // Icon and text are both picked by heatLevel, so a level outside the arrays throws here.
        mRtvConvectionGears.setIconNormal(IotKitCommand.CONTROL_GEAR_ICON_LIST[heatLevel]);
        mRtvConvectionGears.setText(IotKitCommand.WALL_CONTROL_GEAR_TEXT_LIST[heatLevel]);
        screenChanged(mRtvScreenStatus, screenSwitch);
        swingChanged(mRtvDeviceSwing, swingSwitch);
        mTimingSeekBar.seekBarChanged(fixTime);
    }

    @Override
    protected void initDeviceParams(WallHangingModel deviceDataModel) {
        WallHangingModel.ParamsBean paramsBean = deviceDataModel.getParams();
        // A missing param falls back to 0; a present one must hold a number string, or parsing
        // throws.
        currentTemperature = paramsBean.getCurrentTemperature() != null ? Float.parseFloat(paramsBean.getCurrentTemperature().getValue()) : 0;
        // setTemperature and onlineState are taken from the bean as they are, with no fallback.
        setTemperature = paramsBean.getSetTemperature();
        deviceSwitch = paramsBean.getSwitch() != null ? Integer.parseInt(paramsBean.getSwitch().getValue()) : 0;
        heatLevel = paramsBean.getControlGear() != null ? Integer.parseInt(paramsBean.getControlGear().getValue()) : 0;
        screenSwitch = paramsBean.getScreenSwitch() != null ? Integer.parseInt(paramsBean.getScreenSwitch().getValue()) : 0;
        swingSwitch = paramsBean.getSwingingState() != null ? Integer.parseInt(paramsBean.getSwingingState().getValue()) : 0;
        fixTime = paramsBean.getTimingShutdown() != null ? Integer.parseInt(paramsBean.getTimingShutdown().getValue()) : 0;
        onlineState = paramsBean.getOnlineStatus();
    }

    @OnClick({R.id.rtv_device_switch_status, R.id.rtv_convection_gears, R.id.rtv_device_screen_status, R.id.rtv_device_swing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rtv_device_switch_status:
                setDeviceSwitch();
                break;
            case R.id.rtv_convection_gears:
                // fan, low heat, high heat, then fan again
                int maxLevel = DeviceModel.getMaxHeatLevel(mIotKitCommand.getDevice().getProductKey());
                // With maxLevel 2 the values go 0, 1, 2, 0; a reported level above the maximum
                // also wraps to 0.
                mIotKitCommand.sendCommand(IotKitConstant.HEAT_LEVEL, heatLevel >= maxLevel ? 0 : heatLevel + 1, null);
                break;
            case R.id.rtv_device_screen_status:
                // 0 sends 1 and anything else sends 0; no callback is passed.
                mIotKitCommand.sendCommand(IotKitConstant.SCREEN_SWITCH, screenSwitch == 0 ? 1 : 0, null);
                break;
            case R.id.rtv_device_swing:
                mIotKitCommand.sendCommand(IotKitConstant.SWINGING_STATE, swingSwitch == 0 ? 1 : 0, null);
                break;
        }
    }
}
