package cc.lormerel.iotkit.bean.http;

/**
 * Request body of device/bind for a device just set up: the user, and the product and Wi-Fi
 * network of the new device to bind.
 */
public class DeviceBindBody {

    /**
     * Field names are the JSON keys Gson writes, so renaming one changes the request.
     */
    private final String userId;
    private final String productKey;
    private final String ssid;

    public DeviceBindBody(String userId, String productKey, String ssid) {
        this.userId = userId;
        this.productKey = productKey;
        this.ssid = ssid;
    }
}
