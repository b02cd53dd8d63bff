package stub.jhome;

import com.google.gson.JsonElement;

import org.eclipse.paho.client.mqttv3.MqttException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The adding of devices in the jhome cloud stand-in (on DeviceCloud): the product catalogue
 * (/appapi/product/category: {"list":[{id,parentId,categoryName,categoryLanguage}]},
 * /appapi/product/page?ids=sub-category ids or none: {"content":[product]}), the set-up's calls
 * (/appapi/iot/getDeviceNetSetRandom: {"random"}; deviceBleBindAuthorize: the device's cipher of
 * that random gets {"BleKey"}; getDeviceNetSetToken for that random: {"token"}) and the bind
 * (/appapi/iot/bind, /appapi/iot/bindSecret, the latter and any bind carrying a token only with
 * the token given), after which the device is one of the user's. It knows the Bluetooth devices
 * their maker made (made) and the Wi-Fi devices that joined a network (joined); a Wi-Fi device
 * joining with a token it got over Bluetooth is announced to the user who asked for the token:
 * {"method":"wifi_token_verify","params":{"deviceId","token"}} on /productKey/deviceId/wifi_token_verify.
 */
public class Provisioning {
    /**
     * The products: heater (Wi-Fi, FyLink set-up; DeviceCloud.HEATER), fan (Wi-Fi, the device's
     * access point), humidifier (Wi-Fi, standard), purifier (Wi-Fi, set up over Bluetooth: combo),
     * lamp (Bluetooth).
     */
    public static final String FAN = "jhFan", HUMIDIFIER = "jhHumidifier", PURIFIER = "jhPurifier", LAMP = "jhLamp";

    private final DeviceCloud devices;
    private final List<Map<String, Object>> categories = new ArrayList<>();
    private final Map<String, Map<String, Object>> products = new LinkedHashMap<>();
    private final Map<String, BleDeviceStandIn> made = new HashMap<>();
    /**
     * By device id: the user setting it up, the random, the token.
     */
    private final Map<String, String[]> setups = new HashMap<>();

    Provisioning(DeviceCloud devices, Map<String, JhomeCloud.Route> routes) {
        this.devices = devices;
        category(1, 0, "取暖", "Heating");
        category(11, 1, "取暖设备", "Heaters");
        category(2, 0, "空气", "Air");
        category(21, 2, "通风", "Ventilation");
        category(22, 2, "空气净化", "Air care");
        category(3, 0, "照明", "Lighting");
        category(31, 3, "灯具", "Lights");
        product(DeviceCloud.HEATER, "取暖器", "Heater", 11, 1, 3);
        product(FAN, "风扇", "Fan", 21, 1, 1);
        product(HUMIDIFIER, "加湿器", "Humidifier", 22, 1, 5);
        product(PURIFIER, "净化器", "Purifier", 22, 1, 2);
        product(LAMP, "台灯", "Lamp", 31, 2, 0);
        routes.put("/appapi/product/category", (u, q, b) -> Map.of("list", categories));
        routes.put("/appapi/product/page", (u, q, b) -> Map.of("content", page(q.get("ids"))));
        routes.put("/appapi/iot/getDeviceNetSetRandom", (u, q, b) -> random(u.username, JhomeCloud.str(b, "deviceId")));
        routes.put("/appapi/iot/deviceBleBindAuthorize", (u, q, b) -> bleKey(JhomeCloud.str(b, "deviceId"), JhomeCloud.str(b, "cipher")));
        routes.put("/appapi/iot/getDeviceNetSetToken", (u, q, b) -> token(u.username, JhomeCloud.str(b, "deviceId"), JhomeCloud.str(b, "random")));
        routes.put("/appapi/iot/bind", (u, q, b) -> bind(u.username, b, false));
        routes.put("/appapi/iot/bindSecret", (u, q, b) -> bind(u.username, b, true));
    }

    private void category(int id, int parentId, String zh, String en) {
        categories.add(Map.of("id", id, "parentId", parentId, "categoryName", zh, "categoryLanguage", language("categoryName", zh, en)));
    }

    private void product(String key, String zh, String en, int category, int netType, int netSet) {
        Map<String, Object> product = new LinkedHashMap<>();
        product.put("productId", String.valueOf(100 + products.size()));
        product.put("productKey", key);
        product.put("productName", zh);
        product.put("productLanguage", language("productName", zh, en));
        product.put("distributionDesc", "长按" + zh + "的电源键 5 秒，指示灯快闪后松开。");
        product.put("netType", netType);
        product.put("netSet", netSet);
        product.put("version", 1);
        product.put("platform", "xj");
        for (Map<String, Object> c : categories) {
            if (c.get("id").equals(category)) {
                product.put("category", c);
            }
        }
        products.put(key, product);
    }

