package com.lormerel.h5.interfaces.type;

/**
 * @Description: OtaErrCode类型
 */
public interface OtaErrType {

    /**
     * Codes differ from H5OtaErrType, e.g. low battery is 6 here but 1 there, so convert between
     * them explicitly.
     */
    int ERR_TIMEOUT = 99;		// 超时错误
    int NO_ERROR = 0;		// 正常
    int ERR_SYSTEM = 1;			// 系统错误
    int ERR_NEED_AUTH = 2;		// 需要认证
    int ERR_DECODE = 3;			// 解码错误
    int ERR_INVALID_PARA = 4;	// 无效参数
    int ERR_AUTH = 5;	// 鉴权失败
    int ERR_LOW_BATTERY = 6;	// 电池电量不满，不能升级
    int ERR_VER = 7;	// OTA固件包版本不对，无法升级
    int ERR_BUSY = 8;	// 设备正在升级，无法响应
    int ERR_VERIFY = 9;	// 固件校验错误
}
