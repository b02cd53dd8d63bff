package cc.lormerel.lib.ble.callback;

/** Bluetooth on/off, or location services on/off. */
public interface BleStatusCallback {
    void onStatus(boolean on);
}
