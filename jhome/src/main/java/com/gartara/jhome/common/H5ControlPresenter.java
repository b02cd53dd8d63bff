/*
 * Bridges a device web page (H5) to one physical device, over BLE for net type 2 and over MQTT for
 * net type 1. On BLE the flow is scan, connect, authenticate, bind over HTTP, then snapshot, get
 * and set over BLE; replies come back through one data-change listener that answers the stored
 * page callbacks. Wi-Fi data and OTA progress arrive through messageArrived. OTA runs through
 * startOta, one package index at a time, MCU before module; BLE then reconnects and re-queries
 * versions, while Wi-Fi follows pushed progress and result messages. Page callbacks are completed
 * on the executor and wrapped by decorateOnUIThread so they run on the UI thread. activityOnStart
 * must run before the other page calls, because it sets deviceWebActivity and activityRef.
 */
package com.gartara.jhome.common;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import cc.lormerel.lib.ble.BleDevice;
import cc.lormerel.lib.ble.OtaInfo;
import cc.lormerel.lib.ble.PayLoadUtils;
import cc.lormerel.lib.ble.XJBleManager;
import cc.lormerel.lib.ble.callback.BleAuthCallback;
import cc.lormerel.lib.ble.callback.BleConnectCallback;
import cc.lormerel.lib.ble.callback.BleDataSetCallback;
import cc.lormerel.lib.ble.callback.BleWriteCallback;
import cc.lormerel.lib.ble.callback.IBleScanCallback;
import cc.lormerel.lib.ble.callback.ota.OtaVersionCallback;
import cc.lormerel.lib.ble.data.AttrModel;
import cc.lormerel.lib.ble.exception.AuthException;
import cc.lormerel.lib.ble.exception.BleException;
import cc.lormerel.lib.ble.scan.BleScanState;
import cc.lormerel.lib.ble.test.BleConnect;
import cc.lormerel.lib.ble.utils.BleLog;
import cc.lormerel.lib.ble.utils.ByteUtils;
import cc.lormerel.lib.http.XJApiManager;
import cc.lormerel.lib.http.core.HttpException;
import cc.lormerel.lib.http.core.HttpModelCallback;
import cc.lormerel.lib.http.model.Device;
import cc.lormerel.lib.http.model.DeviceBean;
import cc.lormerel.lib.http.model.DeviceBindBean;
import cc.lormerel.lib.http.utils.SharedPrefUtils;
import cc.lormerel.lib.mqtt.XJMqttManager;
import cc.lormerel.lib.mqtt.callback.MsgArrivedCallback;
import cc.lormerel.lib.mqtt.callback.SendCallback;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.gartara.jhome.activity.MainActivity;
import com.gartara.jhome.activity.ble.DownloadCallback;
import com.lormerel.h5.data.OTAModel;
import com.gartara.jhome.data.develop.DeviceModel;
import com.gartara.jhome.fragment.DeviceFragment;
import com.gartara.jhome.iotkit.BleAuth;
import com.gartara.jhome.utils.LogUtil;
import com.gartara.jhome.utils.PermissionUtil;
import com.gartara.jhome.utils.app.H5Utils;
import com.gartara.jhome.utils.data.DataUtils;
import com.gartara.jhome.utils.download.DownloadFileTask;
import com.lormerel.h5.activity.DeviceWebActivity;
import com.lormerel.h5.callback.XJJSCallbackInterface;
import com.lormerel.h5.interfaces.XJH5WebDataSource;
import com.lormerel.h5.interfaces.XJH5WebDelegate;
import com.lormerel.h5.interfaces.type.ErrorCodeType;
import com.lormerel.h5.model.DeviceWebData;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class H5ControlPresenter implements MsgArrivedCallback, XJH5WebDelegate, XJH5WebDataSource {
    /**
     * Key for the success flag in most result maps; the Wi-Fi set path reports "isSucceed"
     * instead.
     */
    private static final String RES_STATUS_KEY = "ok";

    /**
     * Set in activityOnStart; every reload-style setter below calls into it, so those setters need
     * activityOnStart to have run first.
     */
    private DeviceWebActivity deviceWebActivity;

    private final String macStr;
    private final String productKey;
    private final String deviceId;
    private String token;
    /**
     * Static and shared by every presenter: last known attribute values keyed by attribute-id
     * string. A snapshot replaces the whole map, while reports (type 3) merge into it.
     */
    public static Map<Object, Object> dataMap = new HashMap();//APP设置的数据

    /**
     * Callback of the pending get. A newer get overwrites it, and the 0x82 branch clears it after
     * answering so one reply is not delivered twice.
     */
    private XJJSCallbackInterface getCallback;

    //自定义线程池
    final ExecutorService executor = Executors.newCachedThreadPool();//提交任务并执行

    /**
     * Static readiness flag. It is set true by bind success and by snapshot replies (failed ones
     * included), and cleared by a new presenter, failing bleState() checks, bind errors and
     * reConnect. Get and snapshot refuse to send while it is false, and delayRun reads it to
     * decide on a timeout.
     */
    public static boolean isReady = false;//蓝牙设备是否就绪

    private String key = "";
    private String attrId = "";
    private Object value;

    /**
     * Start and end of the current scan attempt in seconds. onScanFinished restarts the scan while
     * end - start is under 10, e.g. start 100 and finish at 106 gives 6 and a rescan.
     */
    private int start = 0;
    private int end = 0;

    /**
     * Every connect request from the page waits here until connectCallback answers all of them at
     * once and clears the list.
     */
    ArrayList<XJJSCallbackInterface> connectCallback = new ArrayList<>();

    /**
     * Snapshot callback. It is answered by the 0x84 branch of indicateData or by the send-result
     * timeout listener.
     */
    private XJJSCallbackInterface snapCallback;
    XJJSCallbackInterface setCallback;
    /**
     * hideToast dismisses this dialog and sets the field to null, so a repeated dismiss is
     * harmless.
     */
    private AlertDialog mWaitingDialog;//蓝牙连接弹框

    /**
     * Request map of the latest get. The 0x82 reply reads its "attrIds" and "keys" to label
     * returned values in request order.
     */
    HashMap<Object, Object> getJson = new HashMap<>();
    /**
     * Cleared when the target device is seen, which stops onScanFinished from starting further
     * scans.
     */
    private boolean isRescan = true;

    /**
     * Data handed to the page by data(). Wi-Fi devices are seeded from the stored device data in
     * the constructor, and setDevData replaces the reference.
     */
    Map<Object, Object> deviceData = new HashMap<>();
    DeviceWebData.DeviceInfo deviceInfo;
    /**
     * Cached state strings. The setters reload the page only on change; bleConnectState starts
     * empty, so the first "0" still triggers a reload.
     */
    String bleState = "";
    String bleConnectState = "";
    /**
     * Picks the BLE or the MQTT branch in __deviceDataSet; activityOnStart sets it false for net
     * type 1.
     */
    public boolean isBle = true;

    BleAuth mBleAuth = new BleAuth();

    /**
     * Package count and current package index of the OTA. messageArrived uses them to scale
     * progress and to decide whether a second package follows.
     */
    private int wifiTaskCount;
    private int wifiTaskIndex;
    /**
     * OTA info from the server. When it is null or has no content, a version lookup runs before
     * any OTA can start.
     */
    OtaInfo mOtaInfo;
    /**
     * This counter throttles OTA progress uploads in progressReport.
     */
    int count = 0;
    /**
     * Seconds of the last server progress upload; progressReport waits more than 2 seconds between
     * uploads.
     */
    long time = 0;
    DeviceWebData.H5OtaInfo otaInfo;
    private XJJSCallbackInterface mProgressCallback;
    private XJJSCallbackInterface mResultCallback;
    /**
     * Example: two packages, index 1, download at 50% gives 50 * 0.6 / 2 + 50 = 65.
     */
    public static int otaProgress = 0;//全部升级包数量的进度
    boolean connecting = false;

    private Device device;
    DeviceModel mViewModel;
    /**
     * Packages to flash, rebuilt by every startOta call with the MCU first and the module second.
     * Indexes 0 and 1 refer to this order.
     */
    ArrayList<OtaInfo.ContentBean.ModuleBean> otaList = new ArrayList<>();
    /**
     * Seconds when the device accepted the OTA request; together with rebootTime from the device
     * it bounds how long reconnects and version re-queries keep retrying.
     */
    long reConnectTime;
    long rebootTime;
    /**
     * Seconds of the last successful reconnect; the -96 timeout branch of reQueryVersion measures
     * its window from here.
     */
    long reCheckTime;
    /**
     * Set true once the final package succeeds. While it is true, reQueryVersion skips the server
     * result report.
     */
    public static boolean isOTAStop = false;
    /**
     * Latest auth listener; older listeners compare themselves to it and return early.
     */
    private BleAuthCallback authCallback;
    /**
     * Generation counters for send-result listeners. Each request increments its counter, so a
     * listener from an earlier request sees a changed value and returns without answering.
     */
    private volatile int snapResultGen = 0;
    private volatile int getResultGen = 0;
    private volatile int reQueryResultGen = 0;


    /**
     * Builds a new presenter on every call; no instance is cached or reused.
     */
    public static H5ControlPresenter show(Device device) {
        return new H5ControlPresenter(device);
    }

    /**
     * Copies the device identity, resets the shared isReady flag so a new page starts not ready,
     * and seeds deviceData for Wi-Fi devices (net type 1).
     */
    private H5ControlPresenter(Device device) {
        if (this.device == null) this.device = device;
        macStr = this.device.getMac();
        productKey = this.device.getProductKey();
        deviceId = this.device.getDeviceId();
        isReady = false;

        if (this.device.getNetType() == 1) {//wifi设备
            deviceData = this.device.getDeviceData();
        }
    }

    @Override
    public void goMainActivity(Context context, boolean isRemove) {
        if (isRemove) {
            List<String> deviceIds = new ArrayList<>();
            deviceIds.add(this.device.getDeviceId());
            XJApiManager.getInstance().deviceUnBind(deviceIds, new HttpModelCallback<Object>() {
                @Override
                public void onSuccess(String tag, Object data) {
                    for (int i = 0; i < DeviceFragment.deviceList.size(); i++) {
                        if (DeviceFragment.deviceList.get(i).getDeviceId().equals(deviceIds.get(0))) {
                            DeviceFragment.deviceList.remove(i);
                        }
                    }
                }

                @Override
                public void onError(String tag, HttpException exception) {

                }
            });
        }
        XJBleManager.getInstance().disconnect();
        XJBleManager.getInstance().destroy();

        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public void activityOnStart(DeviceWebActivity deviceWebActivity) {
        this.deviceWebActivity = deviceWebActivity;
        mViewModel = new ViewModelProvider(deviceWebActivity).get(DeviceModel.class);
        activityRef = new SoftReference<>(deviceWebActivity);

        if (device.getNetType() == 2) {
            initBleStatus();
            indicateData();
        }

        if (device.getNetType() == 1) {
            isBle = false;
            XJMqttManager.getInstance().addMsgArrivedCallback(this);

            new Thread(() -> {
                mOtaInfo = mBleAuth.synchronizeOtaVersion(productKey, deviceId, "", "");
                if (mOtaInfo != null && mOtaInfo.getContent() != null) {
                    mOtaInfo.setMcuVersion(device.getMcuVersion());
                    mOtaInfo.setModuleVersion(device.getDeviceVersion());
                    mOtaInfo.setIsRunning(false);
                    setOtaInfo(H5Utils.otaToH5(mOtaInfo));
                }
            }).start();

        }
    }

    /**
     * Reloads the page only when the value differs, so repeated identical states cause no extra
     * page work.
     */
    public void setBleState(String bleState) {
        if (bleState.equals(this.bleState)) {
            return;
        }
        this.bleState = bleState;
        deviceWebActivity.reloadBleState();
    }

    public void setBleConnectState(String bleConnectState) {
        if (this.bleConnectState.equals(bleConnectState)) return;
        this.bleConnectState = bleConnectState;
        BleLog.d("setBleConnectState" + bleConnectState);
        deviceWebActivity.reloadBleConnectState();
    }


    /**
     * Stores the given map itself, without a copy, and makes the page re-read it through data().
     */
    public void setDevData(Map<Object, Object> data) {
        this.deviceData = data;
        deviceWebActivity.reloadDeviceData();

    }

    public void setOtaInfo(DeviceWebData.H5OtaInfo otaInfo) {
        this.otaInfo = otaInfo;
        deviceWebActivity.reloadOtaInfo();
    }

    @Override
    public void activityOnDestroy(DeviceWebActivity deviceWebActivity) {//当 activity 被销毁的时候释放蓝牙
        handler.removeCallbacksAndMessages(null);
        handler.removeCallbacks(delayRun);
        BleConnect.getInstance().removeDataChangeListener();
        XJMqttManager.getInstance().removeMsgArrivedCallback(this);
        Log.d("H5", "activityOnDestroy");
        if (XJBleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
            XJBleManager.getInstance().stopLeScan();
        }
        XJBleManager.getInstance().disconnect();
        XJBleManager.getInstance().destroy();
    }

    @Override
    public void deviceDataSet(DeviceWebActivity deviceWebActivity, HashMap<Object, Object> json, XJJSCallbackInterface setCallback) {
        __deviceDataSet(json, setCallback);
    }

    @Override
    public void deviceDataGet(DeviceWebActivity deviceWebActivity, HashMap<Object, Object> json, XJJSCallbackInterface getCallback) {
        __deviceDataGet(json, getCallback);
    }

    @Override
    public void deviceDataGetSnapshot(DeviceWebActivity deviceWebActivity, XJJSCallbackInterface snapCallback) {
        __deviceDataGetSnapshot(snapCallback);
    }

    @Override
    public void deviceRename(DeviceWebActivity deviceWebActivity, String name, XJJSCallbackInterface renameCallback) {
        DeviceBean deviceBean = new DeviceBean();
        deviceBean.setDeviceName(name);
        deviceBean.setId(device.getId() + "");
        HashMap resMap = new HashMap();
        XJApiManager.getInstance().editDeviceName(deviceBean, new HttpModelCallback<Object>() {
            @Override
            public void onSuccess(String tag, Object data) {
                device.setDeviceName(name);
                device.setDisplayName(TextUtils.isEmpty(name) ? device.getProductName() : name);
                H5ControlPresenter.this.deviceWebActivity.reloadDeviceInfo();

                executor.submit(() -> {
                    resMap.put(RES_STATUS_KEY, true);
                    decorateOnUIThread(renameCallback).onFinished(resMap);
                });
            }

            @Override
            public void onError(String tag, HttpException exception) {
                executor.submit(() -> {
                    resMap.put(RES_STATUS_KEY, false);
                    decorateOnUIThread(renameCallback).onFinished(resMap);
                });
            }
        });
    }


    @Override
    public void deviceBleConnect(DeviceWebActivity deviceWebActivity, XJJSCallbackInterface connectCallback) {
        __deviceBleConnect(connectCallback);
    }

    @Override
    public void deviceBleDisConnect(DeviceWebActivity deviceWebActivity) {
        setBleConnectState("0");
        XJBleManager.getInstance().disconnect();
        XJBleManager.getInstance().destroy();
    }

    @Override
    public void deviceOta(DeviceWebActivity deviceWebActivity, XJJSCallbackInterface resultCallback, XJJSCallbackInterface progressCallback) {
        __deviceOta(resultCallback, progressCallback);

    }

    /**
     * The callback is added before the checks, so a failure reply also reaches it. The checks go
     * permission, then support, then enabled; each failure answers with a code and a state
     * matching bleState(): 8/"2", 2/"1", 4/"3". When all pass, any running scan is stopped, a
     * fresh scan starts, and the 15 second timeout is re-armed so only one is pending.
     */
    public void __deviceBleConnect(XJJSCallbackInterface callback) {
        Log.d("H5", "__deviceBleConnect");
        setBleConnectState("0");
        connectCallback.add(callback);
        start = (int) System.currentTimeMillis() / 1000;
        Log.d("H5", "__deviceBleConnect" + XJBleManager.getInstance().isConnected(macStr));
        if (PermissionUtil.hasBlePermission()) {
            if (XJBleManager.getInstance().isSupportBle()) {
                if (XJBleManager.getInstance().isBleEnable()) {
                    if (XJBleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
                        XJBleManager.getInstance().stopLeScan();
                    }
                    scanBleDevice();
                    //15秒内未就绪则按连接超时回调
                    handler.removeCallbacks(delayRun);
                    handler.postDelayed(delayRun, 15000);
                } else {
                    setReply(4, "3", "0");
                }
            } else {
                setReply(2, "1", "0");
            }
        } else {
            PermissionUtil.requestNewPermission(deviceWebActivity);
            setReply(8, "2", "0");
        }
    }

    /**
     * A code of 0 means success and is also the error code sent; an empty state leaves bleState
     * unchanged. Example: setReply(0, "", "4") answers ok=true with errorCode 0, keeps bleState
     * and sets connect state "4".
     */
    private void setReply(int i, String state, String connectState) {
        connectCallback(i == 0, i);
        if (!"".equals(state)) {
            setBleState(state);
        }
        setBleConnectState(connectState);
    }

    @Override
    public String bleState(DeviceWebActivity deviceWebActivity) {
        if (PermissionUtil.hasBlePermission()) {
            if (XJBleManager.getInstance().isSupportBle()) {
                if (!XJBleManager.getInstance().isBleEnable()) {
                    isReady = false;
                    return "3";
                } else {
                    return "4";
                }
            } else {
                isReady = false;
                return "1";
            }
        } else {
            isReady = false;
            return "2";
        }
    }

    @Override
    public String bleConnectState(DeviceWebActivity deviceWebActivity) {
        return bleConnectState;
    }

    @Override
    public Map<Object, Object> data() {
        return deviceData;
    }

    @Override
    public DeviceWebData.DeviceInfo info() {
        deviceInfo = new DeviceWebData.DeviceInfo(device.getDeviceId(), device.getProductKey(), device.getProductName(), device.getDeviceName(), device.getLocaleDeviceName(deviceWebActivity), device.getProductIcon(), device.getMac(), device.getOnlineStatus(), device.getNetType(), device.getFileHash(), device.getProductLanguage());
        return deviceInfo;
    }

    @Override
    public String sn() {
        return device.getMac();
    }

    @Override
    public String displayName() {
        return device.getLocaleDeviceName(deviceWebActivity);
    }

    @Override
    public String bindTime() {
        return device.getBindTime();
    }

    @Override
    public DeviceWebData.H5OtaInfo otaInfo() {
        return otaInfo;
    }

    //BLE CALLBACK
    private void indicateData() {
        // A single listener serves every BLE reply. With a non-zero code, only snapshot (0x84)
        // replies are answered, with ok=false plus the code, and that path still marks isReady
        // true; other failed types are dropped.
        XJBleManager.getInstance().addDataChangeListener((code, type, list) -> {
            if (code != 0) {
                if (type == (byte) 0x84) {
                    HashMap map = new HashMap();
                    executor.submit(() -> {
                        map.put(RES_STATUS_KEY, false);
                        map.put("errorCode", code);
                        decorateOnUIThread(snapCallback).onFinished(map);
                        isReady = true;
                    });
                }
                return;
            }

            // Attribute ids become string keys, so the string ids sent by the page in a get match
            // them directly.
            Map<Object, Object> ret = new HashMap<>();
            for (AttrModel attrModel : list) {
                ret.put(String.valueOf(attrModel.getAttrId()), attrModel.getValue());
                BleLog.d("attrModels" + list.toString());
            }

            Gson gson = new Gson();
            switch (type) {
                // A snapshot replaces the shared dataMap and the page data; the reply carries a
                // timestamp msgId, and any exception while filling it is passed to
                // onFinishedWithError.
                case (byte) 0x84://快照
                    Log.d("H5", "CMD_DOWN_SNAPSHOT" + list.toString());
                    isReady = true;
                    dataMap = ret;
                    setDevData(ret);
                    HashMap map = new HashMap();
                    executor.submit(() -> {
                        try {
                            map.put("msgId", System.currentTimeMillis());
                            map.put(RES_STATUS_KEY, true);
                            map.put("errorCode", 0);
                            map.put("data", dataMap);
                            decorateOnUIThread(snapCallback).onFinished(map);
                        } catch (Exception e) {
                            decorateOnUIThread(snapCallback).onFinishedWithError(map, e);
                        }
                    });
                    hideToast();
                    break;
                // Set results are delivered by the BleDataSetCallback in __deviceDataSet; this
                // branch only logs.
                case (byte) 0x81://设置
                    BleLog.d("errorTest" + "CMD_DOWN_SET");
                    break;
                // Pairs each requested attrId, in request order, with its value from the reply; a
                // key is added only when the keys list has an entry at the same index. Example:
                // attrIds ["1","5"] and keys ["power"] give {attrId 1, key power, value} and
                // {attrId 5, value}, and an id missing from the reply gets value null.
                case (byte) 0x82://读取

                    List<Map<Object, Object>> values = new ArrayList<>();
                    HashMap<Object, Object> getMap = new HashMap<>();
                    try {
                        ArrayList<String> keys = (ArrayList<String>) getJson.get("keys");
                        ArrayList<String> attrIds = (ArrayList<String>) getJson.get("attrIds");
                        if (attrIds != null) {
                            for (int i = 0; i < attrIds.size(); i++) {
                                Map<Object, Object> valueJSON = new HashMap<>();
                                attrId = attrIds.get(i);
                                value = ret.get(attrId);//获取value
                                valueJSON.put("attrId", attrId);
                                if (keys != null && i < keys.size()) {//有可能没传key
                                    valueJSON.put("key", keys.get(i));
                                }
                                valueJSON.put("value", value);
                                values.add(valueJSON);
                            }

                        }
                        if (null != getCallback) {
                            getMap.put("msgId", System.currentTimeMillis());
                            getMap.put("errorCode", 0);
                            getMap.put("values", values);
                            decorateOnUIThread(getCallback).onFinished(getMap);
                            getCallback = null;
                        }
                    } catch (Exception e) {
                        decorateOnUIThread(getCallback).onFinishedWithError(getMap, e);
                    }

                    break;
                // Reports go to the page raw first, then merge into dataMap, so values not in this
                // report survive; the page is reloaded with the merged map.
                case 3://上报
                    deviceWebActivity.reportDeviceData(ret);
                    for (Map.Entry<Object, Object> entry : ret.entrySet()) {
                        key = String.valueOf(entry.getKey());
                        value = entry.getValue();
                        dataMap.put(key, value);
                    }
                    setDevData(dataMap);
                    break;
                // Any other type throws IllegalStateException out of the listener.
                default:
                    throw new IllegalStateException("Unexpected value: " + (int) type);
            }
        });
    }


    /**
     * 扫描ble
     */
    private void scanBleDevice() {
        // Scanning stops early once the page is destroyed, which also ends the rescan loop started
        // from onScanFinished.
        if (deviceWebActivity.isDestroyed()) {
            Log.d("H5", "onLeDeviceScanned " + " isDestroyed");
            return;
        }
        XJBleManager.getInstance().startLeScan(new IBleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                Log.d("H5", "start ble scan :" + success);
            }

            @Override
            public void onLeDeviceScanned(BleDevice device) {
                Log.d("H5", "onLeDeviceScanned" + device.toString());
                end = (int) System.currentTimeMillis() / 1000;
                // A match needs both advertised ids non-empty and equal to this device's deviceId
                // and productKey.
                String did = device.getManufacturerData().getDid();
                String pid = device.getManufacturerData().getPid();
                if (!TextUtils.isEmpty(pid) && !TextUtils.isEmpty(did)) {
                    if (did.equals(deviceId) && pid.equals(productKey)) {
                        isRescan = false;
                        XJBleManager.getInstance().stopLeScan();
                        Log.d("H5", "stopScan found device");
                        Log.d("H5", "connect(bleDevice)");
                        if (deviceWebActivity.isDestroyed()) {
                            Log.d("H5", "onLeDeviceScanned " + " isDestroyed");
                            return;
                        }
                        // The connect runs 500 ms later on the main thread, after the scan stop;
                        // connect state "2" is set at once.
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            connect(device);
                        }, 500);

                        connecting = true;
                        setBleConnectState("2");
                    }
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                // Rescans only while under 10 seconds have passed since __deviceBleConnect and the
                // device was not found, showing connect state "1". The 15 second delayRun covers
                // the case where it never appears.
                end = (int) System.currentTimeMillis() / 1000;
                if (end - start < 10 && isRescan) {
                    setBleConnectState("1");
                    scanBleDevice();
                }

            }

            @Override
            public void onScanFailed(int reason) {
            }
        });
    }

    /**
     * ble连接实现 以及 接收回调处理
     */
    private void connect(BleDevice device) {
        // The auth listener is registered on the manager again for every connect. Only the most
        // recent one acts.
        authCallback = new BleAuthCallback() {
            // Registered on the manager for each connect, as noted above; the identity check makes
            // earlier instances return.
            @Override
            public void onAuthSuccess(BleDevice bleDevice) {
                if (this != authCallback) return;
                // When the advertisement asks for auth, the random value kept in shared
                // preferences is set on the device before the token request; without auth the
                // token field keeps its previous value for bindDevice.
                if (bleDevice.getManufacturerData().isNeedAuth()) {//需要鉴权时只要随机数
                    bleDevice.setRandom(SharedPrefUtils.getString("random"));
                    token = mBleAuth.getToken(bleDevice);//获取token
                }
                // Auth success alone does not make the device ready; readiness and the connect
                // reply come from the bind result.
                bindDevice();
                BleLog.d("otaMessage" + "onAuthSuccess");
            }

            @Override
            public void onAuthFail(BleDevice device, AuthException exception) {
                if (this != authCallback) return;
                // Auth failure disconnects and answers pending connects with code 8 and BLE state
                // "2".
                XJBleManager.getInstance().disconnect();

                setReply(8, "2", "0");
            }
        };
        XJBleManager.getInstance().addAuthStateListener(authCallback);

        // Connection steps map to connect states: a matching scan result gives "2", a GATT
        // connection "3", a connect failure code 11 with states "0", and a disconnect code 10 with
        // state "0".
        XJBleManager.getInstance().connect(device, mBleAuth, new BleConnectCallback() {
            @Override
            public void onDeviceScanned(BleDevice device) {
                String did = device.getManufacturerData().getDid();
                String pid = device.getManufacturerData().getPid();
                BleLog.d("onDeviceScanned" + device);
                if (!TextUtils.isEmpty(pid) && !TextUtils.isEmpty(did)) {
                    if (did.equals(deviceId) && pid.equals(productKey)) {
                        isRescan = false;
                        BleLog.d("errorTest" + "onDeviceScanned" + device);
                        XJBleManager.getInstance().stopLeScan();
                        setBleConnectState("2");
                    }
                }
            }

            @Override
            public void onConnectSuccess(BleDevice device, BluetoothGatt gatt, int status) {
                // Copies the platform and the auth flag from the connected device; bindDevice
                // sends both to the server.
                H5ControlPresenter.this.device.setPlatform(device.getPlatform());
                H5ControlPresenter.this.device.setSecurity(device.getManufacturerData().isNeedAuth());
                BleLog.d("errorTest" + "onConnectSuccess");
                setBleConnectState("3");
            }

            @Override
            public void onStartConnect() {
            }

            @Override
            public void onConnectFail(BleDevice device, BleException exception) {
                BleLog.d("errorTest" + "onConnectFail" + exception);
                setReply(11, "0", "0");
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                BleLog.d("deviceBleDisConnect" + "onDisConnected" + XJBleManager.getInstance().isConnected(device.getMac()));
                connectCallback(false, 10);
                setBleConnectState("0");
            }
        });
    }

    /**
     * Static main-thread handler shared by every presenter; it carries the connect timeout.
     */
    public static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runs 15 seconds after a connect starts unless bind success removed it first. If the device
     * is still not ready, it stops any scan and answers every pending connect with code 9; when
     * ready it does nothing.
     */
    public Runnable delayRun = () -> {
        if (!isReady) {
            hideToast();
            if (XJBleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
                XJBleManager.getInstance().stopLeScan();
            }
            connectCallback(false, 9);
        }
    };

    /**
     * h5会存多个连接回调
     */
    private void connectCallback(boolean isSuc, int errorCode) {
        // With no pending callbacks nothing is sent, so repeated failure signals such as
        // onDisConnected after a reply are harmless.
        if (connectCallback.size() == 0) return;
        HashMap map = new HashMap();
        map.put("ok", isSuc);
        map.put("errorCode", errorCode);
        // The list is copied before clearing, so a connect request registered while replies go out
        // is kept for the next answer. All waiting callers get the same map, e.g. two page
        // connects share one ok/errorCode result, and an exception for one callback is logged
        // without stopping the rest.
        ArrayList<XJJSCallbackInterface> _callbackList = (ArrayList<XJJSCallbackInterface>) connectCallback.clone();
        connectCallback.clear();
        for (int i = 0; i < _callbackList.size(); i++) {
            try {
                decorateOnUIThread(_callbackList.get(i)).onFinished(map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void initBleStatus() {
        // Adapter or GPS status changes make the page re-read bleState().
        XJBleManager.getInstance().setBleStatusCallback(status -> deviceWebActivity.reloadBleState());
        XJBleManager.getInstance().setGpsStatusCallback(status -> deviceWebActivity.reloadBleState());
    }

    /**
     * Forwards both results to the UI thread through the activity in activityRef. If the soft
     * reference has been cleared, the result is dropped.
     */
    private class MainThreadCallback implements XJJSCallbackInterface {

        private final XJJSCallbackInterface callback;

        private MainThreadCallback(XJJSCallbackInterface callback) {
            // A null callback fails here with NullPointerException from Objects.requireNonNull, at
            // wrap time rather than at delivery.
            this.callback = Objects.requireNonNull(callback);
        }

        @Override
        public void onFinished(HashMap<Object, Object> object) {
            FragmentActivity activity = activityRef.get();
            if (activity != null) {
                activity.runOnUiThread(() -> {
                    callback.onFinished(object);
                });
            }
        }

        @Override
        public void onFinishedWithError(HashMap<Object, Object> map, Exception e) {
            FragmentActivity activity = activityRef.get();
            if (activity != null) {
                activity.runOnUiThread(() -> {
                    callback.onFinishedWithError(map, e);
                });
            }
        }
    }

    /**
     * 包装提供的回调，确保任何onFinished调用都在主线程执行
     *
     * @param callback 需要被包装的原始回调
     * @return 一个新的XJJSCallbackInterface实例，该实例保持了原始回调的功能，但确保onFinished在主线程上执行
     */
    final XJJSCallbackInterface decorateOnUIThread(XJJSCallbackInterface callback) {
        return new MainThreadCallback(callback);
    }

    public void __deviceDataGetSnapshot(XJJSCallbackInterface snapCallback) {
        // The callback is stored before the readiness check. When the mac is missing or the device
        // is not ready, it returns without answering and only hides the dialog.
        this.snapCallback = snapCallback;
        if (device.getMac() == null || !isReady) {
            hideToast();
            return;
        }
        //获取设备快照
        Log.d("H5", "__deviceDataGetSnapshot");
        // Sends a one-byte 0x00 payload with command 0x84; the snapshot data comes back in the
        // 0x84 branch of indicateData.
        BleConnect.getInstance().write(new byte[]{0x00}, (byte) 0x84, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                BleLog.d("attrModels" + ByteUtils.toHexStringSplit(justWrite));
            }

            @Override
            public void onWriteFailure(BleException exception) {
                BleLog.d("attrModels" + exception);
            }
        });

        final int gen = ++snapResultGen;
        // The send-result listener answers ERR_MESSAGE_TIMEOUT for any send result without
        // checking sendCode, but only for the latest snapshot request.
        XJBleManager.getInstance().addSendResultListener(sendCode -> {
            if (gen != snapResultGen) return;
            HashMap map = new HashMap();
            executor.submit(() -> {
                map.put(RES_STATUS_KEY, false);
                map.put("errorCode", ErrorCodeType.ERR_MESSAGE_TIMEOUT);
                decorateOnUIThread(this.snapCallback).onFinished(map);
            });
        });

    }

    public void __deviceDataGet(HashMap<Object, Object> json, XJJSCallbackInterface getCallback) {
        // Not ready answers ERR_NOT_READY at once. Otherwise the request is built on the executor
        // and stored in getJson so the 0x82 reply can label values.
        this.getCallback = getCallback;
        if (device.getMac() == null || !isReady) {
            HashMap map = new HashMap();
            executor.submit(() -> {
                map.put(RES_STATUS_KEY, false);
                map.put("errorCode", ErrorCodeType.ERR_NOT_READY);
                decorateOnUIThread(this.getCallback).onFinished(map);
            });
            return;
        }

        executor.submit(() -> {
            HashMap emptyMap = new HashMap();
            getJson = json;
            List<String> attrIds = (List<String>) json.get("attrIds");
            BleLog.d("errorTest" + getJson.get("callbackId"));
            String hex = "";
            // Each id is encoded by ByteUtils.string2x and the pieces are concatenated into one
            // payload. A null id answers ERR_INVALID_PARA, but the loop goes on and the remaining
            // ids are still sent; an empty list sends nothing.
            if (attrIds.size() > 0) {
                for (int i = 0; i < attrIds.size(); i++) {
                    String attrId = attrIds.get(i);
                    if (attrId != null) {
                        hex = String.format("%s%s", hex, ByteUtils.string2x(Integer.parseInt(attrId)));
                    } else {
                        emptyMap.put("msgId", System.currentTimeMillis());
                        emptyMap.put("errorCode", ErrorCodeType.ERR_INVALID_PARA);
                        decorateOnUIThread(this.getCallback).onFinished(emptyMap);
                    }
                }
            }
            if (!"".equals(hex)) {
                XJBleManager.getInstance().getData(ByteUtils.hexStrToBytes(hex));
            }
            // Only the listener of the newest get reacts; it answers ERR_MESSAGE_TIMEOUT on any
            // send result.
            final int gen = ++getResultGen;
            XJBleManager.getInstance().addSendResultListener(sendCode -> {
                if (gen != getResultGen) return;
                HashMap map = new HashMap();
                //写数据失败
                executor.submit(() -> {
                    map.put("msgId", System.currentTimeMillis());
                    map.put("errorCode", ErrorCodeType.ERR_MESSAGE_TIMEOUT);
                    decorateOnUIThread(this.getCallback).onFinished(map);
                });
            });

        });

    }

    public void __deviceDataSet(HashMap<Object, Object> json, XJJSCallbackInterface setCallback) {
        Log.d("H5", "deviceDataSet" + XJBleManager.getInstance().isConnected(device.getMac()));

        // BLE sets need typeId, attrId and value. Each goes through Integer.parseInt and a (byte)
        // cast that keeps the low 8 bits, so "300" becomes 44. A missing field answers
        // ERR_INVALID_PARA with msgId 0; a send failure calls onFinishedWithError with an empty
        // map.
        if (isBle) {
            executor.submit(() -> {
                HashMap map = new HashMap();
                this.setCallback = setCallback;
                String typeId = DataUtils.getString(json.get("typeId"), null);
                String attrId = DataUtils.getString(json.get("attrId"), null);
                String value = DataUtils.getString(json.get("value"), null);
                Log.d("BLE INFO DEBUG ", "__deviceDataSet typeId : " + typeId + " attrId : " + attrId + " value : " + value);
                if (typeId != null && attrId != null && value != null) {
                    byte[] bytes = PayLoadUtils.setData((byte) Integer.parseInt(typeId), (byte) Integer.parseInt(attrId), (byte) Integer.parseInt(value));
                    XJBleManager.getInstance().setData(bytes, new BleDataSetCallback() {
                        @Override
                        public void onDataSendSucceed() {
                            HashMap map = new HashMap();
                            executor.submit(() -> {
                                try {
                                    map.put("msgId", System.currentTimeMillis());
                                    map.put(RES_STATUS_KEY, true);
                                    map.put("errorCode", 0);
                                    decorateOnUIThread(setCallback).onFinished(map);
                                } catch (Exception e) {
                                    decorateOnUIThread(setCallback).onFinishedWithError(map, e);
                                }
                            });
                        }

                        @Override
                        public void onDataSendFailed(int errorCode) {
                            decorateOnUIThread(setCallback).onFinishedWithError(map, new Exception());
                        }
                    });
                } else {
                    try {
                        map.put("msgId", 0);
                        map.put(RES_STATUS_KEY, false);
                        map.put("errorCode", ErrorCodeType.ERR_INVALID_PARA);
                        decorateOnUIThread(this.setCallback).onFinished(map);
                    } catch (Exception e) {
                        decorateOnUIThread(this.setCallback).onFinishedWithError(map, e);
                    }
                }

            });

        } else {
            HashMap map = new HashMap();
            this.setCallback = setCallback;
            // One-element array so the ack callback can write the flag and the timer thread can
            // read it.
            final boolean[] arrived = {false};
            String key = DataUtils.getString(json.get("key"), null);
            Object value = json.get("value");
            // Wi-Fi sets publish {key: value} to "/productKey/deviceId/topic", with the topic
            // suffix read from shared preferences; success is signalled only by onAckReceived.
            HashMap<String, Object> cmd = new HashMap<>(1);
            cmd.put(key, value);

            String topic = SharedPrefUtils.getString("topic");
            String publishTopic = "/" + device.getProductKey() + "/" + device.getDeviceId() + "/" + topic;
            XJMqttManager.getInstance().sendCmd(publishTopic, cmd, new SendCallback() {
                @Override
                public void onSendSucceed() {
                }

                @Override
                public void onSendFailed(int code, String msg) {

                }

                @Override
                public void onAckReceived() {
                    HashMap ackMap = new HashMap();
                    arrived[0] = true;
                    executor.submit(() -> {
                        ackMap.put("msgId", System.currentTimeMillis());
                        ackMap.put("isSucceed", true);
                        ackMap.put("errorCode", 0);
                        decorateOnUIThread(setCallback).onFinished(ackMap);
                    });
                }
            });

            Timer[] timer = new Timer[]{new Timer()};//超时逻辑

            // Polls once per second starting immediately. Without an ack, ticks reach 15 on the
            // sixteenth run, about 15 seconds in, and the page gets ERR_MESSAGE_TIMEOUT; an ack
            // stops the timer quietly, since the reply was already sent from onAckReceived.
            timer[0].schedule(new TimerTask() {
                private int ticks = 0;

                @Override
                public void run() {
                    if (ticks == 15) {
                        map.put("msgId", System.currentTimeMillis());
                        map.put("isSucceed", false);
                        map.put("errorCode", ErrorCodeType.ERR_MESSAGE_TIMEOUT);
                        decorateOnUIThread(setCallback).onFinished(map);
                        timer[0].cancel();
                        timer[0] = null;
                        ticks = 0;
                        hideToast();
                    } else if (arrived[0]) {
                        timer[0].cancel();
                        timer[0] = null;
                        ticks = 0;
                        hideToast();
                    }
                    // This also increments after a reset, so the tick count is left at 1 when
                    // the timer stops.
                    ticks++;
                }
            }, 0, 1000);
        }
    }

    /**
     * 关闭蓝牙连接的弹框
     */
    public void hideToast() {
        if (mWaitingDialog != null) {
            mWaitingDialog.dismiss();
            mWaitingDialog = null;
        }
    }

    //WIFI
    @Override
    public void messageArrived(String topic, String productKey, String msg) {
        try {
            Gson gson = new Gson();
            JSONObject s = JSONObject.parseObject(msg);
            String method = s.getString("method");//method方法
            JSONObject jsonObject = s.getJSONObject("params");//jsonObject 为状态数据内容 所有wifi的上报
            jsonObject.put("deviceId", productKey);
            DeviceModel model = new DeviceModel();
            if (device.getDeviceId().equals(productKey)) {
                if (topic.equals("iot_status")) {
                    int status = jsonObject.getInteger("status");
                    device.setOnlineStatus(status);
                    deviceWebActivity.reloadDeviceInfo();
                }

                if (topic.equals("delete")) {
                    model.deviceDel.postValue(true);
                }
                if (jsonObject.size() > 0) {
                    deviceData.putAll(jsonObject);
                    setDevData(deviceData);
                }
            }

            if (method.equals("progress")) {//推送升级进度

                // Steps 1–100 are scaled per package with integer division: two packages at index
                // 1 and step 60 give 60 / 2 + 50 = 80; one package gives 60.
                int progress = Integer.parseInt(String.valueOf(jsonObject.get("step")));//设备本身的值
                if (progress > 0 && progress <= 100) {
                    otaProgress = (progress / wifiTaskCount) + wifiTaskIndex * 50;
                    progressReport(otaList.get(wifiTaskIndex).getTaskId(), mProgressCallback);
                }
            }

            HashMap map = new HashMap();

            // On success, the last package (one of one, or index 1 of two) sets the stop flag,
            // answers ok and re-syncs versions on this thread; index 0 of two starts package 1. On
            // failure the step value is sent as the error code.
            if (method.equals("result")) {//wifi升级结果
                int progress = Integer.parseInt(String.valueOf(jsonObject.get("step")));
                if (jsonObject.containsKey("result") && Boolean.parseBoolean(String.valueOf(jsonObject.get("result")))) {
                    if (wifiTaskCount == 1 || (wifiTaskCount == 2 && wifiTaskIndex == 1)) {

                        isOTAStop = true;
                        executor.submit(() -> {
                            map.put(RES_STATUS_KEY, true);
                            map.put("errorCode", 0);
                            decorateOnUIThread(mResultCallback).onFinished(map);
                        });

                        //升级成功,重新查版本号
                        checkOtaResult(device.getMcuVersion(), device.getDeviceVersion());
                    } else if (wifiTaskIndex == 0 && wifiTaskCount == 2) {
                        isOTAStop = false;
                        startOta(1, mResultCallback, mProgressCallback);
                    }
                } else {
                    executor.submit(() -> {
                        map.put(RES_STATUS_KEY, false);
                        map.put("errorCode", progress);
                        decorateOnUIThread(mResultCallback).onFinished(map);//走回调
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //查版本号
    public void queryVersion(boolean isRunning) {
        // Runs only when no OTA info is held. The device's versions are read over BLE, then the
        // server sync runs on a new thread.
        boolean needGetVer = mOtaInfo == null || mOtaInfo.getContent() == null;
        if (needGetVer) {
            XJBleManager.getInstance().queryVersion(mBleAuth, new OtaVersionCallback() {
                @Override
                public void onVersionSucceed(String mcuVersion, String moduleVersion) {
                    new Thread(() -> {
                        String deviceId = device.getDeviceId();
                        String productKey = device.getProductKey();
                        mOtaInfo = mBleAuth.synchronizeOtaVersion(productKey, deviceId, mcuVersion, moduleVersion);
                        if (mOtaInfo != null && mOtaInfo.getContent() != null) {
                            mOtaInfo.setMcuVersion(mcuVersion);
                            mOtaInfo.setModuleVersion(moduleVersion);
                            mOtaInfo.setIsRunning(isRunning);
                            DeviceWebData.H5OtaInfo h5OtaInfo = H5Utils.otaToH5(mOtaInfo);
                            setOtaInfo(h5OtaInfo);
                            // Asked by an OTA (running), which starts now.
                            if (isRunning) {
                                startOta(0, mResultCallback, mProgressCallback);
                            }
                        } else {
                            // Without server content an OtaInfo holding only the device versions
                            // is built, so the page still shows them; version query failures are
                            // ignored.
                            mOtaInfo = new OtaInfo();
                            mOtaInfo.setMcuVersion(mcuVersion);
                            mOtaInfo.setModuleVersion(moduleVersion);
                            mOtaInfo.setIsRunning(isRunning);
                            DeviceWebData.H5OtaInfo h5OtaInfo = H5Utils.otaToH5(mOtaInfo);
                            setOtaInfo(h5OtaInfo);
                        }

                    }).start();
                    Log.d("showOTADialog", "3333333333");
                }

                @Override
                public void onVersionFailed(BleException exception) {
                }
            });
        } else {
            Log.d("mOtaInfo", "不需要查版本");
        }
    }

    /**
     * Preconditions: mOtaInfo has content and index is below the number of packages. The list is
     * rebuilt each call with MCU (firmware type 2) before module (type 1), each recording the
     * current version as orient version, which reQueryVersion later compares against. Callbacks
     * are stored for the Wi-Fi result path.
     */
    public void startOta(int index, XJJSCallbackInterface resultCallback, XJJSCallbackInterface progressCallback) {
        mProgressCallback = progressCallback;
        mResultCallback = resultCallback;
        otaList.clear();
        if (mOtaInfo.getContent().getMcu() != null) {
            mOtaInfo.getContent().getMcu().setFirmwareType(2);
            mOtaInfo.getContent().getMcu().setTaskId(mOtaInfo.getContent().getMcuTaskId());//先升级的是mcu
            mOtaInfo.getContent().getMcu().setOrientVersion(mOtaInfo.getMcuVersion());
            otaList.add(mOtaInfo.getContent().getMcu());
        }

        if (mOtaInfo.getContent().getModule() != null) {
            mOtaInfo.getContent().getModule().setFirmwareType(1);
            mOtaInfo.getContent().getModule().setTaskId(mOtaInfo.getContent().getModuleTaskId());
            mOtaInfo.getContent().getModule().setOrientVersion(mOtaInfo.getModuleVersion());
            otaList.add(mOtaInfo.getContent().getModule());
        }
        int taskCount = otaList.size();
        wifiTaskCount = taskCount;
        wifiTaskIndex = index;
        //mcu在前
        if (device.getNetType() == 2) {
            // For BLE, the download fills the first 60% of the package's share of progress and the
            // transfer fills the remaining 40%.
            DownloadFileTask.downLoadFromNet(index, taskCount, otaList.get(index).getFileUrl(), new DownloadCallback() {
                @Override
                public void onProgress(int progress) {
                    // Example: two packages, index 0, download at 50% gives 50 * 0.6 / 2 + 0 = 15.
                    otaProgress = (int) (progress * 0.6 / taskCount + index * 50);
                    OTAModel.getInstance().progress.postValue(otaProgress);
                    progressReport(otaList.get(index).getTaskId(), progressCallback);
                }

                @Override
                public void onResult(byte[] bytes) {
                    otaList.get(index).setDownLoadBytes(bytes);
                    XJBleManager.getInstance().otaRequestOTA(otaList.get(index), (resultCode, otaRequestCheckBean) -> {
                        HashMap map = new HashMap();
                        // Result code 0 records the request time and the device reboot window,
                        // then starts reconnecting after 5 seconds; any other code is sent to the
                        // page as the error code.
                        if (resultCode == 0) {
                            String deviceId = device.getDeviceId();
                            int firmwareType = otaList.get(index).getFirmwareType();
                            int taskId = (int) otaList.get(index).getTaskId();
                            int tasks = otaList.size();
                            reConnectTime = System.currentTimeMillis() / 1000;
                            rebootTime = otaRequestCheckBean.getDeviceRebootTime();

                            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                //请求重连
                                reConnect(index, tasks, taskId, deviceId, firmwareType, resultCallback, progressCallback);
                            }, 5000);

                            BleLog.i("onCheckSucceed" + "校验成功");
                        } else {
                            BleLog.i("onResult" + resultCode);
                            executor.submit(() -> {
                                map.put(RES_STATUS_KEY, false);
                                map.put("errorCode", resultCode);
                                decorateOnUIThread(resultCallback).onFinished(map);//走回调
                            });
                        }
                    }, progress -> {
                        // Example: two packages, index 0, transfer at 50% gives 50 * 0.4 / 2 + 0 +
                        // 60 / 2 = 40; with one package it gives 20 + 60 = 80.
                        otaProgress = (int) (progress * 0.4 / taskCount + index * 50 + 60 / taskCount);
                        progressReport(otaList.get(index).getTaskId(), mProgressCallback);
                    });
                    // This listener has no generation check; any send result it receives answers
                    // the page with error 99.
                    XJBleManager.getInstance().addSendResultListener(sendCode -> {
                        HashMap map = new HashMap();

                        executor.submit(() -> {
                            map.put(RES_STATUS_KEY, false);
                            map.put("errorCode", 99);
                            decorateOnUIThread(resultCallback).onFinished(map);//超时
                        });
                    });
                }
            });
        } else {
            //请求设备升级
            mBleAuth.upgradeDevice(otaList.get(index).getTaskId());
        }
    }

    //ota升级
    public void __deviceOta(XJJSCallbackInterface resultCallback, XJJSCallbackInterface progressCallback) {
        // Wi-Fi fetches OTA info when needed and then starts package 0; if the server returns no
        // content, nothing starts and no result is sent.
        isOTAStop = false;
        BleLog.d("downLoadProgress" + "2222222");
        if (device.getNetType() == 1) {
            otaList.clear();
            // The lookup runs on its own thread, and startOta is called there once the OTA info
            // has arrived.
            boolean needGetVer = mOtaInfo == null || mOtaInfo.getContent() == null;
            if (needGetVer) {
                new Thread(() -> {
                    mOtaInfo = mBleAuth.synchronizeOtaVersion(productKey, deviceId, "", "");
                    if (mOtaInfo != null && mOtaInfo.getContent() != null) {
                        mOtaInfo.setMcuVersion(device.getMcuVersion());
                        mOtaInfo.setModuleVersion(device.getDeviceVersion());
                        mOtaInfo.setIsRunning(false);
                        DeviceWebData.H5OtaInfo h5OtaInfo = H5Utils.otaToH5(mOtaInfo);
                        setOtaInfo(h5OtaInfo);
                        startOta(0, resultCallback, progressCallback);
                    }
                }).start();
            } else {
                startOta(0, resultCallback, progressCallback);
            }
        } else {
            //蓝牙
            __deviceBleConnect(new XJJSCallbackInterface() {
                @Override
                public void onFinished(HashMap object) {
                    BleLog.d("downLoadProgress" + "3333333333");
                    int code = (int) (object.get("errorCode"));
                    if (code == 0 || code == 5) {//连接成功
                        otaList.clear();

                        boolean needGetVer = mOtaInfo == null || mOtaInfo.getContent() == null;
                        if (needGetVer) {
                            // The OTA starts once the version query has brought the upgrade info.
                            mResultCallback = resultCallback;
                            mProgressCallback = progressCallback;
                            queryVersion(true);
                        } else {
                            startOta(0, resultCallback, progressCallback);
                        }
                    }
                }

                @Override
                public void onFinishedWithError(HashMap map, Exception e) {
                }
            });
        }
    }

    /**
     * Soft reference to the page, set in activityOnStart; MainThreadCallback and bindDevice post
     * UI work through it.
     */
    private Reference<FragmentActivity> activityRef;

    /**
     * 绑定设备
     */
    private void bindDevice() {
        // Sends the platform and security flag captured at connect, plus the token from auth.
        // Errors clear readiness, tear down BLE and answer code 8 with BLE state "2". Success sets
        // isReady before posting, cancels the 15 second timeout, answers pending connects with
        // success and connect state "4", then fetches versions without starting an OTA.
        DeviceBindBean deviceBindBean = new DeviceBindBean();
        deviceBindBean.setPlatform(device.getPlatform());
        deviceBindBean.setToken(token);//sdk获取的token
        deviceBindBean.setDeviceId(device.getDeviceId());//设备ID
        deviceBindBean.setProductId(device.getProductKey());//产品ID
        deviceBindBean.setMac(device.getMac());//mac
        deviceBindBean.setAuth(device.getSecurity());//是否加密

        XJApiManager.getInstance().bleBind(deviceBindBean, new HttpModelCallback<Object>() {
            @Override
            public void onError(String tag, HttpException error) {
                LogUtil.d("onError" + error.getMsg());
                activityRef.get().runOnUiThread(() -> {
                    isReady = false;
                    XJBleManager.getInstance().stopLeScan();
                    XJBleManager.getInstance().disconnect();
                    XJBleManager.getInstance().destroy();
                    setReply(8, "2", "0");
                });
            }

            @Override
            public void onSuccess(String tag, Object obj) {
                isReady = true;
                LogUtil.d("onSuccess" + obj.toString());
                activityRef.get().runOnUiThread(() -> {
                    handler.removeCallbacks(delayRun);
                    XJBleManager.getInstance().stopLeScan();
                    setReply(0, "", "4");
                });

                queryVersion(false);

            }
        });
    }

    /**
     * Re-syncs with the server using empty versions, then stores the given versions and updates
     * the page either way. It makes the network call on the caller's thread, which is the MQTT
     * callback thread or a worker thread.
     */
    private void checkOtaResult(String mcu, String wifi) {
        //校验升级结果
        String deviceId = device.getDeviceId();
        String productKey = device.getProductKey();
        mOtaInfo = mBleAuth.synchronizeOtaVersion(productKey, deviceId, "", "");
        if (mOtaInfo != null && mOtaInfo.getContent() != null) {
            mOtaInfo.setMcuVersion(mcu);
            mOtaInfo.setModuleVersion(wifi);
            mOtaInfo.setIsRunning(false);
            DeviceWebData.H5OtaInfo h5OtaInfo = H5Utils.otaToH5(mOtaInfo);
            setOtaInfo(h5OtaInfo);
        } else {
            mOtaInfo = new OtaInfo();
            mOtaInfo.setMcuVersion(mcu);
            mOtaInfo.setModuleVersion(wifi);
            mOtaInfo.setIsRunning(false);
            DeviceWebData.H5OtaInfo h5OtaInfo = H5Utils.otaToH5(mOtaInfo);
            setOtaInfo(h5OtaInfo);
        }
    }

    //供ota升级上报进度用
    public void progressReport(long taskId, XJJSCallbackInterface callback) {
        HashMap map = new HashMap();
        executor.submit(() -> {
            map.put("progress", otaProgress);//更新进度条
            decorateOnUIThread(callback).onFinished(map);//走回调
        });

        long time2 = System.currentTimeMillis() / 1000;
        if (count % 5 == 0) {//五次进度一次上报服务器
            if (time2 - time > 2) {
                new Thread(() -> {
                    mBleAuth.updateOtaProgress(2, otaProgress, taskId);

                }).start();
                BleLog.d("onUpgrade" + count + "time" + time2 + "time" + time);
                time = time2;
                count++;
            }
        } else {
            count++;
        }
    }

    /**
     * Clears readiness and reconnects through __deviceBleConnect. Codes 0 or 5 record reCheckTime
     * and re-query the version. Other codes retry every 5 seconds while within the reboot window
     * and answer 99 after it; e.g. reConnectTime 1000 and rebootTime 60 keep retrying until second
     * 1060.
     */
    private void reConnect(int index, int tasks, int taskId, String deviceId, int firmwareType, XJJSCallbackInterface resultCallback, XJJSCallbackInterface progressCallback) {
        //蓝牙重新连接
        isReady = false;
        __deviceBleConnect(new XJJSCallbackInterface() {
            @Override
            public void onFinished(HashMap object) {
                int code = (int) (object.get("errorCode"));
                if (code == 0 || code == 5) {//连接成功
                    reCheckTime = System.currentTimeMillis() / 1000;
                    reQueryVersion(index, tasks, taskId, deviceId, firmwareType, resultCallback, progressCallback);
                } else {
                    if ((System.currentTimeMillis() / 1000 - reConnectTime) <= rebootTime) {
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            reConnect(index, tasks, taskId, deviceId, firmwareType, resultCallback, progressCallback);
                        }, 5000);
                    } else {
                        HashMap map = new HashMap();
                        executor.submit(() -> {
                            map.put(RES_STATUS_KEY, false);
                            map.put("errorCode", 99);
                            decorateOnUIThread(resultCallback).onFinished(map);//超时
                        });
                    }
                }
            }

            @Override
            public void onFinishedWithError(HashMap map, Exception e) {

            }
        });
    }

    private void reQueryVersion(int index, int tasks, int taskId, String deviceId, int firmwareType, XJJSCallbackInterface resultCallback, XJJSCallbackInterface progressCallback) {
        //二次查询版本号
        XJBleManager.getInstance().queryVersion(mBleAuth, new OtaVersionCallback() {
            @Override
            public void onVersionSucceed(String mcuVersion, String otaVersion) {
                // Firmware type 1 is checked against the module version, anything else against the
                // MCU version. A version still equal to the recorded orient version means the
                // upgrade has not applied yet.
                String version = firmwareType == 1 ? otaVersion : mcuVersion;
                String version1 = otaList.get(index).getOrientVersion();
                BleLog.i("onVersionSucceed" + mcuVersion + otaVersion);
                if (version.equals(version1)) {
                    //版本未变化，在设备重启时间内继续查询
                    if ((System.currentTimeMillis() / 1000 - reConnectTime) <= rebootTime) {
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            reQueryVersion(index, tasks, taskId, deviceId, firmwareType, resultCallback, progressCallback);
                        }, 5000);
                    } else {
                        HashMap map = new HashMap();
                        executor.submit(() -> {
                            map.put(RES_STATUS_KEY, false);
                            map.put("errorCode", 99);
                            decorateOnUIThread(resultCallback).onFinished(map);//超时
                        });
                    }
                    return;
                }
                // The server report runs on a new thread. With the stop flag set, the report is
                // skipped, res stays empty and the page gets error 7. A "true" report finishes the
                // OTA after the last package or starts package 1 after the first of two.
                String[] res = new String[]{""};
                new Thread(() -> {
                    if (!isOTAStop) {
                        res[0] = mBleAuth.reportOtaResult(deviceId, firmwareType, taskId, version);
                    }
                    if ("true".equals(res[0])) {
                        if (tasks == 1 || (tasks == 2 && index == 1)) {
                            isOTAStop = true;
                            checkOtaResult(mcuVersion, otaVersion);//更新本地的ota升级bean

                            HashMap map = new HashMap();
                            executor.submit(() -> {
                                map.put(RES_STATUS_KEY, true);
                                map.put("errorCode", 0);
                                decorateOnUIThread(resultCallback).onFinished(map);//走回调,到了最后一个结束升级
                            });
                        } else if (index == 0 && tasks == 2) {
                            isOTAStop = false;
                            startOta(1, resultCallback, progressCallback);
                        }
                    } else {
                        isOTAStop = false;
                        HashMap map = new HashMap();
                        executor.submit(() -> {
                            map.put(RES_STATUS_KEY, false);
                            map.put("errorCode", 7);
                            BleLog.i("onCheckSucceed" + "999");
                            decorateOnUIThread(resultCallback).onFinished(map);//走回调
                        });
                    }
                }).start();
            }

            @Override
            public void onVersionFailed(BleException exception) {
                HashMap map = new HashMap();
                executor.submit(() -> {
                    map.put(RES_STATUS_KEY, false);
                    map.put("errorCode", 7);
                    BleLog.i("onCheckSucceed" + "999");
                    decorateOnUIThread(resultCallback).onFinished(map);//走回调
                });
            }
        });
        // Only the newest re-query listener acts, and only on send code -96. Within the reboot
        // window counted from reCheckTime it reconnects after 5 seconds; past it the page gets 99.
        final int gen = ++reQueryResultGen;
        XJBleManager.getInstance().addSendResultListener(sendCode -> {
            if (gen != reQueryResultGen) return;
            if (sendCode == -96) {//超时
                if ((System.currentTimeMillis() / 1000 - reCheckTime) <= rebootTime) {
                    BleLog.i("reQueryVersion" + rebootTime);
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        reConnect(index, tasks, taskId, deviceId, firmwareType, resultCallback, progressCallback);
                    }, 5000);
                } else {
                    BleLog.i("reQueryVersion" + "ERR_TIMEOUT");
                    HashMap map = new HashMap();
                    executor.submit(() -> {
                        map.put(RES_STATUS_KEY, false);
                        map.put("errorCode", 99);
                        decorateOnUIThread(resultCallback).onFinished(map);//超时
                    });
                }
            }
        });
    }
}
