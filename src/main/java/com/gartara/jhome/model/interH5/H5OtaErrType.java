/*
 * OTA error codes reported to H5. Success is 0, specific failures run 1 to 10, and COMMON_ERR sits
 * apart at 100.
 */
package com.gartara.jhome.model.interH5;

/**
 * H5 OTA错误码
 */
public interface H5OtaErrType {
    /**
     * Without modifiers this is still public static final, because it is declared in an interface.
     */
    int NO_ERROR = 0;

    public static final int ERR_LOW_BATTERY = 1;
    public static final int ERR_WRONG_VERSION = 2;
    public static final int ERR_DEVICE_BUSY = 3;
    public static final int ERR_FILE_AUTH_FAILED = 4;
    public static final int ERR_CONNECT_FAILED = 5;
    public static final int ERR_DEVICE_ERROR = 6;
    public static final int ERR_UPGRADING = 7;
    public static final int ERR_SERVER = 8;
    public static final int ERR_DOWNLOAD_FILE = 9;
    public static final int ERR_TIME_OUT = 10;
    public static final int COMMON_ERR = 100;
}
