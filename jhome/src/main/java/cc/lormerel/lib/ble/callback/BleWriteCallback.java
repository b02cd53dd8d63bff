package cc.lormerel.lib.ble.callback;

import cc.lormerel.lib.ble.exception.BleException;

/** Progress of one frame's GATT writes: current of total chunks, and the chunk just written. */
public interface BleWriteCallback {
    void onWriteSuccess(int current, int total, byte[] justWrite);

    void onWriteFailure(BleException exception);
}
