/*
 * Drives the add-device screen through scan, connect, authenticate and bind, with six indicator
 * dots and labels showing which step has been reached. The caller passes NetConfigParams through
 * actionStart. init then scans over BLE for an advertiser whose did and product key match. It
 * connects to that MAC and authenticates, then either sends the Wi-Fi credentials with a generated
 * token (netType 1) or binds at once (netType 2). On the Wi-Fi path, binding starts when an MQTT
 * wifi_token_verify message carrying the same token arrives. Two main-thread timers (20 s for the
 * scan check, 60 s for the whole flow) and the isFound, isReady and isDestroy flags decide which
 * failure is shown; each failure sets a code, posts feedback, and reveals a link that forwards the
 * code to a follow-up screen.
 */
package com.gartara.jhome.activity.develop;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.util.Consumer;
import androidx.lifecycle.ViewModelProvider;

import cc.lormerel.lib.ble.BleDevice;
import cc.lormerel.lib.ble.XJBleManager;
import cc.lormerel.lib.ble.callback.BleAuthCallback;
import cc.lormerel.lib.ble.callback.BleConnectCallback;
import cc.lormerel.lib.ble.callback.BleWifiConfigCallback;
import cc.lormerel.lib.ble.callback.IBleScanCallback;
import cc.lormerel.lib.ble.exception.AuthException;
import cc.lormerel.lib.ble.exception.BleException;
import cc.lormerel.lib.ble.scan.BleScanState;
import cc.lormerel.lib.ble.utils.BleLog;
import cc.lormerel.lib.http.model.DeviceBindBean;
import cc.lormerel.lib.http.model.FeedbackBean;
import cc.lormerel.lib.http.utils.SharedPrefUtils;
import cc.lormerel.lib.http.utils.log.LogBean;
import cc.lormerel.lib.http.utils.log.LogbackUtil;
import cc.lormerel.lib.mqtt.XJMqttManager;
import cc.lormerel.lib.mqtt.callback.MsgArrivedCallback;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.gartara.jhome.R;
import com.gartara.jhome.activity.MainActivity;
import com.gartara.jhome.activity.base.BaseActivity;
import com.gartara.jhome.activity.setting.SuggestionActivity;
import com.gartara.jhome.data.develop.DeviceModel;
import com.gartara.jhome.data.develop.UserViewModel;
import com.gartara.jhome.databinding.ActivityBindBinding;
import com.gartara.jhome.iotkit.BleAuth;
import com.gartara.jhome.model.interH5.NetConfigParams;
import com.gartara.jhome.utils.LogUtil;
import com.gartara.jhome.utils.PermissionUtil;
import com.gartara.jhome.utils.ToastUtils;
import com.gartara.jhome.utils.app.LocaleUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements MsgArrivedCallback so init can register it with the MQTT manager, and OnClickListener
 * for the three failure-reason links.
 */
public class BindActivity extends BaseActivity implements MsgArrivedCallback, View.OnClickListener {

    private ActivityBindBinding mBinding;
    private NetConfigParams mNetConfigParams;
    private DeviceModel mViewModel;
    /**
     * Used only by addFeedback to post feedback records.
     */
    UserViewModel mUserViewModel;

    /**
     * Set once a failure has been shown (not found, auth failed, bind failed); while true,
     * delayRun skips its timeout failure so two failure messages are not stacked.
     */
    private boolean isReady = false;
    /**
     * Set first in onDestroy; delayRun checks it before touching the BLE manager or views.
     */
    private boolean isDestroy = false;
    /**
     * Set when a scan result matches the requested did and product key; it suppresses the
     * not-found handling in onScanFinished, onConnectFail and dealError.
     */
    private boolean isFound = false;

    /**
     * Produced by mBleAuth after authentication, sent to the device with the Wi-Fi credentials,
     * compared with the token in the MQTT verify message, and passed in the bind request; stays
     * null when netType is 2 and the device does not ask for auth.
     */
    private String token;
    /**
     * Device id taken from the MQTT verify message; while empty, bindDevice falls back to the did
     * in mNetConfigParams.
     */
    private String did = "";

    /**
     * The same instance is passed to connect and later asked for the token.
     */
    private final BleAuth mBleAuth = new BleAuth();

