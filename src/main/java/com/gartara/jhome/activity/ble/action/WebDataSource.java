/*
 * Read-only device view: display-only Bluetooth connection state, on/off Bluetooth state, device
 * info, an untyped status map and upgrade information.
 */
package com.gartara.jhome.activity.ble.action;

import cc.lormerel.lib.http.control.DeviceWebData;

import java.util.Map;

public interface WebDataSource {
    /**
     * 仅用于前端UI展示，不用于业务逻辑判断
     * @return 蓝牙连接状态
     */
    String bleConnectState();

    /**
     * 获取ble状态
     * @return on,off
     */
    String bleState();

    /**
     * 设备信息
     */
    DeviceWebData.DeviceInfo info();

    /**
     * 设备状态信息
     */
    Map data();

    /**
     * 设备升级信息
     */
    DeviceWebData.H5OtaInfo otaInfo();
}
