/*
 * Shows and controls a fan that also heats, from a FanDcStatusBean report. initDeviceParams copies
 * the report's integers into fields. viewChanged turns them into icons, labels, the bar position
 * and a remaining-time text. onViewClicked sends one command per tap and leaves the fields alone.
 * The seek bar here carries the speed gear, not a shutdown time: it is bound to SPEED_GEAR and set
 * from the reported gear. Work mode and wind type each index an icon array and a label list, so
 * the reported values must fit them.
 */
package cc.lormerel.tuogan.feature.device;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.iotkit.IotKitCommand;
import cc.lormerel.tuogan.iotkit.IotKitConstant;
import cc.lormerel.tuogan.net.sds.bean.FanDcStatusBean;
import cc.lormerel.tuogan.view.RTextView;

/**
 * 冷暖循环风扇: power, work mode (low heat, high heat, fan), wind type, swing, screen light, the
 * speed on the bar and the shutdown timer. The screen is redrawn from the device's next report.
 */
public class CoolHeaterCycleFanActivity extends BaseFanControlActivity<FanDcStatusBean> {

    /**
     * Icons for work modes 1 to 3, read at mWorkMode - 1, the same index used for the label list.
     */
    private static final int[] WORK_MODE_ICON_LIST = {R.drawable.app_images_device_convection_gears_low,
            R.drawable.app_images_device_convection_gears_high, R.drawable.wind_1_icon};
    /**
     * Icons for wind types, read at the 0-based wind value itself, so a value from 0 to 2 is
     * expected.
     */
    private static final int[] TYPE_WIND_ICON_LIST = {R.drawable.wind_1_icon, R.drawable.wind_2_icon,
            R.drawable.wind_3_icon};
    @BindView(R.id.iv_air_fan)
    ImageView mIvAirFan;
    @BindView(R.id.tv_device_on)
    RTextView mTvDeviceOn;
    @BindView(R.id.tv_work_mode)
    RTextView mTvWorkMode;
    @BindView(R.id.tv_nature_wind)
    RTextView mTvNatureWind;
    @BindView(R.id.tv_left_right_wind)
    RTextView mTvLeftRightWind;
    @BindView(R.id.tv_screen_on)
    RTextView mTvScreenOn;
    @BindView(R.id.tv_time_off)
    TextView mTvTimeOff;
    @BindView(R.id.btn_set_timing_time)
    Button mBtnSetTimer;
    /**
     * The last reported values. mTimingOff is the remaining shutdown time, and 0 means no timer is
     * running.
     */
    private int mWorkMode, mWindMode, mOscillationSwitch, mIndicatorSwitch, mWindGear, mTimingOff;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAnimator(mIvAirFan);
        // viewChanged repeats this call with the same six views on every refresh.
        setSwitchView(mTvDeviceOn, mTvWorkMode, mTvNatureWind, mTvLeftRightWind, mTvScreenOn, mBtnSetTimer);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cool_heater_cycle_fan;
    }

    @Override
    public void initTimingSeekBar() {
        // The bar sends its position as SPEED_GEAR, so here it works as the speed control rather
        // than a timer.
        mTimingSeekBar.setSeekBarCommand(mIotKitCommand, IotKitConstant.SPEED_GEAR);
    }

    @Override
    protected void initDeviceParams(FanDcStatusBean statusBean) {
        FanDcStatusBean.ParamsBean params = statusBean.getParams();
        deviceSwitch = params.getSwitch();
        mWorkMode = params.getWorkMode();
        mWindMode = params.getTypeofWind();
        mOscillationSwitch = params.getSwingingSwitch();
        mIndicatorSwitch = params.getIndicatorLightState();
        mWindGear = params.getSpeedGear();
        mTimingOff = params.getShutdownRemainingTime();
        // Unlike the plain integers above, the online status comes wrapped and is unwrapped with
        // getValue().
        onlineState = params.getOnlineStatus().getValue();
    }

    @Override
    public void viewChanged() {
        setSwitchView(mTvDeviceOn, mTvWorkMode, mTvNatureWind, mTvLeftRightWind, mTvScreenOn, mBtnSetTimer);
        // The bar shows the reported speed gear, matching the property it sends.
        mTimingSeekBar.seekBarChanged(mWindGear);
        // Work mode is 1-based: mode 2 picks icon and label index 1.
        mTvWorkMode.setIconNormal(WORK_MODE_ICON_LIST[mWorkMode - 1]);
        mTvWorkMode.setText(IotKitCommand.CONTROL_DC_WORK_MODE_LIST[mWorkMode - 1]);
        // Wind type is 0-based and is used as the index directly.
        mTvNatureWind.setIconNormal(TYPE_WIND_ICON_LIST[mWindMode]);
        mTvNatureWind.setText(IotKitCommand.CONTROL_TYPE_WIND_LIST[mWindMode]);
        swingChanged(mTvLeftRightWind, mOscillationSwitch);
        // 0 means the light is off. Any non-zero value is drawn as on.
        if (mIndicatorSwitch == 0) {
            mTvScreenOn.setIconNormal(R.drawable.light_2_icon);
            mTvScreenOn.setText(R.string.device_screen_off);
        } else {
            mTvScreenOn.setIconNormal(R.drawable.light_1_icon);
            mTvScreenOn.setText(R.string.device_screen_on);
        }
        // 0 hides the text. INVISIBLE keeps its space in the layout, so nothing around it shifts.
        if (mTimingOff == 0) {
            mTvTimeOff.setVisibility(View.INVISIBLE);
        } else {
            mTvTimeOff.setVisibility(View.VISIBLE);
            // Splits the value by 60, so 125 gives 2 and 5 for the format's two numbers.
            mTvTimeOff.setText(getString(R.string.timed_shutdown_format, mTimingOff / 60, mTimingOff % 60));
        }
    }

    @OnClick({R.id.tv_device_on, R.id.tv_work_mode, R.id.tv_nature_wind, R.id.tv_left_right_wind, R.id.tv_screen_on})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_device_on:
                setDeviceSwitch();
                break;
            case R.id.tv_work_mode:
                // 1 low heat, 2 high heat, 3 fan, then 1 again
                mIotKitCommand.sendCommand(IotKitConstant.WORK_MODE, mWorkMode % IotKitCommand.CONTROL_DC_WORK_MODE_LIST.length + 1, null);
                break;
            case R.id.tv_nature_wind:
                // A 0-based cycle: with three types, 2 + 1 wraps to 0 and 0 moves to 1.
                mIotKitCommand.sendCommand(IotKitConstant.Type_Wind, (mWindMode + 1) % IotKitCommand.CONTROL_TYPE_WIND_LIST.length, null);
                break;
            case R.id.tv_left_right_wind:
                // Inverts the last reported swing state. Any non-zero value sends 0.
                mIotKitCommand.sendCommand(IotKitConstant.SWINGING_STATE, mOscillationSwitch == 0 ? 1 : 0, null);
                break;
            case R.id.tv_screen_on:
                // Toggles the indicator light in the same way, based on the reported value.
                mIotKitCommand.sendCommand(IotKitConstant.INDICATOR_LIGHT_STATE, mIndicatorSwitch == 0 ? 1 : 0, null);
                break;
        }
    }
}
