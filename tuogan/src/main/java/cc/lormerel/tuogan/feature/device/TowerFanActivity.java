/*
 * Shows and controls a tower fan: power, oscillation, wind mode, wind speed and an hourly shutdown
 * timer. initDeviceParams copies the status bean into fields, and viewChanged redraws every
 * control from them. Each tap sends one property through mIotKitCommand. Most taps update their
 * own control only when the send succeeds. The tap handlers that send a property through
 * mIotKitCommand also schedule a CheckTask that redraws everything from the fields after TIME_OUT.
 * viewChanged first cancels every pending CheckTask, so each redraw drops the earlier scheduled
 * ones. While deviceSwitch is 0, the oscillation, mode, timer and gear controls are disabled and
 * show their off state.
 */
package cc.lormerel.tuogan.feature.device;

import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.lormerel.iotkit.mqtt.IotKitActionCallback;
import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.net.sds.bean.FanDcStatusBean;

import com.bigkoo.pickerview.OptionsPickerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 塔式风扇
 *
 */
public class TowerFanActivity extends BaseFanControlActivity<FanDcStatusBean> {

    /**
     * Delay in milliseconds (15 s) before a scheduled CheckTask redraws the controls from the
     * fields.
     */
    private int TIME_OUT = 15 * 1000;
    /**
     * Mode values are sent as-is in the "Mode" command and also used as drawable levels for
     * ivFanMode. A tap cycles 19 → 20 → 21 → 19.
     */
    private static final int WIND_MODE_NORMAL = 19;
    private static final int WIND_MODE_NATURE = 20;
    private static final int WIND_MODE_SLEEP = 21;

    @BindView(R.id.iv_fan_mode)
    ImageView ivFanMode;
    @BindView(R.id.tv_fan_mode)
    TextView tvFanMode;
    @BindView(R.id.iv_shake_head)
    ImageView ivShakeHead;
    @BindView(R.id.tv_shake_head)
    TextView tvShakeHead;

    @BindView(R.id.iv_fan_switch)
    View ivFanSwitch;

    @BindView(R.id.tv_fan_switch)
    TextView tvFanSwitch;
    @BindView(R.id.iv_fan_gear)
    ImageView ivFanGear;
    @BindView(R.id.tv_fan_gear)
    TextView tvFanGear;

    @BindView(R.id.iv_air_fan)
    View mIvAirFan;
    @BindView(R.id.cv_set_timer)
    View cvSetTimer;


