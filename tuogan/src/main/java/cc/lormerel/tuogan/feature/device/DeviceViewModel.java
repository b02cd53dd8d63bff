/*
 * Keeps one shared device list built from two sources: device state that arrives in MQTT messages,
 * and device details fetched over HTTP. messageArrived records online status, temperature and
 * switch for each device in mDeviceList. When a device id is not yet in mDeviceMap, it also calls
 * deviceList() to refill that map from the server. Both paths post a message to mHandler, which
 * keeps only the devices found in the map, copies their display fields onto them and publishes the
 * result through sDeviceList. The lists and the map are static, so every instance and the static
 * helpers share them.
 */
package cc.lormerel.tuogan.feature.device;

import android.annotation.SuppressLint;
import android.arch.lifecycle.MutableLiveData;
import android.os.Handler;
import android.os.Message;
import android.util.ArrayMap;

import cc.lormerel.iotkit.bean.http.Device;
import cc.lormerel.iotkit.http.IotKitHttpCallback;
import cc.lormerel.iotkit.mqtt.IotKitMqttManager;
import cc.lormerel.iotkit.mqtt.IotKitReceivedCallback;
import cc.lormerel.tuogan.base.BaseViewModel;
import cc.lormerel.tuogan.iotkit.model.WallHangingModel;
import cc.lormerel.tuogan.utils.GsonUtils;
import cc.lormerel.tuogan.utils.ToastUtils;

