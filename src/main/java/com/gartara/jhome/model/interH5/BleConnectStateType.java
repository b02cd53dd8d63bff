package com.gartara.jhome.model.interH5;

/**
 * 蓝牙的连接状态
 */
public interface BleConnectStateType {

    /**
     * 蓝牙已断开并释放资源
     */
    String BLE_CONNECT_STATE_TYPE_DISCONNECTED = "0";
    /**
     * 蓝牙正在搜索
     */
    String BLE_CONNECT_STATE_TYPE_SEARCHING = "1";
    /**
     * 蓝牙正在连接
     */
    String BLE_CONNECT_STATE_TYPE_CONNECTING = "2";
    /**
     * 蓝牙已连接
     */
    String BLE_CONNECT_STATE_TYPE_CONNECTED = "3";
    /**
     * 设备已就绪，可进行收发指令
     */
    String BLE_CONNECT_STATE_TYPE_READY = "4";
}
