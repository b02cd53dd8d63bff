package cc.lormerel.lib.ble.callback;

import java.util.List;

import cc.lormerel.lib.ble.BleDevice;

/** Scan events, on the main thread. */
public interface IBleScanCallback {
    void onScanStarted(boolean success);

    /** Once per device and scan, only for adverts carrying this protocol's manufacturer data. */
    void onLeDeviceScanned(BleDevice bleDevice);

    /** The scan ran to its timeout (not called after stopLeScan). */
    void onScanFinished(List<BleDevice> scanResultList);

    void onScanFailed(int errorCode);
}
