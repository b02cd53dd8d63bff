package cc.lormerel.lib.ble;

/**
 * The app's side of the cloud, called by the library on its worker thread (all blocking calls).
 */
public interface IBleAuth {
    /** The BLE key the cloud derives from the device's cipher (its answer to the random). */
    String getBleKey(BleDevice device, String cipher);

    /** A fresh random for the device from the cloud. */
    String getRandom(BleDevice device);

    /** The bind token for the device's random (called by the app). */
    String getToken(BleDevice device);

    /**
     * This is a blocking call. Its answer is the cloud's OTA offer, which OtaInfo holds.
     */
    OtaInfo synchronizeOtaVersion(String productKey, String deviceId, String mcuVersion, String moduleVersion);

    void updateOtaProgress(int code, int progress, long taskId);

    /** Reports the versions the device just told (called after queryVersion). */
    String updateOtaVersion(String did, String mcuVersion, String moduleVersion);

    void upgradeDevice(long taskId);

    /**
     * firmwareType is as in ModuleBean: 1 for the module, 2 for the MCU.
     */
    String reportOtaResult(String deviceId, int firmwareType, int taskId, String version);
}
