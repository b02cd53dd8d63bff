/*
 * Supplies the values a device web page reads: display name, SN, bind time, Bluetooth and
 * connection state as strings computed against the given DeviceWebActivity, device and OTA info as
 * DeviceWebData objects, and a data map.
 */
package com.lormerel.h5.interfaces;

import com.lormerel.h5.activity.DeviceWebActivity;
import com.lormerel.h5.model.DeviceWebData;

import java.util.Map;

public interface XJH5WebDataSource {

    /**
     *名称
     */
    String displayName();

    /**
     *SN
     */
    String sn();

    /**
     *绑定时间串
     */
    String bindTime();

    /**
     * 蓝牙状态
     */
    String bleState(DeviceWebActivity activity);

    /**
     * 蓝牙连接状态
     */
    String bleConnectState(DeviceWebActivity activity);

    /**
     * 设备信息
     */
    DeviceWebData.DeviceInfo info();

    /**
     * 设备OTA信息
     */
    DeviceWebData.H5OtaInfo otaInfo();

    /**
     * 设备当前数据
     */
    Map<Object, Object> data();
}
