/*
 * Receives a DeviceWebActivity's start and destroy events and its H5 requests: rename, OTA,
 * setting, getting and snapshotting device data, and Bluetooth connect and disconnect. Most
 * methods take an XJJSCallbackInterface for the answer, and deviceOta takes a second one,
 * otaCallback, beside callback. goMainActivity takes only a Context and a flag for finishing the
 * activity.
 */
package com.lormerel.h5.interfaces;

import android.content.Context;

import com.lormerel.h5.activity.DeviceWebActivity;
import com.lormerel.h5.callback.XJJSCallbackInterface;

import java.util.HashMap;

public interface XJH5WebDelegate {

    void activityOnStart(DeviceWebActivity activity);

    void activityOnDestroy(DeviceWebActivity activity);

    void deviceRename(DeviceWebActivity activity, String params, XJJSCallbackInterface callback);

    void deviceOta(DeviceWebActivity activity, XJJSCallbackInterface otaCallback, XJJSCallbackInterface callback);

    void deviceDataSet(DeviceWebActivity activity, HashMap<Object, Object> params, XJJSCallbackInterface callback);

    void deviceDataGet(DeviceWebActivity activity, HashMap<Object, Object> params, XJJSCallbackInterface callback);

    void deviceDataGetSnapshot(DeviceWebActivity activity, XJJSCallbackInterface callback);

    void deviceBleConnect(DeviceWebActivity activity, XJJSCallbackInterface callback);

    void deviceBleDisConnect(DeviceWebActivity activity);

    void goMainActivity(Context context, boolean finishActivity);
}
