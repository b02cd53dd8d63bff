package cc.lormerel.lib.ble.callback;

/** Answer to XJBleManager.sendApInfoWithSSID. */
public interface BleWifiConfigCallback {
    void onBleWifiConfigSucceed();

    /** The device's nonzero status, or a negative BleException code. */
    void onBleWifiConfigFailed(int error);
}
