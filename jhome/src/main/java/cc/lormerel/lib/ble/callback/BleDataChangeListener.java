package cc.lormerel.lib.ble.callback;

import java.util.List;

import cc.lormerel.lib.ble.data.AttrModel;

/**
 * Every data frame from the device: type is the frame's command (0x81 set ack, 0x82 get answer,
 * 0x84 snapshot, 0x03 report), code its status byte (0 = ok).
 */
public interface BleDataChangeListener {
    void onDataChanged(int code, byte type, List<AttrModel> list);
}
