package cc.lormerel.lib.ble.scan;

public enum BleScanState {
    STATE_IDLE,
    STATE_SCANNING
}
