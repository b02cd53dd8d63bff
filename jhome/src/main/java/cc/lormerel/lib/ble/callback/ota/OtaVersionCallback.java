package cc.lormerel.lib.ble.callback.ota;

import cc.lormerel.lib.ble.exception.BleException;

/** Answer to XJBleManager.queryVersion. */
public interface OtaVersionCallback {
    void onVersionSucceed(String mcuVersion, String moduleVersion);

    void onVersionFailed(BleException exception);
}