    private static String language(String field, String zh, String en) {
        return "{\"" + field + "\":{\"en\":\"" + en + "\",\"zh-Hans\":\"" + zh + "\"}}";
    }

    /**
     * The products of the categories named (comma-separated ids), all when none is.
     */
    private List<Map<String, Object>> page(String ids) {
        List<Map<String, Object>> page = new ArrayList<>();
        for (Map<String, Object> product : products.values()) {
            Object id = ((Map<?, ?>) product.get("category")).get("id");
            if (ids == null || ids.isEmpty() || ("," + ids + ",").contains("," + id + ",")) {
                page.add(product);
            }
        }
        return page;
    }

    /**
     * The maker's record of a Bluetooth device: its product and secret.
     */
    synchronized void made(BleDeviceStandIn device) {
        made.put(device.deviceId, device);
    }

    private synchronized Object random(String username, String deviceId) {
        if (!made.containsKey(deviceId)) {
            return new JhomeCloud.Refusal(1101);
        }
        String random = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        setups.put(deviceId, new String[]{username, random, null});
        return Map.of("random", random);
    }

    private synchronized Object bleKey(String deviceId, String cipher) {
        String[] setup = setups.get(deviceId);
        BleDeviceStandIn device = made.get(deviceId);
        if (setup == null || device == null || cipher == null) {
            return new JhomeCloud.Refusal(1101);
        }
        String hex = java.util.HexFormat.of().formatHex(BleDeviceStandIn.cipher(device.secret, setup[1]));
        return hex.equalsIgnoreCase(cipher) ? Map.of("BleKey", BleDeviceStandIn.key(device.secret, setup[1]))
                : new JhomeCloud.Refusal(1102);
    }

    /**
     * A Wi-Fi device's token is announced on its topic, to which the account is subscribed now.
     */
    private synchronized Object token(String username, String deviceId, String random) {
        String[] setup = setups.get(deviceId);
        if (setup == null || !setup[0].equals(username) || !setup[1].equals(random)) {
            return new JhomeCloud.Refusal(1103);
        }
        setup[2] = UUID.randomUUID().toString();
        String productKey = made.get(deviceId).productKey;
        if (((Integer) products.get(productKey).get("netType")) == 1) {
            devices.subscribeLater(username, "/" + productKey + "/" + deviceId + "/wifi_token_verify");
        }
        return Map.of("token", setup[2]);
    }

    private synchronized Object bind(String username, JsonElement body, boolean secret) {
        String deviceId = JhomeCloud.str(body, "deviceId");
        String token = JhomeCloud.str(body, "token");
        String[] setup = setups.get(deviceId);
        if ((secret || token != null) && (setup == null || !setup[0].equals(username) || token == null || !token.equals(setup[2]))) {
            return new JhomeCloud.Refusal(1103);
        }
        return bind(username, deviceId) ? JhomeCloud.ok() : new JhomeCloud.Refusal(1104);
    }

    /**
     * Binds the device to the user; a Bluetooth device of a Bluetooth product is first taken
     * among the cloud's devices. As the app's bind does, or for a user who has it from the start.
     */
    public synchronized boolean bind(String username, String deviceId) {
        BleDeviceStandIn ble = made.get(deviceId);
        Map<String, Object> product = ble == null ? null : products.get(ble.productKey);
        try {
            if (devices.device(deviceId) == null && product != null && product.get("netType").equals(2)) {
                devices.create(ble.productKey, (String) product.get("productName"), (String) product.get("productLanguage"),
                        2, deviceId, ble.mac, null);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return devices.bind(username, deviceId);
    }

    /**
     * A Wi-Fi device of the product joined a network and the cloud: it waits, online, for its
     * bind. With a token it tells the user who asked for it.
     */
    public void joined(String productKey, String deviceId, String mac, String token) {
        Map<String, Object> product = products.get(productKey);
        try {
            DeviceCloud.CloudDevice device = devices.create(productKey, (String) product.get("productName"),
                    (String) product.get("productLanguage"), 1, deviceId, mac, null);
            device.standIn.connect(devices.brokerUrl());
        } catch (IOException | MqttException e) {
            throw new IllegalStateException(e);
        }
        String[] setup;
        synchronized (this) {
            setup = setups.get(deviceId);
        }
        if (token != null && setup != null && token.equals(setup[2])) {
            devices.publishLater("/" + productKey + "/" + deviceId + "/wifi_token_verify",
                    Map.of("method", "wifi_token_verify", "params", Map.of("deviceId", deviceId, "token", token)));
        }
    }
}
