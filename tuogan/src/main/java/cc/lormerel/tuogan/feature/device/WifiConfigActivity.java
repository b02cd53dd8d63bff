/*
 * Runs one Wi-Fi provisioning attempt with the WifiSetupInfo passed in the intent. startConfig
 * resets the screen, starts a 90-second countdown and hands the info to IotKitWifiSetupManager
 * with this activity as the callback. The manager reports progress through connectSucceed, then
 * joinSucceed or joinFailed. When the countdown ends it also calls joinFailed, which cancels the
 * timer, stops the setup and shows the restart button. A restart runs startConfig again, which
 * puts a new timer in mTimer.
 */
package cc.lormerel.tuogan.feature.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.lormerel.iotkit.wifi.IotKitWifiSetupManager;
import cc.lormerel.iotkit.wifi.WifiSetupCallback;
import cc.lormerel.iotkit.wifi.WifiSetupInfo;
import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.AbstractActivity;
import cc.lormerel.tuogan.utils.DeviceAddActivityCollector;
import cc.lormerel.tuogan.utils.ToastUtils;

/**
 * @Description Wi-Fi配网，第二步：把Wi-Fi信息发给设备，等它连网后绑定到当前用户。 A countdown
 * bounds the wait; when it runs out or no device answers, the screen shows the failure and offers
 * to start again. A bound device closes the whole add-device flow.
 */
public class WifiConfigActivity extends AbstractActivity implements WifiSetupCallback {

    private static final String WIFI_SETUP_INFO = "wifi_setup_info";
    /**
     * Wait limit in seconds; the timer takes milliseconds, so 90 becomes 90000 with a tick every
     * 1000.
     */
    private static final int CONFIG_SECONDS = 90;

    @BindView(R.id.tv_wifi_config_step)
    TextView tvWifiConfigStep;
    @BindView(R.id.btn_restart_wifi_config)
    Button mBtnRestartWifiConfig;
    @BindView(R.id.tv_wifi_config_timer)
    TextView tvWifiConfigTimer;
    @BindView(R.id.tv_config_time_out)
    TextView mTvConfigTimeout;

    private WifiSetupInfo mWifiSetupInfo;
    /**
     * Replaced on each startConfig; the cancel calls act on the latest timer. onCreate always runs
     * startConfig, so it is set before any callback or onDestroy.
     */
    private CountDownTimer mTimer;

    public static void actionStart(Context context, WifiSetupInfo info) {
        Intent intent = new Intent(context, WifiConfigActivity.class);
        intent.putExtra(WIFI_SETUP_INFO, info);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceAddActivityCollector.addActivity(this);
        // Read before startConfig, which passes it to the manager.
        mWifiSetupInfo = getIntent().getParcelableExtra(WIFI_SETUP_INFO);
        startConfig();
    }

    private void startConfig() {
        tvWifiConfigStep.setText(R.string.wifi_config_sending);
        mTvConfigTimeout.setVisibility(View.GONE);
        mBtnRestartWifiConfig.setVisibility(View.GONE);
        // The timer is created before the setup starts, so mTimer is already set if the manager
        // calls back during startWifiSetup.
        mTimer = new CountDownTimer(CONFIG_SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors, so 89500 ms left shows as 89.
                tvWifiConfigTimer.setText(getString(R.string.wifi_config_timer, (int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                // A timeout reuses the failure path, so the setup is stopped and the restart
                // offered exactly as when the manager reports a failure.
                joinFailed("timed out");
            }
        }.start();
        IotKitWifiSetupManager.getInstance().startWifiSetup(this, mWifiSetupInfo, this);
    }

    @Override
    public void connectSucceed() {
        tvWifiConfigStep.setText(R.string.wifi_config_binding);
    }

    @Override
    public void joinSucceed() {
        // Cancelling keeps the countdown from calling joinFailed after the device is bound.
        mTimer.cancel();
        ToastUtils.showShort(R.string.device_bind_success);
        // Acts on the activities registered with DeviceAddActivityCollector; this one has been
        // among them since onCreate.
        DeviceAddActivityCollector.finishAll();
    }

    @Override
    public void joinFailed(String message) {
        mTimer.cancel();
        IotKitWifiSetupManager.getInstance().stopWifiSetup();
        tvWifiConfigStep.setText(R.string.wifi_config_failed);
        // Clears the countdown so no stale number stays next to the failure text.
        tvWifiConfigTimer.setText("");
        mTvConfigTimeout.setVisibility(View.VISIBLE);
        mBtnRestartWifiConfig.setVisibility(View.VISIBLE);
    }

    /**
     * 重新配网
     */
    @OnClick(R.id.btn_restart_wifi_config)
    public void onViewClicked() {
        startConfig();
    }

    @Override
    protected void onDestroy() {
        mTimer.cancel();
        IotKitWifiSetupManager.getInstance().stopWifiSetup();
        // Unregisters so the collector no longer holds this destroyed screen.
        DeviceAddActivityCollector.removeActivity(this);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi_config;
    }
}
