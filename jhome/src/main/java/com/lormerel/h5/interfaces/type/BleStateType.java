/*
 * String codes "0" to "4" for the phone's Bluetooth availability; only "4" allows starting a
 * connection.
 */
package com.lormerel.h5.interfaces.type;

public interface BleStateType {

    String BLE_STATE_TYPE_UNKNOWN = "0";  // 未识别的状态
    String BLE_STATE_TYPE_NOT_AVAILABLE = "1";  // 当前设备不支持蓝牙功能
    String BLE_STATE_TYPE_NOT_AUTH = "2";  // 系统蓝牙权限未授权
    String BLE_STATE_TYPE_NOT_OPEN = "3";  // 系统蓝牙未打开
    String BLE_STATE_TYPE_AVAILABLE = "4";  // 系统蓝牙可用，现在可以发起连接

}
