package cc.lormerel.lib.ble.callback;

/**
 * A request with no callback of its own (getData, BleConnect.write, the OTA transfer, a version
 * query's timeout) failed; sendCode is a negative BleException code, e.g. -96 for no answer.
 */
public interface BleSendResultListener {
    void onSendResult(int sendCode);
}
