package cc.lormerel.lib.ble.data;

/** What the device answers at the end of an OTA transfer besides its status. */
public class OtaRequestCheckBean {
    private final long deviceRebootTime;

    public OtaRequestCheckBean(long deviceRebootTime) {
        this.deviceRebootTime = deviceRebootTime;
    }

    /** Seconds the device needs to reboot into the new image. */
    public long getDeviceRebootTime() {
        return deviceRebootTime;
    }
}