import com.orhanobut.logger.Logger;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DeviceViewModel extends BaseViewModel implements IotKitReceivedCallback {

    /**
     * Observed list that the UI reads; it is set by the static helpers and by the handler after
     * each merge.
     */
    public static final MutableLiveData<List<Device>> sDeviceList = new MutableLiveData<>();
    /**
     * 由MQTT消息收集的设备状态，按http请求得到的mDeviceMap补全设备信息
     */
    private static List<Device> mDeviceList = new ArrayList<>();
    /**
     * Device details from the last non-empty HTTP response, keyed by device id; it is both the
     * filter for the merge and the source of product and nickname fields.
     */
    private static Map<String, Device> mDeviceMap = new ArrayMap<>();
    /**
     * Last merged list; nickname edits and removals change this list in place and then republish
     * it.
     */
    private static List<Device> mFinalDeviceList = new ArrayList<>();
    private static int MESSAGE_GET_DEVICE_DATA = 0x1000;
    /**
     * True while a deviceList() request is pending, so repeated messages from unknown devices
     * start only one request at a time; both callbacks clear it.
     */
    private boolean mTag = false;

    /**
     * Uses postValue rather than setValue, so callers need not be on the main thread.
     */
    public static void setEmptyValue() {
        mDeviceMap.clear();
        mFinalDeviceList.clear();
        mDeviceList.clear();
        sDeviceList.postValue(new ArrayList<>());
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    @Override
    public boolean filter(String deviceId) {
        return false;
    }

    /**
     * The no-argument Handler binds to the looper of the constructing thread; the setValue call
     * inside requires that thread to be the main thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_GET_DEVICE_DATA) {
                // With an empty map the filter would drop every device, so nothing is published
                // until HTTP details exist.
                if (mDeviceMap.size() > 0) {
                    // Example: MQTT state for ids A and B with a map holding only A publishes a
                    // one-item list for A, with A's nickname and icon taken from the map.
                    addSubscribe(Observable.fromIterable(mDeviceList)
                            .filter(device -> mDeviceMap.containsKey(device.getDeviceId()))
                            .map(device -> {
                                Device mapDevice = mDeviceMap.get(device.getDeviceId());
                                if (mapDevice != null) {
                                    device.setProductKey(mapDevice.getProductKey());
                                    device.setProductIcon(mapDevice.getProductIcon());
                                    device.setDeviceNickname(mapDevice.getDeviceNickname());
                                    device.setProductName(mapDevice.getProductName());
                                }
                                return device;
                            })
                            .toList()
                            .subscribe(devices -> {
                                // The new list holds the same Device objects as mDeviceList, so
                                // later state updates change the published entries in place.
                                mFinalDeviceList = devices;
                                sDeviceList.setValue(mFinalDeviceList);
                            }));
                }
            }

        }
    };


    public static Map<String, Device> getsDeviceMap() {
        return mDeviceMap;
    }

    public static List<Device> getDeviceList() {
        return mFinalDeviceList;
    }

    /**
     * Sets the nickname on both the map entry and the merged entry, so the next merge does not
     * bring back the old name; setValue means it must run on the main thread.
     */
    public static void setDeviceNickName(String deviceId, String nickName) {
        Device currentDevice = mDeviceMap.get(deviceId);
        if (currentDevice != null) {
            currentDevice.setDeviceNickname(nickName);
        }
        for (Device device : mFinalDeviceList) {
            if (deviceId.equals(device.getDeviceId())) {
                device.setDeviceNickname(nickName);
                break;
            }
        }
        sDeviceList.setValue(mFinalDeviceList);
    }

    @Override
    public void messageArrived(String action, String deviceId, String productKey, String payload) {
        // A "del" action drops the device from the shared collections and ends its MQTT
        // subscription.
        if ("del".equals(action)) {
            removeDevice(deviceId);
            IotKitMqttManager.getInstance().unSubscribe(productKey, deviceId, null);
        } else if ("get".equals(action)) {
            WallHangingModel model = GsonUtils.fromJson(payload, WallHangingModel.class);
            WallHangingModel.ParamsBean modelParams = model.getParams();
            Device currentDevice = null;
            // A payload without params or without an online status is only logged.
            if (modelParams != null && null != modelParams.getOnlineStatus()) {
                String onlineStatus = modelParams.getOnlineStatus();
                // An unknown id means details are missing, so the list is refetched unless a
                // request is already pending.
                if (!mDeviceMap.containsKey(deviceId) && !mTag) {
                    mTag = true;
                    deviceList();
                }
                // Reuses the existing entry so repeated messages update one Device instead of
                // adding duplicates; the loop does not break, so the last match wins.
                for (Device device : mDeviceList) {
                    if (deviceId.equals(device.getDeviceId())) {
                        currentDevice = device;
                    }
                }
                if (currentDevice == null) {
                    currentDevice = new Device();
                    mDeviceList.add(currentDevice);
                }
                currentDevice.setDeviceId(deviceId);
                if (modelParams.getCurrentTemperature() != null) {
                    currentDevice.setCurrentTemperature(modelParams.getCurrentTemperature().getValue());
                }
                if (modelParams.getSwitch() != null) {
                    currentDevice.setDeviceSwitch(modelParams.getSwitch().getValue());
                }
                // Any status beginning with "online" counts as online; every other value is stored
                // as "offline".
                if (onlineStatus.startsWith("online")) {
                    currentDevice.setOnline("online");
                } else {
                    currentDevice.setOnline("offline");
                }
                // The merge is handed to the handler so that publishing happens on its thread,
                // whichever thread delivered the message.
                mHandler.sendEmptyMessage(MESSAGE_GET_DEVICE_DATA);
            } else {
                Logger.e("error getParams!");
            }
        }
    }

    /**
     * The entry stays in mDeviceList, but the map check at merge time drops it; the break right
     * after remove ends the loop over the changed list.
     */
    public static void removeDevice(String deviceId) {
        mDeviceMap.remove(deviceId);

        for (Device device : mFinalDeviceList) {
            if (deviceId.equals(device.getDeviceId())) {
                mFinalDeviceList.remove(device);
                break;
            }
        }
        sDeviceList.setValue(mFinalDeviceList);
    }

    /**
     * A null or empty result leaves the old map untouched; otherwise the map is rebuilt and a
     * merge is requested.
     */
    public void deviceList() {
        getDataManager().deviceList(new IotKitHttpCallback<List<Device>>() {
            @Override
            public void onSuccess(List<Device> deviceList) {
                mTag = false;
                if (deviceList != null && deviceList.size() > 0) {
                    mDeviceMap.clear();
                    for (Device device : deviceList) {
                        mDeviceMap.put(device.getDeviceId(), device);
                    }
                    mHandler.sendEmptyMessage(MESSAGE_GET_DEVICE_DATA);
                }
            }

            @Override
            public void onError(String code, String msg) {
                // The flag is cleared on failure too, so the next message from an unknown device
                // can retry.
                ToastUtils.showShort(msg);
                mTag = false;
            }
        });
    }


}
