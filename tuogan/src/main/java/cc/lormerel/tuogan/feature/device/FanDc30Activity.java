/*
 * Fan control screen that shows a DC fan's reported state and sends changes back as property
 * commands. initDeviceParams copies a status bean's params into fields, and viewChanged redraws
 * the labels and icons from those fields. The click handlers work out the next value of a property
 * from its current field and send it, but they do not change the field. So the screen changes only
 * when a new status passes through initDeviceParams. The seek bar sends SpeedGear and also sets
 * the speed of the fan animation.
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
import cc.lormerel.tuogan.net.sds.bean.FanDcStatusBean;
import cc.lormerel.tuogan.view.RTextView;

public class FanDc30Activity extends BaseFanControlActivity<FanDcStatusBean> {

    /**
     * Values of the TypeofWind property; any other value is drawn as nature wind and cycles back
     * to normal.
     */
    private static final int WIND_MODE_NORMAL = 0, WIND_MODE_SLEEP = 1, WIND_MODE_NATURE = 2;
    @BindView(R.id.iv_air_fan)
    ImageView mIvAirFan;
    @BindView(R.id.tv_screen_on)
    RTextView mTvScreenOn;
    @BindView(R.id.tv_left_right_wind)
    RTextView mTvLeftRightWind;
    @BindView(R.id.tv_nature_wind)
    RTextView mTvNatureWind;
    @BindView(R.id.tv_device_on)
    RTextView mTvDeviceOn;
    @BindView(R.id.tv_time_off)
    TextView mTvTimeOff;
    @BindView(R.id.tv_power_mode)
    RTextView mTvPowerMode;
    @BindView(R.id.btn_set_timing_time)
    Button mBtnSetTimer;
    /**
     * Last reported property values; power mode 0 means mains power, and both time fields are
     * split into hours and minutes by dividing by 60.
     */
    private int mIndicatorSwitch, mOscillationSwitch, mPowerMode, mTimeRemaining, mWindGear, mWindMode, mTimingOff;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAnimator(mIvAirFan);
        // Maps progress to the rotation duration: progress 0 gives 2000 and progress 15 gives 5,
        // so a higher gear spins faster.
        mTimingSeekBar.setOnSeekBarChangeListener(progress -> mRotationAnimator.setDuration(2000 - progress * 133));
        setSwitchView(mTvDeviceOn, mTvScreenOn, mTvLeftRightWind, mTvNatureWind, mBtnSetTimer);
    }

    @Override
    protected void initDeviceParams(FanDcStatusBean statusBean) {
        // viewChanged reads only the fields filled here, so it shows whatever this method last
        // stored.
        FanDcStatusBean.ParamsBean params = statusBean.getParams();
        deviceSwitch = params.getSwitch();
        mOscillationSwitch = params.getSwingingSwitch();
        mIndicatorSwitch = params.getIndicatorLightState();
        mPowerMode = params.getPowerMode();
        mWindGear = params.getSpeedGear();
        mWindMode = params.getTypeofWind();
        mTimeRemaining = params.getRemainingTime();
        mTimingOff = params.getShutdownRemainingTime();
        onlineState = params.getOnlineStatus().getValue();

    }

    @Override
    public void viewChanged() {
        setSwitchView(mTvDeviceOn, mTvScreenOn, mTvLeftRightWind, mTvNatureWind, mBtnSetTimer);

        // Moves the seek bar to the reported gear without any user action.
        mTimingSeekBar.seekBarChanged(mWindGear);
        if (mPowerMode == 0)
            mTvPowerMode.setText("市电供电");
        else {
            // Example: a remaining time of 135 splits into 2 hours and 15 minutes.
            int hours = mTimeRemaining / 60;
            int min = mTimeRemaining - hours * 60;
            mTvPowerMode.setText(getString(R.string.battery_powered_format, hours, min));
        }
        setWindModeIcon();

        // Zero means no shutdown timer; INVISIBLE hides the label but keeps its space in the
        // layout.
        if (mTimingOff == 0) {
            mTvTimeOff.setVisibility(View.INVISIBLE);
        } else {
            int hours = mTimingOff / 60;
            int min = mTimingOff - hours * 60;
            mTvTimeOff.setVisibility(View.VISIBLE);
            mTvTimeOff.setText(getString(R.string.timed_shutdown_format, hours, min));
        }

        if (mIndicatorSwitch == 0) {
            mTvScreenOn.setIconNormal(R.drawable.light_2_icon);
            mTvScreenOn.setText("熄屏关闭");
        } else {
            mTvScreenOn.setIconNormal(R.drawable.light_1_icon);
            mTvScreenOn.setText("熄屏开启");
        }

        if (mOscillationSwitch == 0) {
            mTvLeftRightWind.setIconNormal(R.drawable.swing_icon);
            mTvLeftRightWind.setText("停止摆风");
        } else {
            mTvLeftRightWind.setIconNormal(R.drawable.swin_2_icon);
            mTvLeftRightWind.setText("左右摆风");
        }

    }

    public void setWindModeIcon() {
        switch (mWindMode) {
            case WIND_MODE_NORMAL:
                mTvNatureWind.setIconNormal(R.drawable.wind_1_icon);
                mTvNatureWind.setText(R.string.fandc_normal_wind);
                break;
            case WIND_MODE_SLEEP:
                mTvNatureWind.setIconNormal(R.drawable.wind_2_icon);
                mTvNatureWind.setText(R.string.fandc_sleep_wind);

                break;
            default:
                mTvNatureWind.setIconNormal(R.drawable.wind_3_icon);
                mTvNatureWind.setText(R.string.fandc_nature_wind);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fan_dc30;
    }

    @Override
    public void initTimingSeekBar() {
        // Binds the seek bar to the SpeedGear property through the shared command object.
        mTimingSeekBar.setSeekBarCommand(mIotKitCommand, "SpeedGear");
    }

    @OnClick({R.id.tv_screen_on, R.id.tv_left_right_wind, R.id.tv_nature_wind, R.id.tv_device_on})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_screen_on:
                setIndicatorSwitch();
                break;
            case R.id.tv_left_right_wind:
                setOscillationSwitch();
                break;
            case R.id.tv_nature_wind:
                setWindMode();
                break;
            case R.id.tv_device_on:
                setDeviceSwitch();
                break;
        }
    }

    private void setIndicatorSwitch() {
        // Sends the opposite of the last reported state; any nonzero value counts as on and sends
        // 0.
        int value = mIndicatorSwitch == 0 ? 1 : 0;
        mIotKitCommand.sendCommand("IndicatorLightState", value,null);
    }

    private void setOscillationSwitch() {
        int value = mOscillationSwitch == 0 ? 1 : 0;
        mIotKitCommand.sendCommand("SwingingSwitch", value,null);
    }

    private void setWindMode() {
        int value;
        // Cycles normal to sleep to nature and back to normal, matching the icon order in
        // setWindModeIcon.
        switch (mWindMode) {
            case WIND_MODE_NORMAL:
                value = WIND_MODE_SLEEP;
                break;
            case WIND_MODE_SLEEP:
                value = WIND_MODE_NATURE;
                break;
            default:
                value = WIND_MODE_NORMAL;
                break;
        }
        mIotKitCommand.sendCommand("TypeofWind", value,null);
    }
}
