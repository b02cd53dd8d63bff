package com.lormerel.h5.interfaces.type;

/**
 * Wire type codes. Unsigned types map to the next wider Java type so the full unsigned range fits,
 * e.g. uint8 255 is held as a short.
 */
public interface BleDataType {

    int   BLE_DATA_TYPE_BOOL = 0x00;			// 布尔类型
    int   BLE_DATA_TYPE_INT8 = 0x01;			// 整数类型, int8 -> byte
    int   BLE_DATA_TYPE_UINT8 = 0x02;		// 整数类型, uint8 >- short, 数据范围在-128-255
    int   BLE_DATA_TYPE_INT16 = 0x03;			// 整数类型, int16 -> short
    int   BLE_DATA_TYPE_UINT16 = 0x04;		// 整数类型, uint16 > int, 数据范围在-32768-65535
    int   BLE_DATA_TYPE_INT32 = 0x05;		// 整数类型, int32 -> int
    int   BLE_DATA_TYPE_UINT32 = 0x06;		// 整数类型, uint32 -> long, 数据范围在-2147483648-4294967295
    int   BLE_DATA_TYPE_INT64 = 0x07;		// 整数类型, int64 -> long
    int   BLE_DATA_TYPE_UINT64 = 0x08;		// 整数类型, uint64 -> BigInteger, long数据范围在-9223372036854775808-9223372036854775807
    int   BLE_DATA_TYPE_FLOAT32 = 0x09;		// 浮点类型, float -> float
    int   BLE_DATA_TYPE_FLOAT64 = 0x0A;		// 浮点类型, double -> double
    int   BLE_DATA_TYPE_STRING = 0x0B;		// 字符串类型, 字节数组类型
    int   BLE_DATA_TYPE_DATE = 0x0C;			// string类型,
    int   BLE_DATA_TYPE_STRUCT = 0x0D;			// 结构体类型, 字节数组类型
    int   BLE_DATA_TYPE_ARRAY = 0x0E;				// 数组类型, 字节数组类型

    // 缩放类型
    int   BLE_DATA_TYPE_FLOAT_ONE_UINT16 = 0x0F;	// 一位小数, uint16
    int   BLE_DATA_TYPE_FLOAT_TWO_UINT16 = 0x10;	// 两位小数, uint16
    int   BLE_DATA_TYPE_FLOAT_ONE_UINT32 = 0x11;	// 一位小数, uint32
    int   BLE_DATA_TYPE_FLOAT_TWO_UINT32 = 0x12;	// 两位小数, uint32
    int   BLE_DATA_TYPE_FLOAT_ONE_INT16 = 0x13;		// 一位小数, int16
    int   BLE_DATA_TYPE_FLOAT_TWO_INT16 = 0x14;		// 两位小数, int16
    int   BLE_DATA_TYPE_FLOAT_ONE_INT32 = 0x15;		// 一位小数, int32
    int   BLE_DATA_TYPE_FLOAT_TWO_INT32 = 0x16;		// 两位小数, int32
}
