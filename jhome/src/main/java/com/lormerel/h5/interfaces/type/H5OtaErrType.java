package com.lormerel.h5.interfaces.type;

/**
 * @Description: OtaErrCode类型
 */
public interface H5OtaErrType {

    int NO_ERROR = 0;		// 正常
    int ERR_LOW_BATTERY = 1;		// 电量不足
    int ERR_WRONG_VERSION = 2;		// 版本错误
    int ERR_DEVICE_BUSY = 3;		// 设备繁忙
    int ERR_FILE_AUTH_FAILED = 4;		// 固件鉴权失败
    int ERR_CONNECT_FAILED = 5;			// 连接失败
    int ERR_DEVICE_ERROR = 6;		// 设备返回错误
    int ERR_UPGRADING = 7;		// 正在升级固件
    int ERR_SERVER = 8;		// 服务器返回错误
    int ERR_DOWNLOAD_FILE = 9;		//下载固件失败
    /**
     * COMMON_ERR is 100, outside the 0-10 run. ERR_TIME_OUT is 10 and is declared after it, so the
     * declaration order is not numeric.
     */
    int COMMON_ERR = 100;			// 通用错误
    int ERR_TIME_OUT = 10;			// 超时
}
