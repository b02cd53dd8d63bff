package cc.lormerel.lib.ble.callback;

import android.bluetooth.BluetoothGatt;

import cc.lormerel.lib.ble.BleDevice;
import cc.lormerel.lib.ble.exception.BleException;

/** Connection events, on the main thread. */
public interface BleConnectCallback {
    void onStartConnect();

    /** connect(mac): the device behind the MAC was found (in the last scan or by a new one). */
    void onDeviceScanned(BleDevice device);

    /** The link is up: services found, notifications on, MTU set. Auth starts right after. */
    void onConnectSuccess(BleDevice device, BluetoothGatt gatt, int status);

    /** device is null when connect(mac) did not find the device. */
    void onConnectFail(BleDevice device, BleException exception);

    /** isActiveDisConnected: the app called disconnect(); false when the link dropped. */
    void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status);
}
