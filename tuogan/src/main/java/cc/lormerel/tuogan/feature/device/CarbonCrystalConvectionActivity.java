/*
 * Shows and controls a convection heater from a WallHangingModel report. initDeviceParams copies
 * the reported values into fields. viewChanged draws those fields onto the thermometer view, the
 * four toggle buttons and the timing bar. onViewClicked turns a tap into a command through
 * mIotKitCommand but leaves the fields alone, so the screen changes only when new values pass
 * through initDeviceParams and viewChanged runs again. A missing parameter falls back to 0.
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
 * 碳晶对流电暖器 (both kinds share one product key): power, gear, screen, humidifier, target
 * temperature and the countdown shutdown.
 */
public class CarbonCrystalConvectionActivity extends BaseDeviceControlActivity<WallHangingModel> {

    @BindView(R.id.heater_view)
    HeaterView mHeaterView;
    @BindView(R.id.rtv_device_switch_status)
    RTextView mRtvDeviceSwitchStatus;
    @BindView(R.id.rtv_convection_gears)
    RTextView mRtvConvectionGears;
    @BindView(R.id.rtv_device_screen_status)
    RTextView mRtvScreenStatus;
    @BindView(R.id.rtv_device_humidifier)
    RTextView mRtvDeviceHumidifier;
    /**
     * Reported room temperature, parsed from a string and kept as a float. viewChanged cuts it to
     * a whole number, so 21.7 shows as 21.
     */
    private float currentTemperature;
    private int powerMode;
    private int screenSwitch;
    private int humidifierSwitch;
    /**
     * Reported shutdown countdown, passed unchanged to the timing bar. It is 0 when the report has
     * none.
     */
    private int fixTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHeaterView(mHeaterView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_carbon_crystal_convection;
    }

    @Override
    public void initTimingSeekBar() {
        // Moves of the timing bar go out as the TIMING_SHUTDOWN property through the same command
        // object the buttons use.
        mTimingSeekBar.setSeekBarCommand(mIotKitCommand, IotKitConstant.TIMING_SHUTDOWN);
    }

    @Override
    public void viewChanged() {
        mHeaterView.setCurrentTemperature((int) currentTemperature);
        mHeaterView.setTargetTemperature(setTemperature);
        switchChanged(mRtvDeviceSwitchStatus);
        powerModeChanged(mRtvConvectionGears, powerMode);
        screenChanged(mRtvScreenStatus, screenSwitch);
        // Only 1 counts as running. Every other value, including the default 0, is drawn as off.
        if (humidifierSwitch == 1) {
            mRtvDeviceHumidifier.setIconNormal(R.drawable.humidifier_open);
            mRtvDeviceHumidifier.setText(R.string.device_humidifier_on);
        } else {
            mRtvDeviceHumidifier.setIconNormal(R.drawable.humidifier_off);
            mRtvDeviceHumidifier.setText(R.string.device_humidifier_off);
        }
        mTimingSeekBar.seekBarChanged(fixTime);
    }

    @Override
    protected void initDeviceParams(WallHangingModel deviceDataModel) {
        // Each optional property below is null-checked before its string value is parsed, and a
        // missing one reads as 0. setTemperature and onlineState are inherited fields and are
        // stored as the getters return them, without parsing.
        WallHangingModel.ParamsBean paramsBean = deviceDataModel.getParams();
        currentTemperature = paramsBean.getCurrentTemperature() != null ? Float.parseFloat(paramsBean.getCurrentTemperature().getValue()) : 0;
        setTemperature = paramsBean.getSetTemperature();
        deviceSwitch = paramsBean.getSwitch() != null ? Integer.parseInt(paramsBean.getSwitch().getValue()) : 0;
        powerMode = paramsBean.getControlGear() != null ? Integer.parseInt(paramsBean.getControlGear().getValue()) : 0;
        screenSwitch = paramsBean.getScreenSwitch() != null ? Integer.parseInt(paramsBean.getScreenSwitch().getValue()) : 0;
        humidifierSwitch = paramsBean.getHumidifierSwitch() != null ? Integer.parseInt(paramsBean.getHumidifierSwitch().getValue()) : 0;
        fixTime = paramsBean.getTimingShutdown() != null ? Integer.parseInt(paramsBean.getTimingShutdown().getValue()) : 0;
        onlineState = paramsBean.getOnlineStatus();
    }

    @OnClick({R.id.rtv_device_switch_status, R.id.rtv_convection_gears, R.id.rtv_device_screen_status, R.id.rtv_device_humidifier})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rtv_device_switch_status:
                setDeviceSwitch();
                break;
            case R.id.rtv_convection_gears:
                // Passes the gear that is shown now, not a new one, to sendPowerMode.
                mIotKitCommand.sendPowerMode(powerMode);
                break;
            case R.id.rtv_device_screen_status:
                // Sends the opposite of the last reported state: 0 sends 1, and any non-zero value
                // sends 0.
                mIotKitCommand.sendCommand(IotKitConstant.SCREEN_SWITCH, screenSwitch == 0 ? 1 : 0, null);
                break;
            case R.id.rtv_device_humidifier:
                // Toggles in the same way as the screen, based on the reported humidifier value.
                mIotKitCommand.sendCommand(IotKitConstant.Humidifier_Switch, humidifierSwitch == 0 ? 1 : 0, null);
                break;
        }
    }
}
