/*
 * Combines a labelled seek bar and a button into a control that sends a timing or fan-speed
 * command to a device. The bar runs from 0 to max − min, and the value shown and sent is progress
 * + min. A drag is sent only when the user releases it, and only once setSeekBarCommand has
 * supplied the command object. For fan command types the button opens a half-hour timer picker;
 * for other types it opens the device's fixed-time list.
 */
package cc.lormerel.tuogan.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.SeekBar;
import android.widget.TextView;

import cc.lormerel.iotkit.bean.http.Device;
import cc.lormerel.iotkit.mqtt.IotKitActionCallback;
import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.feature.device.fixedTime.FixedTimeListActivity;
import cc.lormerel.tuogan.iotkit.IotKitCommand;
import cc.lormerel.tuogan.iotkit.IotKitConstant;
import cc.lormerel.tuogan.utils.ToastUtils;

import com.bigkoo.pickerview.OptionsPickerView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 专门做成一个视图 可以include到其他view中
 */
public class TimingSeekBar extends ConstraintLayout {
    private TextView mTvContentCountTime;
    private SeekBar mSbContentSetDownCount;
    /**
     * Bounds of the value range, read from XML; the bar is offset so its progress 0 means
     * mMinProgress.
     */
    private int mMinProgress = 0;
    private int mMaxProgress = 9;

    private OnSeekBarChangeListener mOnSeekBarChangeListener;
    private IotKitCommand mIotKitCommand;
    @IotKitConstant
    private String mCommandType = "TimingShutdown";
    private String mBarTitle;
    private boolean mShowMiddle;
    private OptionsPickerView mTimerPicker;

    public TimingSeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimingSeekBar(Context context) {
        this(context, null);
    }

    public TimingSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes by index: 0 title, 1 max, 2 min, 3 middle flag; the range defaults to 0 to 9
        // and an empty title falls back to a fixed text.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TimingSeekBar);
        mShowMiddle = a.getBoolean(3, mShowMiddle);
        mMinProgress = a.getInt(2, mMinProgress);
        mMaxProgress = a.getInt(1, mMaxProgress);
        mBarTitle = a.getString(0);
        if (TextUtils.isEmpty(mBarTitle)) {
            mBarTitle = "延时关机";
        }
        a.recycle();

