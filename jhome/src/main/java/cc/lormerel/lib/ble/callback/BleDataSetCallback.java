package cc.lormerel.lib.ble.callback;

/** Answer to XJBleManager.setData: the device's set ack (status 0) or an error code. */
public interface BleDataSetCallback {
    void onDataSendSucceed();

    void onDataSendFailed(int errorCode);
}
