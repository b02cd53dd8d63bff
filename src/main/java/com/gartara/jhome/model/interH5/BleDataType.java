/*
 * Integer tags for BLE value types, numbered 0 to 22 with no gaps. A tag outside that range
 * matches none of them, so any code that switches on these needs a fallback for it.
 */
package com.gartara.jhome.model.interH5;

/**
 * 描述：蓝牙数据类型定义类
 */
public interface BleDataType {

    /**
     * BOOL is 0, which is also the default of an uninitialised int field.
     */
    public static final int BLE_DATA_TYPE_BOOL = 0;
    public static final int BLE_DATA_TYPE_INT8 = 1;
    public static final int BLE_DATA_TYPE_UINT8 = 2;
    public static final int BLE_DATA_TYPE_INT16 = 3;
    public static final int BLE_DATA_TYPE_UINT16 = 4;
    public static final int BLE_DATA_TYPE_INT32 = 5;
    public static final int BLE_DATA_TYPE_UINT32 = 6;
    public static final int BLE_DATA_TYPE_INT64 = 7;
    public static final int BLE_DATA_TYPE_UINT64 = 8;
    public static final int BLE_DATA_TYPE_FLOAT32 = 9;
    public static final int BLE_DATA_TYPE_FLOAT64 = 10;
    public static final int BLE_DATA_TYPE_STRING = 11;
    public static final int BLE_DATA_TYPE_DATE = 12;
    public static final int BLE_DATA_TYPE_STRUCT = 13;
    public static final int BLE_DATA_TYPE_ARRAY = 14;
    /**
     * Codes 15 to 22 come in ONE/TWO pairs for each of UINT16, UINT32, INT16 and INT32, in that
     * order.
     */
    public static final int BLE_DATA_TYPE_FLOAT_ONE_UINT16 = 15;
    public static final int BLE_DATA_TYPE_FLOAT_TWO_UINT16 = 16;
    public static final int BLE_DATA_TYPE_FLOAT_ONE_UINT32 = 17;
    public static final int BLE_DATA_TYPE_FLOAT_TWO_UINT32 = 18;
    public static final int BLE_DATA_TYPE_FLOAT_ONE_INT16 = 19;
    public static final int BLE_DATA_TYPE_FLOAT_TWO_INT16 = 20;
    public static final int BLE_DATA_TYPE_FLOAT_ONE_INT32 = 21;
    public static final int BLE_DATA_TYPE_FLOAT_TWO_INT32 = 22;

}
