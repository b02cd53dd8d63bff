/*
 * Contract for a device web screen that holds one XJH5WebDelegate and one XJH5WebDataSource
 * through paired getters and setters. The host calls the reload methods when device info,
 * Bluetooth state, connection state, OTA info or device data change, so the H5 page can refresh
 * them. reportDeviceData hands the screen a map of device data to report.
 */
package com.lormerel.h5.interfaces;

import android.app.Activity;

import java.util.Map;

public interface DeviceActivityAction {

    static void start(Activity activity, String url, boolean isOnlineConnect, XJH5WebDelegate xjh5WebDelegate, XJH5WebDataSource xjh5WebDataSource) {

    }
    static void start(Activity activity, String name, String needTitle, String backgroundColor, boolean finishLast, XJH5WebDelegate xjh5WebDelegate, XJH5WebDataSource xjh5WebDataSource) {

    }

    XJH5WebDelegate getWebDelegate();

    void setWebDelegate(XJH5WebDelegate xjh5WebDelegate);

    XJH5WebDataSource getWebDataSource();

    void setWebDataSource(XJH5WebDataSource xjh5WebDataSource);

    /**
     * 该方法用于通知H5需要更新设备信息
     */
    void reloadDeviceInfo();

    /**
     * 该方法用于通知H5需要更新蓝牙连接状态
     */
    void reloadBleConnectState();

    /**
     * 该方法用于通知H5需要更新蓝牙状态
     */
    void reloadBleState();

    /**
     * 该方法用于通知H5需要更新OTA信息
     */
    void reloadOtaInfo();

    /**
     * 该方法用于通知H5需要更新设备数据
     */
    void reloadDeviceData();

    /**
     * 该方法用于上报设备数据
     */
    void reportDeviceData(Map<Object,Object> data);


}