    /**
     * Static and bound to the main looper, so both timeout runnables run on the UI thread and may
     * update views; onDestroy removes this instance's runnables from it.
     */
    public static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Failure code sent with feedback and forwarded by onClick; each failure path overwrites it
     * before calling addFeedback, and it stays "0" until one does.
     */
    private String code = "0";
    /**
     * JSON form of map, written by addFeedback and forwarded with code by onClick; empty until a
     * failure has been recorded.
     */
    private String params = "";
    /**
     * Feedback context: pid, ssid, netType and netSet from init, plus did once bindDevice runs.
     */
    private Map<Object, Object> map = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mBinding must be set before initView and init, since both read views through it and init
        // already calls progressUpdater.
        mBinding = ActivityBindBinding.inflate(getLayoutInflater());
        View view = mBinding.getRoot();
        setContentView(view);

        initView();
        init();
        // The linear interpolator keeps the connect ring turning at an even speed instead of
        // easing in and out.
        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.img_animation);
        animation.setInterpolator(new LinearInterpolator());
        mBinding.ivConnectCircle.startAnimation(animation);
    }

    private void initView() {
        enableBackNav(true);
        setTitle(getString(R.string.connecting_title));
        mViewModel = new ViewModelProvider(this).get(DeviceModel.class);
        mUserViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        mBinding.tvAuthFailedReason.setOnClickListener(this);
        mBinding.tvNoDeviceReason.setOnClickListener(this);
        mBinding.tvBindFailedReason.setOnClickListener(this);
        // Underlines the three reason texts so they read as links; each is made visible only by a
        // failure path.
        mBinding.tvAuthFailedReason.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mBinding.tvAuthFailedReason.getPaint().setAntiAlias(true);
        mBinding.tvNoDeviceReason.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mBinding.tvNoDeviceReason.getPaint().setAntiAlias(true);
        mBinding.tvBindFailedReason.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mBinding.tvBindFailedReason.getPaint().setAntiAlias(true);
    }

    /**
     * Uses the extra key "net_config_params", the same key init reads back.
     */
    public static void actionStart(Context context, NetConfigParams netConfigParams) {
        Intent intent = new Intent(context, BindActivity.class);
        intent.putExtra("net_config_params", netConfigParams);
        context.startActivity(intent);
    }


    private void init() {
       // Enables the first two steps and selects the BLE-auth label even before the params are
       // checked.
       progressUpdater.accept(1);
        mNetConfigParams = getIntent().getParcelableExtra("net_config_params");
        // Without params no device can be matched, so the screen closes at once and no timer or
        // listener is set up.
        if (null == mNetConfigParams) {
            LogbackUtil.getLogger().info("get netConfigParams null,return!");
            finish();
            return;
        }
        // These four entries become the feedback context that addFeedback serializes.
        map.put("pid", mNetConfigParams.getProductKey());
        map.put("ssid", mNetConfigParams.getSsid());
        map.put("netType", mNetConfigParams.getNetType());
        map.put("netSet", mNetConfigParams.getNetSet());

        // Stops any scan still running so scanBleDevice does not see STATE_SCANNING and skip
        // starting a new one.
        XJBleManager.getInstance().stopLeScan();
        scanBleDevice();
        LogbackUtil.getLogger().info("Start scan bleDevice");
        // Removing delayRun first keeps a single pending timeout; scanRun checks for a found
        // device at 20 s, and delayRun ends the whole flow at 60 s.
        handler.removeCallbacks(delayRun);
        handler.postDelayed(delayRun, 60 * 1000);
        handler.postDelayed(scanRun, 20 * 1000);
        // Only netSet 2 registers for MQTT, and that listener is the route to bindDevice after
        // Wi-Fi config; other netSet values get the generic feedback-question text on all three
        // links.
        if (mNetConfigParams.getNetSet() == 2) {
            XJMqttManager.getInstance().addMsgArrivedCallback(this);
            LogbackUtil.getLogger().info("addMsgArrivedCallback");
        }else {
            mBinding.tvBindFailedReason.setText(getString(R.string.feedback_question));
            mBinding.tvAuthFailedReason.setText(getString(R.string.feedback_question));
            mBinding.tvNoDeviceReason.setText(getString(R.string.feedback_question));
        }
    }

    /**
     * Starts a scan only when permission is held, BLE is supported and on, and no scan is running.
     * If any check fails nothing starts here, and scanRun later reports code 3, 4 or 6 depending
     * on BLE state and permission.
     */
    private void scanBleDevice() {
        if (PermissionUtil.hasBlePermission()) {
            XJBleManager.getInstance().stopLeScan();
            if (XJBleManager.getInstance().isSupportBle()) {
                if (XJBleManager.getInstance().isBleEnable()
                && (XJBleManager.getInstance().getScanSate()!= BleScanState.STATE_SCANNING)) {
                    startScan();
                }
            }
        }
    }


    /**
     * One callback covers the whole scan: a match hands off to startComboWifiConfig, and a scan
     * that ends without a match shows the not-found state.
     */
    private void startScan() {


        XJBleManager.getInstance().startLeScan(new IBleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                BleLog.d("errorTest1111111");

            }

            @Override
            public void onLeDeviceScanned(BleDevice bleDevice) {
                {
                    // Advertisements lacking pid or did are skipped. The pid is turned into its
                    // string form (pid + "") before comparing, because the product key in the
                    // params is a String.
                    if (bleDevice.getManufacturerData().getPid() != null && bleDevice.getManufacturerData().getDid() != null) {
                        if (bleDevice.getManufacturerData().getDid().equals(mNetConfigParams.getDid())
                                && (bleDevice.getManufacturerData().getPid() + "").equals(mNetConfigParams.getProductKey())) {
                            isFound = true;

                            LogbackUtil.getLogger().info("onLeDeviceScanned" + bleDevice.getManufacturerData().getPid());


                            // The scan stops before connecting. The advertised MAC is stored in
                            // the params because connect reads it from there.
                            XJBleManager.getInstance().stopLeScan();
                            mNetConfigParams.setMac(bleDevice.getMac());
                            startComboWifiConfig(mNetConfigParams);
                        }
                    }

                }
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                // Guards against reporting not-found when the scan ends after a match was already
                // made.
                if (!isFound) {
                    isReady = true;
                    // Code 6 with the not-found text and the no-device link; isReady keeps the 60
                    // s timeout from adding a bind failure on top.
                    code = "6";
                    LogbackUtil.getLogger().info("onScanFinished" + getString(R.string.ble_not_found));
                    mBinding.ivIndicator1.setImageResource(R.drawable.add_device_icon_4);
                    mBinding.tvConnectSuccess.setText(getString(R.string.ble_not_found));
                    mBinding.tvConnectSuccess.setTextColor(getResources().getColor(R.color.red));
                    mBinding.tvNoDeviceReason.setVisibility(View.VISIBLE);
                    addFeedback();

                }
            }

            @Override
            public void onScanFailed(int errorCode) {
            }
        });
    }

    /**
     * Connects to the MAC stored in mNetConfigParams, which is the same object passed in at the
     * one call site, and hands over mBleAuth so the token comes from the same instance later.
     */
    private void startComboWifiConfig(NetConfigParams netConfigParams) {
        LogbackUtil.getLogger().info("connect bleDevice" + mNetConfigParams.toString());
        XJBleManager.getInstance().connect(mNetConfigParams.getMac(), mBleAuth, new BleConnectCallback() {
            @Override
            public void onStartConnect() {
            }

            @Override
            public void onDeviceScanned(BleDevice bleDevice) {
                LogUtil.d("ble——test，on device found: " + bleDevice.toString());

            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                LogbackUtil.getLogger().info("device connect failed: " + exception.toString());
                if (!isFound) {
                    isReady = true;
                    mBinding.ivIndicator1.setImageResource(R.drawable.add_device_icon_4);
                    mBinding.tvConnectSuccess.setText(getString(R.string.ble_not_found));
                    code = "10";
                    mBinding.tvNoDeviceReason.setVisibility(View.VISIBLE);
                    mBinding.tvConnectSuccess.setTextColor(getResources().getColor(R.color.red));
                    addFeedback();
                }
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                BleLog.e("[onConnectSuccess] bleDevice:" + bleDevice + ", gatt:" + gatt + ", status:" + status);
                // Resets the connect label to its state-list color and highlights the BLE-auth
                // label before authentication starts.
                mBinding.tvConnectSuccess.setTextColor(AppCompatResources.getColorStateList(getBaseContext(), R.color.txt_provision_status));
                mBinding.tvBleAuth.setTextColor(getResources().getColor(R.color.colorPrimary));
                bleAuth(netConfigParams);
                LogbackUtil.getLogger().info("device connect succeed,start bleAuth: " + bleDevice.toString());
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
            }
        });
    }


    /**
     * Overall 60 s timeout: unless a failure was already shown or the screen is destroyed, it
     * tears down the BLE manager and shows bind failure with code 8. Every other path that shows
     * its own failure first sets isReady or removes this runnable.
     */
    public Runnable delayRun = () -> {
        if (!isReady && !isDestroy) {
            XJBleManager.getInstance().stopLeScan();
            XJBleManager.getInstance().disconnect();
            XJBleManager.getInstance().destroy();
            mBinding.tvBindSuccess.setText(getString(R.string.failed_to_bind_device));
            mBinding.tvBindSuccess.setTextColor(getResources().getColor(R.color.red));
            mBinding.tvBindFailedReason.setVisibility(View.VISIBLE);
            code = "8";
            addFeedback();
            LogbackUtil.getLogger().info("device bind timeout");
        }
    };

    /**
     * Runs dealError 20 s after init; after a match, dealError does nothing because isFound is
     * set.
     */
    public Runnable scanRun = this::dealError;

    /**
     * Registers an auth listener whose success branches on netType: 1 sends Wi-Fi credentials and
     * waits for MQTT verification, 2 binds directly. Any other netType takes neither branch and
     * the flow ends at the 60 s timeout.
     */
    private void bleAuth(NetConfigParams netConfigParams) {
        XJBleManager.getInstance().addAuthStateListener(new BleAuthCallback() {
            @Override
            public void onAuthSuccess(BleDevice bleDevice) {
                // Read up front, but only the netType 2 branch consults it; netType 1 always asks
                // for a token.
                boolean needAuth = bleDevice.getManufacturerData().isNeedAuth();
                LogbackUtil.getLogger().info("device auth succeed: " + bleDevice.toString());
                    if (netConfigParams.getNetType() == 1) {
                        // getToken is called only after the device carries the random stored under
                        // "random" in shared preferences.
                        bleDevice.setRandom(SharedPrefUtils.getString("random"));
                         token = mBleAuth.getToken(bleDevice);

                        LogbackUtil.getLogger().info("token generated");
                        // View updates go through runOnUiThread because this callback comes from
                        // the BLE manager.
                        runOnUiThread(() -> {
                            mBinding.tvConnectSuccess.setTextColor(getResources().getColor(R.color.text_color_black));
                            mBinding.tvAuthSuccess.setTextColor(getResources().getColor(R.color.text_color_black));
                            mBinding.tvBleAuth.setTextColor(getResources().getColor(R.color.text_color_black));
                            mBinding.tvBindSuccess.setTextColor(getResources().getColor(R.color.text_color_gray));
                            mBinding.tvStartBind.setTextColor(getResources().getColor(R.color.text_color_black));
                            mBinding.tvBinding.setTextColor(getResources().getColor(R.color.colorPrimary));
                            // Two calls in a row: accept(5) enables all six steps and selects the
                            // last label, overriding accept(2); dots 1 and 4 are then selected and
                            // tinted explicitly.
                            progressUpdater.accept(2);
                            mBinding.ivIndicator1.setSelected(true);
                            mBinding.ivIndicator1.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
                            progressUpdater.accept(5);
                            mBinding.ivIndicator4.setSelected(true);
                            mBinding.ivIndicator4.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
                        });
                        // Sends SSID, password, BSSID, the token and the locale area URL to the
                        // device. Success does nothing here, since binding waits for the MQTT
                        // message carrying this token; failure only records code 1 and neither
                        // shows it nor posts feedback.
                        XJBleManager.getInstance().sendApInfoWithSSID(netConfigParams.getSsid(), netConfigParams.getPassword()
                                , netConfigParams.getBssid(), token, LocaleUtil.getLocaleAreaUrl(), new BleWifiConfigCallback() {
                                    @Override
                                    public void onBleWifiConfigSucceed() {

                                    }

                                    @Override
                                    public void onBleWifiConfigFailed(int error) {
                                        code = "1";

                                    }
                                });

                    } else if (netConfigParams.getNetType() == 2) {
                        // The token is generated only when the advertisement asked for auth;
                        // otherwise bindDevice sends whatever token holds, null if none was made.
                        if (needAuth) {
                            bleDevice.setRandom(SharedPrefUtils.getString("random"));
                            token = mBleAuth.getToken(bleDevice);

                            LogbackUtil.getLogger().info("token generated");

                        }
                        runOnUiThread(() -> {
                            mBinding.tvConnectSuccess.setTextColor(getResources().getColor(R.color.text_color_black));
                            mBinding.tvAuthSuccess.setTextColor(getResources().getColor(R.color.text_color_black));
                            mBinding.tvBleAuth.setTextColor(getResources().getColor(R.color.text_color_black));
                            mBinding.tvBindSuccess.setTextColor(getResources().getColor(R.color.text_color_gray));
                            mBinding.tvStartBind.setTextColor(getResources().getColor(R.color.text_color_black));
                            mBinding.tvBinding.setTextColor(getResources().getColor(R.color.colorPrimary));
                            progressUpdater.accept(2);
                            mBinding.ivIndicator1.setSelected(true);
                            mBinding.ivIndicator1.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
                            progressUpdater.accept(5);
                            mBinding.ivIndicator4.setSelected(true);
                            mBinding.ivIndicator4.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));

                        });

                        // Binds straight away; this path involves no MQTT verification.
                        bindDevice();
                    }
            }

            @Override
            public void onAuthFail(BleDevice bleDevice, AuthException exception) {
                LogbackUtil.getLogger().info("auth failed: " + exception.toString());
                runOnUiThread(() -> {
                    // Cancels the timeout, marks a failure as shown, tears down BLE, shows the
                    // certification failure with code 11 and posts feedback.
                    handler.removeCallbacks(delayRun);
                    isReady = true;
                    XJBleManager.getInstance().stopLeScan();
                    XJBleManager.getInstance().disconnect();
                    XJBleManager.getInstance().destroy();
                    mBinding.tvAuthSuccess.setText(getString(R.string.certification_failed));
                    mBinding.tvAuthFailedReason.setVisibility(View.VISIBLE);
                    mBinding.tvAuthSuccess.setTextColor(getResources().getColor(R.color.red));
                    code = "11";
                    addFeedback();
                });
            }
        });
    }

    /**
     * Builds the bind request and observes the view model's result. Success tears down BLE and
     * returns to MainActivity; failure shows the bind failure with code 9.
     */
    private void bindDevice() {
        DeviceBindBean deviceBindBean = new DeviceBindBean();
        deviceBindBean.setToken(token);
        deviceBindBean.setPlatform(mNetConfigParams.getPlatform());
        // A did from the MQTT verify message wins. For example, did "" and params did "abc" sends
        // "abc", while did "xyz" sends "xyz".
        deviceBindBean.setDeviceId(!did.equals("") ? did : mNetConfigParams.getDid());
        // Recorded so any later feedback carries the device id that was sent.
        map.put("did", deviceBindBean.getDeviceId());
        deviceBindBean.setProductId(mNetConfigParams.getProductKey());
        deviceBindBean.setMac(mNetConfigParams.getMac());
        deviceBindBean.setAuth(mNetConfigParams.getSecurity());
        LogbackUtil.getLogger().info("start bind device" + deviceBindBean);
        // LiveData.observe must be called on the main thread, and bindDevice is reached from BLE
        // and MQTT callbacks, so the call is posted to the main looper.
        new Handler(Looper.getMainLooper()).post(() -> {
            mViewModel.bleBind(deviceBindBean).observe(BindActivity.this, success -> {
                if (success) {
                    LogbackUtil.getLogger().info("device bind succeeddid"+deviceBindBean.getDeviceId()+"pid"+deviceBindBean.getProductId());
                    mBinding.tvBinding.setTextColor(getResources().getColor(R.color.text_color_black));
                    mBinding.tvBindSuccess.setTextColor(getResources().getColor(R.color.text_color_black));
                    ToastUtils.showLong(getString(R.string.bind_device_successfully));
                    XJBleManager.getInstance().stopLeScan();
                    XJBleManager.getInstance().disconnect();
                    XJBleManager.getInstance().destroy();
                    // CLEAR_TOP returns to an existing MainActivity and clears screens above it;
                    // this screen itself finishes 1500 ms later.
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    new Handler(Looper.getMainLooper()).postDelayed(this::finish, 1500);                } else {
                    // The timeout is cancelled and isReady set so the bind failure is the only
                    // message shown.
                    handler.removeCallbacks(delayRun);
                    LogbackUtil.getLogger().info("device bind faileddid"+deviceBindBean.getDeviceId()+"pid"+deviceBindBean.getProductId());

                    isReady = true;
                    XJBleManager.getInstance().disconnect();
                    XJBleManager.getInstance().destroy();
                    mBinding.tvBindSuccess.setText(getString(R.string.failed_to_bind_device));
                    mBinding.tvBindSuccess.setTextColor(getResources().getColor(R.color.red));
                    mBinding.tvBindFailedReason.setVisibility(View.VISIBLE);
                    code = "9";
                    addFeedback();
                }
            });
        });
    }

    /**
     * Acts only on wifi_token_verify messages, whose params carry deviceId and token. When the
     * token equals the one sent over BLE, the listener is removed, so at most one matching message
     * shows the bind stage and leads to bindDevice.
     */
    @Override
    public void messageArrived(String topic, String tag, String data) {
        try {
            LogUtil.d("addMsgArrivedCallback: " + "222222");

            JSONObject jsonObject = JSONObject.parseObject(data);
            String method = jsonObject.getString("method");
            JSONObject jsonObjectParams = jsonObject.getJSONObject("params");
            // A message without a method field throws here, and the catch below only logs it.
            if (method.equals("wifi_token_verify")) {
                LogbackUtil.getLogger().info("wifi_token_verify" + method + " " + jsonObjectParams.toString() + " " + data);

                // did is stored before the token check, so even a non-matching verify message
                // changes the deviceId that a later bindDevice would send.
                did = jsonObjectParams.getString("deviceId");
                if (jsonObjectParams.getString("token").equals(token)) {
                    XJMqttManager.getInstance().removeMsgArrivedCallback(this);
                    if (mNetConfigParams.getNetSet() == 2) {
                        mBinding.tvBindSuccess.setTextColor(getResources().getColor(R.color.text_color_gray));
                        mBinding.tvStartBind.setTextColor(getResources().getColor(R.color.text_color_black));
                        mBinding.tvBinding.setTextColor(getResources().getColor(R.color.colorPrimary));
                        progressUpdater.accept(2);
                        mBinding.ivIndicator1.setSelected(true);
                        mBinding.ivIndicator1.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
                        progressUpdater.accept(5);
                        mBinding.ivIndicator4.setSelected(true);
                        mBinding.ivIndicator4.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));

                        LogUtil.d("addMsgArrivedCallback: " + "333333");

                        bindDevice();
                    }
                }
            }
        } catch (Exception e) {
            LogbackUtil.getLogger().error("messageArrived"+e.getMessage());
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        // Marks the screen destroyed, cancels both timers, tears down BLE and unregisters from
        // MQTT, releasing every timer and listener that init and the scan set up.
        isDestroy = true;
        super.onDestroy();
        handler.removeCallbacks(delayRun);
        handler.removeCallbacks(scanRun);
        XJBleManager.getInstance().stopLeScan();
        XJBleManager.getInstance().disconnect();
        XJBleManager.getInstance().destroy();
        XJMqttManager.getInstance().removeMsgArrivedCallback(this);
    }

    @Override
    public void onClick(View v) {
        // All three reason links behave alike: netSet 2 opens AddFailActivity, anything else opens
        // SuggestionActivity, both with the last code and params, and this screen then finishes.
        switch (v.getId()) {
            case R.id.tv_no_device_reason:
            case R.id.tv_auth_failed_reason:
            case R.id.tv_bind_failed_reason:
                if (mNetConfigParams.getNetSet() == 2) {
                AddFailActivity.actionStart(this, code, params);
                }else {
                    SuggestionActivity.actionStart(this, false, code, params);

                }
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Serializes map into params for onClick, then builds a FeedbackBean from the current code,
     * the stored account and user uuid, ids from the thread-local LogBean, and a timestamp in
     * whole seconds (12,345 ms becomes 12). The observer is empty, so the result is never shown.
     */
    private void addFeedback() {
        params = new Gson().toJson(map);
        LogBean logBean = LogBean.logBeanThreadLocal.get();
        String rid = "";
        String tid = "";
        // Without a LogBean on this thread, rid and tid go out as empty strings.
        if (logBean != null) {
            rid = logBean.getRid();
            tid = logBean.getTid();
        }
        String phone = SharedPrefUtils.getString("account");
        String userUuid = SharedPrefUtils.getUserUuid();
        String temp = new Gson().toJson(map);
        FeedbackBean feedbackBean = new FeedbackBean(code, phone, " ", rid, tid, "newConfig", userUuid, false, System.currentTimeMillis() / 1000, temp);
        mUserViewModel.addFeedback(feedbackBean).observe(this, feedback -> runOnUiThread(() -> {}));
    }

    /**
     * 20 s check: if nothing matched, it cancels the 60 s timeout and picks a code. BLE off gives
     * 4; BLE on without permission gives 3; BLE on with permission gives 6. For example, with BLE
     * on, permission granted and no match, it shows the not-found state with code 6.
     */
    private void dealError() {
        if (!isFound) {
            isReady = true;
            handler.removeCallbacks(delayRun);
            if (XJBleManager.getInstance().isBleEnable()) {
                if (PermissionUtil.hasBlePermission()) {
                    code = "6";
                    LogbackUtil.getLogger().info("ble not found");
                } else {
                    code = "3";
                    LogbackUtil.getLogger().info("Ble no location permission");
                }
            } else {
                code = "4";
                LogbackUtil.getLogger().info("Ble not open");
            }
            mBinding.ivIndicator1.setImageResource(R.drawable.add_device_icon_4);
            mBinding.tvConnectSuccess.setText(getString(R.string.ble_not_found));
            mBinding.tvNoDeviceReason.setVisibility(View.VISIBLE);
            mBinding.tvConnectSuccess.setTextColor(getResources().getColor(R.color.red));
            addFeedback();

        }
    }




    /**
     * Renders progress value v over six steps: each dot, label and status icon at index ≤ v is
     * enabled, and the label at index v is selected. For example, v = 2 enables indexes 0 to 2 and
     * selects tvAuthSuccess. The arrays are rebuilt from mBinding on every call, so it must not
     * run before inflation.
     */
    private final Consumer<Integer> progressUpdater = new Consumer<Integer>() {
        @Override
        public void accept(Integer value) {
            View[] dots = {
                    mBinding.ivIndicator1,
                    mBinding.ivIndicator2,
                    mBinding.ivIndicator3,
                    mBinding.ivIndicator4,
                    mBinding.ivIndicator5,
                    mBinding.ivIndicator6,
            };

            View[] texts = {
                    mBinding.tvConnectSuccess,
                    mBinding.tvBleAuth,
                    mBinding.tvAuthSuccess,
                    mBinding.tvStartBind,
                    mBinding.tvBinding,
                    mBinding.tvBindSuccess,
            };

            ImageView[] statuses = {
                 mBinding.ivWork1,
                 mBinding.ivWork1,
                 mBinding.ivWork2,
                 mBinding.ivWork3,
                 mBinding.ivWork4,
                 mBinding.ivWork5,
            };

            // All three arrays hold six entries, so dots.length bounds the loop for each.
            int len = dots.length;

            for (int i = 0; i < len; i++) {
                dots[i].setEnabled(value >= i);
                texts[i].setEnabled(value >= i);
                texts[i].setSelected(value == i);
                statuses[i].setEnabled(value >= i);
               // The tint is applied only when enabling; a later lower value disables a status
               // icon but leaves its tint unchanged.
               if(statuses[i].isEnabled()){
                   statuses[i]
                           .setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
               }
            }
        }
    };

}
