package cc.lormerel.lib.ble.exception;

/** The device or the cloud refused the BLE auth. */
public class AuthException extends BleException {
    public AuthException(int code, String message) {
        super(code, message);
    }
}
