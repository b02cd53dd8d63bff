package cc.lormerel.lib.ble.callback;

import cc.lormerel.lib.ble.BleDevice;
import cc.lormerel.lib.ble.exception.AuthException;

/**
 * Result of the BLE auth that follows a connect. Called on the library's worker thread, because
 * the callers make blocking cloud calls (IBleAuth.getToken) inside it.
 */
public interface BleAuthCallback {
    void onAuthSuccess(BleDevice device);

    void onAuthFail(BleDevice device, AuthException exception);
}
