package cc.lormerel.lib.http.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Body of /appapi/iot/editdevice: the device's record id and its new name.
 */
@Data
@NoArgsConstructor
public class DeviceBean {
    /**
     * A String here, although Device.id is an int, so Gson writes it as a JSON string.
     */
    private String id;
    private String deviceName;
}
