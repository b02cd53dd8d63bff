/*
 * String codes "0" to "4" for the Bluetooth connection stage, running from disconnected through
 * searching, connecting and connected to ready, where reads, writes and reports work.
 */
package com.lormerel.h5.interfaces.type;

public interface BleConnectStateType {

    String BLE_CONNECT_STATE_TYPE_DISCONNECTED = "0";  // 设备已断连
    String BLE_CONNECT_STATE_TYPE_SEARCHING = "1";  // 设备准备连接
    String BLE_CONNECT_STATE_TYPE_CONNECTING = "2";  // 设备已连接（连接中，但安全密码未验证，蓝牙状态有已连接，但连接状态还是认证失败）
    String BLE_CONNECT_STATE_TYPE_CONNECTED = "3";  // 设备初始化未完成（正在初始化设备, 安全密码认证已成功，连接状态以及触发认证成功，认证成功后可发送读写命令，校时，OTA）
    String BLE_CONNECT_STATE_TYPE_READY = "4";  // 设备准备就绪（正常连接状态，初始化设备已完成，可读写对应id以及接收上报）

}
