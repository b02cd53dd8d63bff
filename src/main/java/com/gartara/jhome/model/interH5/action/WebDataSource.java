/*
 * Declares getters for one device's OTA info, device info, data map, and two Bluetooth state
 * strings.
 */
package com.gartara.jhome.model.interH5.action;

import cc.lormerel.lib.http.control.DeviceWebData;

import java.util.Map;

public interface WebDataSource {
    DeviceWebData.H5OtaInfo otaInfo();

    DeviceWebData.DeviceInfo info();

    Map data();

    String bleState();

    String bleConnectState();
}