    @BindView(R.id.tv_time_off)
    TextView tvTimeOff;
    /**
     * Wind speed, cycled 1 → 2 → 3 by taps. It holds 1 until status arrives.
     */
    private int mWindGear = 1;
    /**
     * 摇头
     */
    private int mOscillationSwitch;
    /**
     * 风扇模式
     */
    private int mWindMode;
    /**
     * 定时关机时间
     */
    private int mTimingOff;
    /**
     * Created with the activity on the main thread, so its posted CheckTasks run on the UI thread.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAnimator(mIvAirFan);
        // Applies the enabled state from deviceSwitch before any status update arrives.
        setSwitchView();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending CheckTasks so that none redraws after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void initTimingSeekBar() {
        setSwitchView();
    }


    @Override
    protected void initDeviceParams(FanDcStatusBean deviceDataModel) {

        FanDcStatusBean.ParamsBean paramsBean = deviceDataModel.getParams();
        deviceSwitch = paramsBean.getSwitch();
        onlineState = paramsBean.getOnlineStatus().getValue();
        this.mWindGear = paramsBean.getWindSpeed();
        this.mWindMode = paramsBean.getMode();
        this.mOscillationSwitch = paramsBean.getSwingingSwitch();
        this.mTimingOff = paramsBean.getTimeShutdown();

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_tower_fan;
    }


    @Override
    public void viewChanged() {
        // Cancels every pending CheckTask, because the current fields are being applied now.
        handler.removeCallbacksAndMessages(null);
        setSwitchView();
        boolean isPoweredOn = deviceSwitch != 0;
        // Each update method reads deviceSwitch itself and draws the off look when it is 0,
        // whatever the other value is.
        updateShakeMode(mOscillationSwitch != 0);
        updateWindMode(mWindMode);
        updateWindGear(mWindGear);
        updateSwitchView(isPoweredOn);

        // 0 hides the label. Any other value is shown as hours, e.g. 3 is formatted into the
        // timed-shutdown string.
        if (mTimingOff == 0) {
            tvTimeOff.setVisibility(View.GONE);
        } else {
            tvTimeOff.setVisibility(View.VISIBLE);
            tvTimeOff.setText(getString(R.string.hour_timed_shutdown_format, mTimingOff));
        }
    }


    @OnClick(R.id.iv_fan_mode)
    void onFanModeClicked(View view) {
        int mode;
        // Any unrecognised mode, including 0, falls to the default and moves to WIND_MODE_NORMAL
        // (19).
        switch (mWindMode) {
            case WIND_MODE_NORMAL:
                mode = WIND_MODE_NATURE;
                break;
            case WIND_MODE_NATURE:
                mode = WIND_MODE_SLEEP;
                break;
            case WIND_MODE_SLEEP:
            default:
                mode = WIND_MODE_NORMAL;
                break;
        }
        final int fMode = mode;
        // Scheduled before sending, so the fields are redrawn after 15 s whether the command
        // succeeds, fails or never answers. On failure the control keeps its old look until then.
        handler.postDelayed(new CheckTask(), TIME_OUT);
        mIotKitCommand.sendCommand("Mode", mode, new IotKitActionCallback() {
            @Override
            public void onSuccess() {
                // Updates only the mode control. mWindMode keeps its old value until
                // initDeviceParams runs again, so a second tap before then sends the same mode
                // again.
                updateWindMode(fMode);
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    @OnClick(R.id.iv_shake_head)
    void setOscillationSwitch(View view) {
        // 0 becomes 1, and any other value becomes 0.
        int oSwitch = mOscillationSwitch == 0 ? 1 : 0;
        final int fSwitch = oSwitch;
        handler.postDelayed(new CheckTask(), TIME_OUT);
        mIotKitCommand.sendCommand("SwingingSwitch", oSwitch, new IotKitActionCallback() {
            @Override
            public void onSuccess() {
                updateShakeMode(fSwitch != 0);
            }

            @Override
            public void onFailure(String msg) {

            }
        });

    }


    @OnClick(R.id.iv_fan_switch)
    void onFanSwitchClicked(View view) {
        // True when the device is off now, which is the state to show once the toggle succeeds.
        final boolean fisPoweredOn = deviceSwitch == 0;
        setDeviceSwitch(new IotKitActionCallback() {
            @Override
            public void onSuccess() {
                updateSwitchView(fisPoweredOn);
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    @OnClick(R.id.cv_set_timer)
    void onSetTimerClicked() {
        // Builds 25 entries: index 0 is the off label and index i means i hours, so the chosen
        // index is sent directly as the hour count.
        List<String> time = new ArrayList<>(25);
        time.add("关闭");
        for (int i = 1; i <= 24; i++) {
            time.add(Integer.toString(i));
        }

        OptionsPickerView optionsPickerView = new OptionsPickerView.Builder(this, (options1, option2, options3, v) -> {
            if (mIotKitCommand != null) {
                // Sends only when the command object exists. Nothing is redrawn on success; the
                // label waits for the CheckTask or the next status update.
                handler.postDelayed(new CheckTask(), TIME_OUT);
                mIotKitCommand.sendCommand(
                        "TimeShutdown", options1, null);
            }
        })
                .setTitleText("选择定时")
                .setCancelText("取消")
                .setSubmitColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setCancelColor(ContextCompat.getColor(this, R.color.app_grey_text))
                .setSubmitText("确定")
                .setCyclic(false, false, false).build();
        optionsPickerView.setPicker(time);
        // Preselects the current timer and falls back to index 0 for values outside 0..24, e.g. 30
        // gives 0.
        int index = mTimingOff >= 0 && mTimingOff < time.size() ? mTimingOff : 0;
        optionsPickerView.setSelectOptions(index);
        optionsPickerView.show();
    }

    @OnClick(R.id.iv_fan_gear)
    void onGearClicked(View view) {
        int windGear;
        // Cycles 1 → 2 → 3 → 1. Any other value is simply incremented, e.g. 0 gives 1 and 4 gives
        // 5.
        if (mWindGear == 3) {
            windGear = 1;
        } else {
            windGear = 1 + mWindGear;
        }
        final int fWindGear = windGear;
        handler.postDelayed(new CheckTask(), TIME_OUT);
        mIotKitCommand.sendCommand("WindSpeed", windGear, new IotKitActionCallback() {
            @Override
            public void onSuccess() {
                updateWindGear(fWindGear);
            }

            @Override
            public void onFailure(String msg) {

            }
        });

    }


    private void updateSwitchView(boolean isPoweredOn) {
        tvFanSwitch.setText(isPoweredOn ? "设备开" : "设备关");
        ivFanSwitch.setActivated(isPoweredOn);
    }

    private void updateWindGear(int gear) {
        boolean isPoweredOn = deviceSwitch != 0;

        // The level picks the item of the LevelListDrawable, and level 0 is used for the off look.
        LevelListDrawable d = (LevelListDrawable) ivFanGear.getDrawable();
        if (isPoweredOn) {
            d.setLevel(gear);
            // A higher gear shortens the rotation animation: 1 gives 1867 ms, 2 gives 1734 ms and
            // 3 gives 1601 ms.
            mRotationAnimator.setDuration(2000 - gear * 133);
            tvFanGear.setText(gear + "档位");
        } else {
            d.setLevel(0);
            tvFanGear.setText("风速关");
        }
        ivFanGear.setImageDrawable(d);
    }

    private void updateShakeMode(boolean isShaking) {
        boolean isPoweredOn = deviceSwitch != 0;
        // Shown as active only when the fan is both oscillating and powered on.
        ivShakeHead.setActivated(isShaking && isPoweredOn);
        tvShakeHead.setText(isShaking && isPoweredOn ? "摇头开" : "摇头关");
    }

    private void updateWindMode(int windMode) {

        LevelListDrawable d = (LevelListDrawable) ivFanMode.getDrawable();
        boolean isPoweredOn = deviceSwitch != 0;
        if (isPoweredOn) {
            // The mode value itself (19 to 21) is used as the drawable level.
            d.setLevel(windMode);
            switch (windMode) {
                case WIND_MODE_SLEEP:
                    tvFanMode.setText("睡眠风");
                    break;
                case WIND_MODE_NORMAL:
                    tvFanMode.setText("平常风");
                    break;
                case WIND_MODE_NATURE:
                // An unknown mode gets the natural-wind label but still keeps its own value as the
                // level.
                default:
                    tvFanMode.setText("自然风");

            }
        } else {
            d.setLevel(0);
            tvFanMode.setText("模式关");
        }
        ivFanMode.setImageDrawable(d);
    }

    private void setSwitchView() {
        // The base-class overload receives all five controls first. The lines below then enable
        // the other four from deviceSwitch, while ivFanSwitch keeps whatever that call set.
        setSwitchView(ivFanSwitch, ivShakeHead, ivFanMode, cvSetTimer, ivFanGear);
        boolean enable = deviceSwitch != 0;
        ivShakeHead.setEnabled(enable);
        ivFanMode.setEnabled(enable);
        cvSetTimer.setEnabled(enable);
        ivFanGear.setEnabled(enable);
    }

    /**
     * Redraws the activity from its current fields when the delay expires. The activity is fetched
     * through a weak reference, and nothing is redrawn if it comes back null.
     */
    private class CheckTask implements Runnable {
        private WeakReference<TowerFanActivity> activityRef;

        {
            activityRef = new WeakReference<>(TowerFanActivity.this);
        }

        @Override
        public void run() {

            TowerFanActivity fanActivity = activityRef.get();
            if (fanActivity != null) {
                fanActivity.viewChanged();

            }
        }
    }

}