        initView(context);
    }

    @SuppressLint("SetTextI18n")
    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.ui_timing_seek_bar, this);
        mTvContentCountTime = findViewById(R.id.tv_content_convection_set_count_time);
        mSbContentSetDownCount = findViewById(R.id.sb_content_convection_set_down_count);

        TextView tvSeekBarMiddle = findViewById(R.id.tv_seek_bar_middle_value);
        TextView tvMinSeek = findViewById(R.id.tv_min_seek);
        TextView tvMaxSeek = findViewById(R.id.tv_seek_bar_right);
        TextView tvBarTitle = findViewById(R.id.tv_bar_title);
        findViewById(R.id.btn_set_timing_time).setOnClickListener(v -> {
            if (isFan()) {
                showTimerPicker();
            } else {
                // Requires setSeekBarCommand to have been called, since mIotKitCommand starts as
                // null.
                Device device = mIotKitCommand.getDevice();
                FixedTimeListActivity.actionStart(context, device.getDeviceId(), device.getProductKey());
            }
        });

        tvBarTitle.setText(mBarTitle);

        tvMinSeek.setText(mMinProgress + "");
        // The middle label appears only when the span is even and shows half the span; with the
        // defaults 0 and 9 the span is odd, so it keeps its layout visibility.
        if ((mMaxProgress - mMinProgress) % 2 == 0) {
            tvSeekBarMiddle.setVisibility(VISIBLE);
            tvSeekBarMiddle.setText((mMaxProgress - mMinProgress) / 2 + "");
        }

        mSbContentSetDownCount.setMax(mMaxProgress - mMinProgress);

        tvMaxSeek.setText(mMaxProgress + "");

        mSbContentSetDownCount.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Updates the label on every change; seekBarChanged sets the same progress back,
                // which does not notify this listener again, so there is no loop.
                seekBarChanged(progress + mMinProgress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Without a command object nothing is sent and the listener is not told, though
                // the bar stays where the user left it.
                if (mIotKitCommand == null) {
                    return;
                }

                if (mOnSeekBarChangeListener != null) {
                    // The listener receives the raw bar progress, while the device receives
                    // progress + min: with min 1 and the bar at 3, the listener gets 3 and the
                    // command 4.
                    mOnSeekBarChangeListener.onSeekBarChange(seekBar.getProgress());
                }

                mIotKitCommand.sendCommand(mCommandType, seekBar.getProgress() + mMinProgress,
                        new IotKitActionCallback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onFailure(String errorMsg) {
                                Logger.d("set fix time error");
                                ToastUtils.showLong("设置失败，请重新尝试");
                                // Resetting to 0 fires onProgressChanged, so the label falls back
                                // to the min value.
                                seekBar.setProgress(0);
                            }
                        });
            }
        });
    }

    private boolean isFan() {
        return "SpeedGear".equals(mCommandType) || "WindSpeed".equals(mCommandType);
    }

    protected void showTimerPicker() {
        // Built on first use and reused afterwards.
        if (mTimerPicker == null) {
            List<Double> timerData = new ArrayList<Double>();
            // Steps of 0.5 are exact in binary, so the loop yields exactly 19 entries, 0 through 9
            // hours.
            for (double i = 0; i <= 9; i += .5) {
                timerData.add(i);
            }

            mTimerPicker = new OptionsPickerView.Builder(getContext(), (options1, option2, options3, v) -> {
                // Converts hours to minutes: index 3 is 1.5 hours, sent as 90. The command type
                // here is always TimingShutdown, whatever mCommandType is, and no result callback
                // is given.
                int minute = (int) (timerData.get(options1) * 60);
                if (mIotKitCommand != null) {
                    mIotKitCommand.sendCommand("TimingShutdown", minute, null);
                }
            })
                    .setTitleText("选择定时")
                    .setCancelText("取消")
                    .setSubmitColor(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                    .setCancelColor(ContextCompat.getColor(getContext(), R.color.app_grey_text))
                    .setSubmitText("确定")
                    .setCyclic(false, false, false).build();
            mTimerPicker.setPicker(timerData);
        }

        mTimerPicker.show();
    }

    /**
     * Moves the bar to the device's value (the one the bar sends: progress + min) and updates the
     * label. Shutdown shows it as hours, with 0 shown as "0". Fan types show it as the gear. Any
     * other type shows "0".
     */
    public void seekBarChanged(int progress) {
        mSbContentSetDownCount.setProgress(progress - mMinProgress);
        String timingText = "0";
        if ("TimingShutdown".equals(mCommandType)) {
            if (progress == 0) {
                timingText = "0";
            } else {
                timingText = getContext().getString(R.string.count_time_hour_format, progress);
            }
        } else if (isFan()) {
            timingText = getContext().getString(R.string.count_speed_gear_format, progress);
        }
        mTvContentCountTime.setText(timingText);
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener onSeekBarChangeListener) {
        mOnSeekBarChangeListener = onSeekBarChangeListener;
    }

    /**
     * Must be called before the bar or button can send anything; commandType also picks the label
     * format used by seekBarChanged.
     */
    public void setSeekBarCommand(IotKitCommand iotKitCommand, @IotKitConstant String commandType) {
        mIotKitCommand = iotKitCommand;
        mCommandType = commandType;
    }

    @Override
    public void setEnabled(boolean enabled) {
        mSbContentSetDownCount.setEnabled(enabled);
    }

    /**
     * Called only after a drag ends while a command object is set, with the bar progress before
     * the min offset.
     */
    public interface OnSeekBarChangeListener {
        void onSeekBarChange(int progress);
    }
}
