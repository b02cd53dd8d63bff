/*
 * Holds a device's identity and status, its update state and a free-form map as one serializable
 * object; Lombok generates accessors, equals, hashCode and toString.
 */
package cc.lormerel.lib.http.control;

import java.io.Serializable;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
public class DeviceWebData implements Serializable {
    private DeviceInfo info;
    private H5OtaInfo otaInfo;
    /**
     * Raw map; serializing the outer object fails unless the map and its contents are
     * serializable.
     */
    private Map data;

    @Data
    @AllArgsConstructor
    public static class DeviceInfo implements Serializable {
        private String deviceId;
        private String productKey;
        private String productName;
        private String deviceName;
        private String displayName;
        private String productIcon;
        private String addressSn;
        private int onlineStatus;
        private int netType;
        private String dirPath;
    }

    @Data
    public static class H5OtaInfo implements Serializable {
        private String version;
        private String availableVersion;
        private Integer remindType;
        private String updateDetail;
        private String forceUpgradeDescription;
        /**
         * Lombok names its accessors isRunning() and setRunning().
         */
        private boolean isRunning;

        /**
         * The int remindType is autoboxed, so the Integer field is non-null until a setter changes
         * it.
         */
        public H5OtaInfo(String version, String availableVersion, int remindType, String updateDetail,
                String forceUpgradeDescription, boolean isRunning) {
            this.version = version;
            this.availableVersion = availableVersion;
            this.remindType = remindType;
            this.updateDetail = updateDetail;
            this.forceUpgradeDescription = forceUpgradeDescription;
            this.isRunning = isRunning;
        }
    }

}
