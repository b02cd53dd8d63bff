/*
 * Wraps device-related server calls from XJApiManager and turns each callback into a value on a
 * LiveData-style field that the caller observes. Each public method starts one request with an
 * AppHttpModelCallback whose handlers write to a field, then returns that field at once, so the
 * value appears only when the callback runs. The edit, unbind and bind status fields are static,
 * so every instance shares them. deviceBind and bleBind write to the same field, so an observer
 * cannot tell which call produced a value.
 */
package com.gartara.jhome.respository;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import cc.lormerel.lib.http.XJApiManager;
import cc.lormerel.lib.http.core.HttpException;
import cc.lormerel.lib.http.model.Device;
import cc.lormerel.lib.http.model.DeviceBean;
import cc.lormerel.lib.http.model.DeviceBindBean;
import cc.lormerel.lib.http.model.UserDeviceListModel;

import com.gartara.jhome.data.SingleLiveEvent;
import com.gartara.jhome.model.Http.ErrorBean;
import com.gartara.jhome.model.ScannedDeviceBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class DeviceDataRepository extends BaseRepository {

    /**
     * Static, so one value is shared by every repository instance for the life of the process.
     */
    public static SingleLiveEvent<Boolean> mDelLiveData = new SingleLiveEvent<>();
    public static SingleLiveEvent<Boolean> mEditInfoStatusLiveData = new SingleLiveEvent<>();
    public static SingleLiveEvent<Boolean> mUnBindStatusLiveData = new SingleLiveEvent<>();
    public static SingleLiveEvent<Boolean> mBindStatusLiveData = new SingleLiveEvent<>();
    public static SingleLiveEvent<Boolean> mUploadLog = new SingleLiveEvent<>();
    private HashSet<String> mScannedDeviceMac = new HashSet<>();
    private List<ScannedDeviceBean> mScannedDeviceList = new ArrayList<>();
    private SingleLiveEvent<List<ScannedDeviceBean>> mScannedDeviceLiveData = new SingleLiveEvent<>();
    /**
     * Per instance, unlike the static status fields, and set only by getUserDeviceList.
     */
    public SingleLiveEvent<List<Device>> deviceLiveData=new SingleLiveEvent<>();

    public DeviceDataRepository(MutableLiveData<ErrorBean> status) {
        super(status);
    }

    /**
     * Only success is handled here: the list from response.getContent() is published, and nothing
     * in this method sets a value on failure.
     */
    public SingleLiveEvent<List<Device>> getUserDeviceList() {
        XJApiManager.getInstance().getUserDeviceList(new AppHttpModelCallback<UserDeviceListModel>() {
            @Override
            public void onSuccess(String msg, UserDeviceListModel response) {
                Log.d("getUserDeviceList","222222");
                deviceLiveData.setValue(response.getContent());
            }
        });
        return deviceLiveData;
    }

    /**
     * Publishes true on success and false on error to the shared static edit status; msg and the
     * exception are not passed on.
     */
    public SingleLiveEvent<Boolean> editDeviceName(DeviceBean device) {
        XJApiManager.getInstance().editDeviceName(device, new AppHttpModelCallback<Object>() {
            @Override
            public void onSuccess(String msg, Object entity) {
                mEditInfoStatusLiveData.setValue(true);
            }

            @Override
            public void onError(String msg, HttpException e) {
                mEditInfoStatusLiveData.setValue(false);
            }
        });
        return mEditInfoStatusLiveData;
    }

    /**
     * All ids go in one request, and one true or false is published for the whole list, not one
     * per id.
     */
    public SingleLiveEvent<Boolean> deviceUnBind(List<String> idList) {
        XJApiManager.getInstance().deviceUnBind(idList, new AppHttpModelCallback<Object>() {
            @Override
            public void onSuccess(String msg, Object entity) {
                mUnBindStatusLiveData.setValue(true);
            }

            @Override
            public void onError(String msg, HttpException e) {
                mUnBindStatusLiveData.setValue(false);
            }
        });
        return mUnBindStatusLiveData;
    }

    /**
     * Writes to mBindStatusLiveData, the same static field that bleBind uses.
     */
    public SingleLiveEvent<Boolean> deviceBind(DeviceBindBean deviceBind) {
        XJApiManager.getInstance().deviceBind(deviceBind, new AppHttpModelCallback<Object>() {
            @Override
            public void onSuccess(String msg, Object entity) {
                mBindStatusLiveData.setValue(true);
            }

            @Override
            public void onError(String msg, HttpException e) {
                mBindStatusLiveData.setValue(false);
            }
        });
        return mBindStatusLiveData;
    }

    /**
     * Same reporting as deviceBind and the same field, but the request goes through
     * XJApiManager.bleBind.
     */
    public SingleLiveEvent<Boolean> bleBind(DeviceBindBean deviceBind) {
        XJApiManager.getInstance().bleBind(deviceBind, new AppHttpModelCallback<Object>() {
            @Override
            public void onSuccess(String msg, Object entity) {
                mBindStatusLiveData.setValue(true);
            }

            @Override
            public void onError(String msg, HttpException e) {
                mBindStatusLiveData.setValue(false);
            }
        });
        return mBindStatusLiveData;
    }
}
