/*
 * BLE availability states are kept as the Strings "0" to "4", not ints. Compare them as text.
 */
package com.gartara.jhome.model.interH5;

/**
 * 描述：蓝牙状态定义
 */
public interface BleStateType {

    public static final String BLE_STATE_TYPE_UNKNOWN = "0";
    public static final String BLE_STATE_TYPE_NOT_AVAILABLE = "1";
    public static final String BLE_STATE_TYPE_NOT_AUTH = "2";
    public static final String BLE_STATE_TYPE_NOT_OPEN = "3";
    public static final String BLE_STATE_TYPE_AVAILABLE = "4";

}
