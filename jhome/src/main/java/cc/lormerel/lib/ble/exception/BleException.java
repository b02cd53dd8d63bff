package cc.lormerel.lib.ble.exception;

/**
 * A BLE failure handed to a callback (never thrown). Positive codes are a device's status byte,
 * negative ones are the library's own below.
 */
public class BleException extends Exception {
    public static final int ERR_PARAM = -95;
    /** The device did not answer a request in time. */
    public static final int ERR_TIMEOUT = -96;
    public static final int ERR_WRITE = -97;
    public static final int ERR_NOT_CONNECTED = -98;
    public static final int ERR_NOT_FOUND = -99;
    public static final int ERR_GATT = -100;
    /** The cloud gave no random or no BLE key. */
    public static final int ERR_AUTH = -101;

    private final int code;

    public BleException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{code=" + code + ", message=" + getMessage() + '}';
    }
}
