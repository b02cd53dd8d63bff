package cc.lormerel.tuogan.net.sds.bean;

/**
 * Firmware version check of one device: latest is "1" when a newer firmware is available.
 */
public class UpgradeInfo {

    /**
     * Compare latest with the string "1". A null or any other value means there is no newer
     * firmware.
     */
    private String latest;
    private String currentVersion;

    /**
     * The getters may return null when the field is absent.
     */
    public String getLatest() {
        return latest;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }
}
