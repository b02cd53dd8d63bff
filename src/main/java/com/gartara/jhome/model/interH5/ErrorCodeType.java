/*
 * Result codes for H5 replies. 0 to 5 are general, and 101 to 104 cover message timing, readiness
 * and cancellation.
 */
package com.gartara.jhome.model.interH5;

/**
 * 描述：H5错误码定义类
 */
public interface ErrorCodeType{

    public static final int NO_ERROR = 0;
    public static final int ERR_SYSTEM = 1;
    public static final int ERR_NEED_AUTH = 2;
    public static final int ERR_DECODE = 3;
    public static final int ERR_INVALID_PARA = 4;
    public static final int ERR_AUTH_FAILED = 5;

    /**
     * The values match ble.ErrorCodeType, but OtaErrorCodeType gives these names different
     * numbers.
     */
    public static final int ERR_MESSAGE_FAST = 101;
    public static final int ERR_MESSAGE_TIMEOUT = 102;
    public static final int ERR_NOT_READY = 103;
    public static final int ERR_CANCEL = 104;


}
