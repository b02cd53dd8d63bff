package cc.lormerel.lib.http.model;

import android.content.Context;
import android.text.TextUtils;

import cc.lormerel.lib.http.utils.LocaleUtil;

import java.io.Serializable;
import java.util.Map;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One bound device of the user, an entry of UserDeviceListModel.content (/appapi/iot/userdevice).
 * Serializable, so the deviceData map must hold serializable values (Gson gives maps, lists,
 * strings, doubles and booleans).
 */
@Data
@NoArgsConstructor
public class Device implements Serializable {
    /**
     * Server record id, distinct from deviceId.
     */
    private int id;
    private String deviceId;
    private String productKey;
    private String productName;
    /**
     * Localized texts of the product, e.g. {"productName":{"en":"Fan","zh-Hans":"风扇"}}.
     */
    private String productLanguage;
    private String productIcon;
    private String deviceName;
    private String displayName;
    private String mac;
    /**
     * 1 Wi-Fi, 2 BLE (as NetConfigParams).
     */
    private int netType;
    private String platform;
    /**
     * Boxed, so it reads null when the server omits it.
     */
    private Boolean security;
    /**
     * 1 online, 0 offline.
     */
    private int onlineStatus;
    private String bindTime;
    private String deviceVersion;
    private String mcuVersion;
    /**
     * Last reported attribute values of a Wi-Fi device, attribute key to value.
     */
    private Map<Object, Object> deviceData;
    /**
     * Last segment of the MQTT topic commands for this device are published to.
     */
    private String downTopic;
    private int fileVersion;
    private String fileApiVersion;
    private String fileUrl;
    private String fileHash;
    /**
     * Selection mark of the multi-delete screen; not from the server.
     */
    private Boolean check;

    /**
     * The user's name for the device when set, else the product name in the app language.
     */
    public String getLocaleDeviceName(Context context) {
        // An empty name counts as unset, the same as null.
        if (!TextUtils.isEmpty(deviceName)) {
            return deviceName;
        }
        return LocaleUtil.getLocaleName(context, "productName", productName, productLanguage);
    }
}
