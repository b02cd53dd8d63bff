/*
 * Integer error codes for OTA: 0 through 7 run consecutively, then ERR_NOT_READY jumps to 32
 * (8+24).
 */
package com.gartara.jhome.model.ble;

/**
 * 描述：OTA错误码定义类
 */
public interface OtaErrorCodeType{

    public static final int NO_ERROR = 0;
    public static final int ERR_SYSTEM = 1;
    public static final int ERR_NEED_AUTH = 2;
    public static final int ERR_DECODE = 3;
    public static final int ERR_INVALID_PARA = 4;
    public static final int ERR_AUTH_FAILED = 5;

    /**
     * These share names with ErrorCodeType but not values, since there they are 101 to 103.
     */
    public static final int ERR_MESSAGE_FAST = 6;
    public static final int ERR_MESSAGE_TIMEOUT = 7;
    public static final int ERR_NOT_READY = 8+24;

}
