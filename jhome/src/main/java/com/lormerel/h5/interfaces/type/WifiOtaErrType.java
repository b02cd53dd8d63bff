package com.lormerel.h5.interfaces.type;

/**
 * @Description: wifiOtaErrCode类型
 */
public interface WifiOtaErrType {

    /**
     * All codes are negative, from -1 to -6, so they never collide with the NO_ERROR value 0 used
     * in the other sets.
     */
    int ERR_DEVICE_BUSY = -6;		// 设备繁忙
    int ERR_COMMON = -1;		// 通用错误
    int ERR_Firmware_GET_FAILED = -2;		// 固件获取失败
    int ERR_Firmware_AUTH_FAILED = -3;		// 固件鉴权失败
    int ERR_Firmware_ERASE_FAILED = -4;		// 固件擦除失败
    int ERR_LOW_BATTERY = -5;		// 电池电量不足
}
