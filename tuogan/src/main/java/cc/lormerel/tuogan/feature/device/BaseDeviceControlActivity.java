/*
 * Base for device control screens. onCreate reads the device from the intent, titles the screen
 * with its nickname, prepares a command sender and the optional timing seek bar, and registers for
 * MQTT data. Each "get" message for this device is parsed into the subclass's state type, then
 * initDeviceParams and viewChanged run on the main thread. Shared helpers draw common toggles from
 * reported values and send temperature and power commands. onDestroy unregisters and drops pending
 * updates.
 */
package cc.lormerel.tuogan.feature.device;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import cc.lormerel.iotkit.bean.http.Device;
import cc.lormerel.iotkit.mqtt.IotKitActionCallback;
import cc.lormerel.iotkit.mqtt.IotKitMqttManager;
import cc.lormerel.iotkit.mqtt.IotKitReceivedCallback;
import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.AbstractActivity;
import cc.lormerel.tuogan.iotkit.IotKitCommand;
import cc.lormerel.tuogan.iotkit.IotKitConstant;
import cc.lormerel.tuogan.utils.GsonUtils;
import cc.lormerel.tuogan.view.HeaterView;
import cc.lormerel.tuogan.view.RTextView;
import cc.lormerel.tuogan.widget.TimingSeekBar;

import java.lang.reflect.ParameterizedType;

/**
 * 设备控制页基类: controls the device passed as the "DeviceData" extra. Each state the device
 * reports over MQTT is parsed into T, handed to initDeviceParams, and drawn by viewChanged.
 */
public abstract class BaseDeviceControlActivity<T> extends AbstractActivity implements IotKitReceivedCallback {

    /**
     * Present only when the layout has timing_seek_bar, and initTimingSeekBar is called only in
     * that case.
     */
    protected TimingSeekBar mTimingSeekBar;
    protected IotKitCommand mIotKitCommand;
    /**
     * This class never writes these state fields itself; switchChanged and setDeviceSwitch read
     * deviceSwitch.
     */
    protected int setTemperature;
    protected int deviceSwitch;
    protected String onlineState;

    private Device mDevice;
    /**
     * Bound to the main looper so that parsed states can update views from whichever thread
     * delivers MQTT messages.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public abstract void initTimingSeekBar();

    public abstract void viewChanged();

    protected abstract void initDeviceParams(T deviceStatus);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is required: without it mDevice is null and the next line throws.
        mDevice = getIntent().getParcelableExtra("DeviceData");
        // setTitle reaches onTitleChanged, which shows the nickname in the app-bar title view.
        setTitle(mDevice.getDeviceNickname());
        mIotKitCommand = new IotKitCommand(mDevice);
        mTimingSeekBar = findViewById(R.id.timing_seek_bar);
        if (mTimingSeekBar != null) {
            initTimingSeekBar();
        }
        // Registered last, after mDevice and mIotKitCommand are set, because the callbacks use
        // both.
        IotKitMqttManager.getInstance().addDataCallback(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering first and then clearing the handler keeps a late message from touching a
        // destroyed screen.
        IotKitMqttManager.getInstance().removeDataCallback(this);
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean filter(String deviceId) {
        // Returns true for every other device's id and false only for this screen's device.
        return !mDevice.getDeviceId().equals(deviceId);
    }

    @Override
    public void messageArrived(String action, String deviceId, String productKey, String payload) {
        // Only "get" messages carry a state to parse; all other actions are ignored.
        if (!"get".equals(action)) {
            return;
        }
        // The state type is read from the generic superclass, so the direct superclass must be
        // given a concrete class as its first type argument. A type variable there would make this
        // cast throw.
        @SuppressWarnings("unchecked")
        Class<T> modelClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
        T model = GsonUtils.fromJson(payload, modelClass);
        // Parsing runs on the delivering thread. Only the state update and the redraw are posted,
        // in this order, so viewChanged sees the new values.
        mHandler.post(() -> {
            initDeviceParams(model);
            viewChanged();
        });
    }

    /**
     * The dial's arrows raise or lower the target temperature by one degree.
     */
    protected void initHeaterView(HeaterView heaterView) {
        // For example, with targetTemperature 25, type 0 sends 26 and any other type sends 24. No
        // callback is passed, so no reply is handled here.
        heaterView.setOnClickListener((targetTemperature, type) -> mIotKitCommand.sendCommand(
                IotKitConstant.SET_TEMPERATURE, type == 0 ? targetTemperature + 1 : targetTemperature - 1, null));
    }

    protected void switchChanged(RTextView switchView) {
        // Only 1 counts as on; any other value shows the off icon and text.
        if (deviceSwitch == 1) {
            switchView.setIconNormal(R.drawable.ic_item_device_power);
            switchView.setText("开机");
        } else {
            switchView.setIconNormal(R.drawable.app_images_device_eauipment_off);
            switchView.setText("关机");
        }
    }

    protected void powerModeChanged(RTextView gearView, int powerMode) {
        // powerMode indexes both arrays directly, so it must be a valid index into each of them.
        gearView.setIconNormal(IotKitCommand.CONTROL_GEAR_ICON_LIST[powerMode]);
        gearView.setText(IotKitCommand.CONTROL_GEAR_TEXT_LIST[powerMode]);
    }

    protected void screenChanged(RTextView screenView, int screenSwitch) {
        // Only 1 shows the screen as on; any other value shows it as off.
        if (screenSwitch == 1) {
            screenView.setIconNormal(R.drawable.app_images_device_sleep_open);
            screenView.setText(R.string.device_screen_on);
        } else {
            screenView.setIconNormal(R.drawable.app_images_device_sleep_off);
            screenView.setText(R.string.device_screen_off);
        }
    }

    protected void childLockChanged(RTextView lockView, int childLock) {
        // Only 0 shows the lock as off; any other value shows it as on.
        if (childLock == 0) {
            lockView.setIconNormal(R.drawable.app_images_device_child_lock_off);
            lockView.setText(R.string.device_child_lock_off);
        } else {
            lockView.setIconNormal(R.drawable.app_images_device_child_lock_open);
            lockView.setText(R.string.device_child_lock_on);
        }
    }

    protected void swingChanged(RTextView swingView, int swingSwitch) {
        // Only 0 shows swinging as off; any other value shows it as on.
        if (swingSwitch == 0) {
            swingView.setIconNormal(R.drawable.swing_icon);
            swingView.setText(R.string.device_swing_off);
        } else {
            swingView.setIconNormal(R.drawable.swin_2_icon);
            swingView.setText(R.string.device_swing_on);
        }
    }

    /**
     * Sends the opposite of the last reported power state.
     */
    protected void setDeviceSwitch() {
        setDeviceSwitch(null);
    }

    protected void setDeviceSwitch(IotKitActionCallback callback) {
        // A reported 0 sends 1, and any other value sends 0. For example, deviceSwitch 1 sends 0
        // to turn the device off.
        mIotKitCommand.sendCommand(IotKitConstant.SWITCH, deviceSwitch == 0 ? 1 : 0, callback);
    }
}
