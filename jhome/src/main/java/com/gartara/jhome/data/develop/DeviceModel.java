/*
 * Exposes device operations (listing, renaming, binding, BLE binding and unbinding) by delegating
 * each one to DeviceDataRepository. It also holds a set of SingleLiveEvent fields that other code
 * uses to pass device, OTA and BLE updates. The repository is given this model's error LiveData,
 * so the repository's failures reach the observers of getErrorMsgLiveData. Bind-status and delete
 * results are static fields of DeviceDataRepository, so every DeviceModel returns the same
 * objects. A lazily created static instance gives code without a ViewModelProvider a shared model.
 */
package com.gartara.jhome.data.develop;

import cc.lormerel.lib.ble.OtaInfo;
import cc.lormerel.lib.http.model.Device;
import cc.lormerel.lib.http.model.DeviceBean;
import cc.lormerel.lib.http.model.DeviceBindBean;

import com.alibaba.fastjson.JSONObject;
import com.gartara.jhome.data.BaseNewViewModel;
import com.gartara.jhome.data.SingleLiveEvent;
import com.gartara.jhome.respository.DeviceDataRepository;
import com.lormerel.h5.model.DeviceWebData;

import java.util.List;
import java.util.Map;

public class DeviceModel extends BaseNewViewModel {
    public SingleLiveEvent<Map<String, Integer>> onlineStatusLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> checkCount = new SingleLiveEvent<>();
    public SingleLiveEvent<Map> deviceDataChange = new SingleLiveEvent<>();
    public SingleLiveEvent<DeviceWebData> deviceWebData = new SingleLiveEvent<>();
    public SingleLiveEvent<DeviceWebData.DeviceInfo> deviceInfoChange = new SingleLiveEvent<>();
    public SingleLiveEvent<DeviceWebData.H5OtaInfo> otaInfoChange = new SingleLiveEvent<>();
    public SingleLiveEvent<OtaInfo> otaData = new SingleLiveEvent<>();
    public SingleLiveEvent<String> mBleState = new SingleLiveEvent<>();
    public SingleLiveEvent<String> mBleConnectState = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> deviceDel = new SingleLiveEvent<>();
    public SingleLiveEvent<JSONObject> mDeviceControl = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> setReplyLiveData = new SingleLiveEvent<>();
    /**
     * Passing getErrorMsgLiveData here routes repository errors to this model's error observers.
     */
    private final DeviceDataRepository mDeviceDataRepository = new DeviceDataRepository(getErrorMsgLiveData());


    public SingleLiveEvent<Boolean> getBindStatusLiveData() {
        // The field is static in the repository, so each model hands out the same object.
        return DeviceDataRepository.mBindStatusLiveData;
    }

    public static DeviceModel instance;

    /**
     * The first call creates the model, and the static field then keeps it for the life of the
     * process.
     */
    public static DeviceModel getInstance() {
        if (instance == null) {
            instance = new DeviceModel();
        }
        return instance;
    }

    public SingleLiveEvent<Boolean> getDelLiveData() {
        return DeviceDataRepository.mDelLiveData;
    }
    public SingleLiveEvent<List<Device>> getUserDeviceList() {
        // Each operation below returns the repository's LiveData for that request, which the
        // caller observes for the result.
        return mDeviceDataRepository.getUserDeviceList();
    }

    public SingleLiveEvent<Boolean> editDeviceName(DeviceBean deviceBean) {
        return mDeviceDataRepository.editDeviceName(deviceBean);
    }

    public SingleLiveEvent<Boolean> deviceUnBind(List<String> list) {
        return mDeviceDataRepository.deviceUnBind(list);
    }

    public SingleLiveEvent<Boolean> deviceBind(DeviceBindBean deviceBindBean) {
        return mDeviceDataRepository.deviceBind(deviceBindBean);
    }
    public SingleLiveEvent<Boolean> bleBind(DeviceBindBean deviceBindBean) {
        return mDeviceDataRepository.bleBind(deviceBindBean);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }
}
