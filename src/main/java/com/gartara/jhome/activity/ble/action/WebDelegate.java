/*
 * Device operations: Bluetooth connect, rename, arbitrary set or get with a params map, snapshot
 * query and upgrade. Every one except rename reports back through an XJJSCallbackInterface, and
 * deviceOta takes a second one for progress.
 */
package com.gartara.jhome.activity.ble.action;

import cc.lormerel.lib.http.control.XJJSCallbackInterface;

import java.util.HashMap;

public interface WebDelegate {
    /**
     * 蓝牙连接
     */
    void deviceBleConnect(XJJSCallbackInterface H5CallBack);

    /**
     * 名称更新
     */
    void deviceRename(String name);

    /**
     * 任意控制
     */
    void deviceDataSet(HashMap params, XJJSCallbackInterface H5CallBack);

    /**
     * 任意查询
     */
    void deviceDataGet(HashMap params, XJJSCallbackInterface H5CallBack);

    /**
     * 快照查询
     */
    void deviceDataGetSnapshot(XJJSCallbackInterface H5CallBack);

    /**
     * 设备升级
     */
    void deviceOta(XJJSCallbackInterface progressCallback, XJJSCallbackInterface H5CallBack);
}
