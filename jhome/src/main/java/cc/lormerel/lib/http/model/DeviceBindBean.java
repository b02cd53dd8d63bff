package cc.lormerel.lib.http.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Body of /appapi/iot/bind and /appapi/iot/bindSecret.
 */
@Data
@NoArgsConstructor
public class DeviceBindBean {
    private String productId;
    private String deviceId;
    private String mac;
    /**
     * Provisioning token the device got from the cloud.
     */
    private String token;
    private String platform;
    /**
     * True for a device that authenticates (bindSecret endpoint).
     */
    private Boolean auth;

    /**
     * An unset flag counts as false.
     */
    public boolean isAuth() {
        // The null check keeps unboxing from throwing NullPointerException.
        return auth != null && auth;
    }
}
