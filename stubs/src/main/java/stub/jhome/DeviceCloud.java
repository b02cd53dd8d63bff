package stub.jhome;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import stub.mqtt.Broker;

/**
 * The device side of the jhome cloud stand-in (JhomeCloud): the users' devices and the routes of
 * /appapi/iot and /iotservice/api/iot/ota, the files the app downloads (each product's H5 bundle,
 * offered firmware) under /files/, and the MQTT broker the app and the device stand-ins meet on:
 * moquette over TLS on loopback, started with the first device, letting in only the accounts it
 * knows (client id userUuid, user name userSecret, password userKey) and its devices.
 * <p>
 * The app never subscribes: the real broker subscribes an account to its devices by itself. The
 * stand-in does so by setting up the account's persistent session (cleanSession=false, as the
 * app connects) with the up topics of its devices ("/productKey/deviceId/" + report, iot_status,
 * set_reply) whenever the account gets a device, on one thread (an account's session and the
 * notices published to it keep their order; the app, put off its session a moment, reconnects).
 * Provisioning adds the product catalogue and the adding of new devices.
 */
public class DeviceCloud {
    /**
     * The stand-in's one product: a Wi-Fi heater.
     */
    public static final String HEATER = "jhHeater";
    private static final String HEATER_LANGUAGE = "{\"productName\":{\"en\":\"Heater\",\"zh-Hans\":\"取暖器\"}}";

    private final JhomeCloud cloud;
    private final String files;
    private final Map<String, byte[]> served = new HashMap<>();
    private final Map<String, CloudDevice> devices = new LinkedHashMap<>();
    private final Map<Long, Object[]> tasks = new HashMap<>();
    private final Map<String, String[]> firmware = new HashMap<>();
    private final Map<String, H5Bundle> bundles = new HashMap<>();
    private final ExecutorService sessions = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "account sessions");
        thread.setDaemon(true);
        return thread;
    });
    private final Provisioning provisioning;
    private Broker broker;
    private int nextId = 1;
    private long nextTask = 1;

    /**
     * A device as the app's list shows it (Device); the live values come from its stand-in.
     */
    public static class CloudDevice {
        public int id;
        public String deviceId;
        public String productKey;
        public String productName;
        public String productLanguage;
        public String deviceName;
        public String mac;
        public int netType = 1;
        public int onlineStatus;
        public String bindTime;
        public String deviceVersion;
        public String mcuVersion = "1.0.0";
        public Map<String, Object> deviceData;
        public String downTopic = "set";
        public int fileVersion = 1;
        public String fileApiVersion = "1.0.0";
        public String fileUrl;
        public String fileHash;
        transient volatile String owner;
        transient JhomeDevice standIn;

        /**
         * The user it is bound to, null once unbound.
         */
        public String owner() {
            return owner;
        }
    }

    DeviceCloud(JhomeCloud cloud, HttpServer server, Map<String, JhomeCloud.Route> routes) {
        this.cloud = cloud;
        files = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/";
        server.createContext("/files/", this::serve);
        routes.put("/appapi/iot/userdevice", (u, q, b) -> Map.of("content", list(u.username)));
        routes.put("/appapi/iot/editdevice", (u, q, b) -> rename(u.username, JhomeCloud.str(b, "id"), JhomeCloud.str(b, "deviceName")));
        routes.put("/appapi/iot/unbind", (u, q, b) -> unbind(u.username, b));
        routes.put("/iotservice/api/iot/ota/synchronizeOtaVersion", (u, q, b) -> synchronizeOta(u.username, JhomeCloud.str(b, "deviceUuid"), JhomeCloud.str(b, "moduleVersion")));
        routes.put("/iotservice/api/iot/ota/updateOtaProgressById", (u, q, b) -> JhomeCloud.ok());
        routes.put("/iotservice/api/iot/ota/upgradeDevice", (u, q, b) -> upgrade(u.username, q.get("taskId")));
        // a Bluetooth device's versions, as the app read them from it, and its update's result
        routes.put("/iotservice/api/iot/ota/version/save", (u, q, b) -> version(u.username, q.get("deviceId"), q.get("moduleVersion")));
        routes.put("/iotservice/api/iot/ota/version/result", (u, q, b) -> Map.of("content", otaResult(u.username, q.get("deviceUuid"), q.get("version"))));
        provisioning = new Provisioning(this, routes);
    }

    /**
     * The product catalogue, and the new devices' set-up and bind.
     */
    public Provisioning provisioning() {
        return provisioning;
    }

    /**
     * Gives the user (as the app names it, e.g. tom[]JHOME) a heater, online at once; its stand-in
     * answers on the broker.
     */
    public JhomeDevice add(String username, String deviceId) throws IOException, MqttException {
        CloudDevice device = create(HEATER, "取暖器", HEATER_LANGUAGE, 1, deviceId, null, username);
        subscribeAccount(username);
        device.standIn.connect(broker.url());
        return device.standIn;
    }

    /**
     * A new device of the product: a Wi-Fi device (netType 1) gets its stand-in on the broker,
     * which the caller connects outside this lock (the broker asks authenticate).
     */
    synchronized CloudDevice create(String productKey, String name, String language, int netType, String deviceId,
                                    String mac, String owner) throws IOException {
        if (broker == null) {
            broker = Broker.startTls(0, this::authenticate);
        }
        H5Bundle bundle = bundles.get(productKey);
        if (bundle == null) {
            bundles.put(productKey, bundle = H5Bundle.of(name));
            served.put("h5/" + productKey + "/1.zip", bundle.zip);
        }
        CloudDevice device = new CloudDevice();
        device.id = nextId++;
        device.deviceId = deviceId;
        device.productKey = productKey;
        device.productName = name;
        device.productLanguage = language;
        device.netType = netType;
        device.mac = mac != null ? mac : String.format("A4:CF:12:00:00:%02X", device.id);
        device.bindTime = now();
        device.fileUrl = files + "h5/" + productKey + "/1.zip";
        device.fileHash = bundle.md5;
        device.owner = owner;
        device.deviceVersion = "1.0.0";
        if (netType == 1) {
            device.standIn = new JhomeDevice(productKey, deviceId, UUID.randomUUID().toString(), "1.0.0", Map.of("power", 0, "temp", 20));
        }
        devices.put(deviceId, device);
        return device;
    }

    /**
     * Makes the device the user's, unless another user has it; the account's session gets its
     * topics.
     */
    synchronized boolean bind(String username, String deviceId) {
        CloudDevice device = devices.get(deviceId);
        if (device == null || device.owner != null && !device.owner.equals(username)) {
            return false;
        }
        if (device.owner == null) {
            device.owner = username;
            device.bindTime = now();
            subscribeLater(username);
        }
        return true;
    }

    /**
     * Subscribes the account's session to its devices' topics and the extra ones, on the
     * sessions' thread.
     */
    void subscribeLater(String username, String... extra) {
        sessions.execute(() -> {
            try {
                subscribeAccount(username, extra);
            } catch (MqttException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Publishes on the sessions' thread, after the subscriptions asked for before.
     */
    void publishLater(String topic, Object message) {
        sessions.execute(() -> broker.publish(topic, cloud.gson.toJson(message).getBytes(StandardCharsets.UTF_8)));
    }

    private static String now() {
        SimpleDateFormat gmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        gmt.setTimeZone(TimeZone.getTimeZone("GMT"));
        return gmt.format(new Date());
    }

    /**
     * The URL the app's EMQ_HOST preference takes (ssl://127.0.0.1:PORT), once a device is added.
     */
    public synchronized String brokerUrl() {
        return broker.url();
    }

    public synchronized CloudDevice device(String deviceId) {
        return devices.get(deviceId);
    }

    /**
     * Lists a hash other than the bundle's for the device, as a damaged download would give.
     */
    public synchronized void spoilHash(String deviceId) {
        devices.get(deviceId).fileHash = md5("another bundle".getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Offers the heaters a new module firmware: the image is served, synchronizeOtaVersion tells
     * the devices on another version about it.
     */
    public synchronized void offerFirmware(String version) {
        offerFirmware(HEATER, version);
    }

    /**
     * The same for the devices of the product; the image is some blocks long (a Bluetooth update
     * sends it in pieces).
     */
    public synchronized void offerFirmware(String productKey, String version) {
        byte[] image = ("jhome " + productKey + " module firmware " + version + "\n").repeat(20).getBytes(StandardCharsets.UTF_8);
        String path = "firmware/" + productKey + "-" + version + ".bin";
        served.put(path, image);
        firmware.put(productKey, new String[]{version, files + path, md5(image)});
    }

    synchronized List<CloudDevice> list(String username) {
        List<CloudDevice> list = new ArrayList<>();
        for (CloudDevice device : devices.values()) {
            if (username.equals(device.owner)) {
                if (device.standIn != null) {
                    device.onlineStatus = device.standIn.isOnline() ? 1 : 0;
                    device.deviceData = device.standIn.state();
                    device.deviceVersion = device.standIn.version();
                }
                list.add(device);
            }
        }
        return list;
    }

    /**
     * Sends the user's device a command as the app does, {"method":"set","id":N,"params":{...}} on
     * its down topic; a device not the user's, or not on MQTT (a Bluetooth one), gets nothing.
     */
    synchronized void set(String username, String deviceId, int id, Map<String, Object> params) {
        CloudDevice device = devices.get(deviceId);
        if (device != null && username.equals(device.owner) && device.standIn != null) {
            broker.publish(device.standIn.topic(device.downTopic),
                    cloud.gson.toJson(Map.of("method", "set", "id", id, "params", params)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized Object rename(String username, String id, String name) {
        for (CloudDevice device : devices.values()) {
            if (username.equals(device.owner) && String.valueOf(device.id).equals(id)) {
                device.deviceName = name;
                return JhomeCloud.ok();
            }
        }
        return new JhomeCloud.Refusal(404);
    }

    private synchronized Object unbind(String username, JsonElement ids) {
        for (JsonElement id : ids.getAsJsonArray()) {
            CloudDevice device = devices.get(id.getAsString());
            if (device != null && username.equals(device.owner)) {
                device.owner = null;
            }
        }
        return JhomeCloud.ok();
    }

    /**
     * The module update the device may take ({"content":{"module":{...},"moduleTaskId":N}}), or
     * no content when it runs the offered version already.
     */
    private synchronized Object synchronizeOta(String username, String deviceId, String moduleVersion) {
        CloudDevice device = devices.get(deviceId);
        String[] offer = device == null ? null : firmware.get(device.productKey);
        Map<String, Object> result = new HashMap<>();
        // a Bluetooth device's version as the app has just read it from the device
        String version = device == null ? null : device.standIn != null ? device.standIn.version()
                : moduleVersion != null && !moduleVersion.isEmpty() ? moduleVersion : device.deviceVersion;
        if (offer != null && username.equals(device.owner) && !offer[0].equals(version)) {
            long task = nextTask++;
            tasks.put(task, new Object[]{device, offer});
            Map<String, Object> module = new LinkedHashMap<>();
            module.put("version", offer[0]);
            module.put("description", "Heats up faster");
            module.put("updateDis", "About one minute; keep the heater powered.");
            module.put("upgradeType", 0);
            module.put("fileUrl", offer[1]);
            result.put("content", Map.of("module", module, "moduleTaskId", task));
        }
        return result;
    }

    private synchronized Object version(String username, String deviceId, String moduleVersion) {
        CloudDevice device = devices.get(deviceId);
        if (device == null || !username.equals(device.owner)) {
            return new JhomeCloud.Refusal(404);
        }
        device.deviceVersion = moduleVersion;
        return JhomeCloud.ok();
    }

    /**
     * Whether the device now runs the firmware offered to it.
     */
    private synchronized boolean otaResult(String username, String deviceId, String version) {
        CloudDevice device = devices.get(deviceId);
        String[] offer = device == null ? null : firmware.get(device.productKey);
        if (offer == null || !username.equals(device.owner) || !offer[0].equals(version)) {
            return false;
        }
        device.deviceVersion = version;
        return true;
    }

    /**
     * Sends the task's firmware to the device over the broker.
     */
    private synchronized Object upgrade(String username, String taskId) {
        Object[] task = taskId == null ? null : tasks.get(Long.parseLong(taskId));
        if (task == null || !username.equals(((CloudDevice) task[0]).owner)) {
            return new JhomeCloud.Refusal(404);
        }
        String[] offer = (String[]) task[1];
        Map<String, Object> params = Map.of("taskId", Long.parseLong(taskId), "version", offer[0], "url", offer[1], "md5", offer[2]);
        broker.publish(((CloudDevice) task[0]).standIn.topic("ota"),
                cloud.gson.toJson(Map.of("method", "ota", "params", params)).getBytes(StandardCharsets.UTF_8));
        return JhomeCloud.ok();
    }

    /**
     * Accounts log in with their own credentials, devices with theirs.
     */
    private boolean authenticate(String clientId, String username, byte[] password) {
        String secret = password == null ? "" : new String(password, StandardCharsets.UTF_8);
        synchronized (cloud) {
            for (JhomeCloud.User user : cloud.users.values()) {
                if (user.userUuid.equals(clientId)) {
                    return user.userSecret.equals(username) && user.userKey.equals(secret);
                }
            }
        }
        synchronized (this) {
            CloudDevice device = devices.get(username);
            return device != null && device.standIn != null && clientId.equals("dev_" + username) && device.standIn.secret.equals(secret);
        }
    }

    /**
     * Subscribes the account's persistent session to the up topics of all its devices.
     */
    private void subscribeAccount(String username, String... extra) throws MqttException {
        JhomeCloud.User user = cloud.user(username);
        List<String> topics = new ArrayList<>(List.of(extra));
        synchronized (this) {
            for (CloudDevice device : devices.values()) {
                if (username.equals(device.owner) && device.standIn != null) {
                    for (String action : new String[]{"report", "iot_status", "set_reply"}) {
                        topics.add(device.standIn.topic(action));
                    }
                }
            }
        }
        MqttClient session = new MqttClient(broker.url(), user.userUuid, new MemoryPersistence());
        MqttConnectOptions options = JhomeDevice.trustAll(new MqttConnectOptions());
        options.setCleanSession(false);
        options.setUserName(user.userSecret);
        options.setPassword(user.userKey.toCharArray());
        for (int attempt = 1; ; attempt++) {
            try {
                session.connect(options);
                break;
            } catch (MqttException e) {
                // the broker may still be ending this session's last connection (a device added
                // just before) and drops the new one: it is tried again
                if (attempt == 5 || e.getReasonCode() != MqttException.REASON_CODE_CONNECTION_LOST) {
                    throw e;
                }
                java.util.concurrent.locks.LockSupport.parkNanos(200_000_000L);
            }
        }
        int[] qos = new int[topics.size()];
        java.util.Arrays.fill(qos, 1);
        session.subscribe(topics.toArray(new String[0]), qos);
        session.disconnect();
        session.close();
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] bytes;
        String path = exchange.getRequestURI().getPath();
        synchronized (this) {
            bytes = served.get(path.substring("/files/".length()));
        }
        if (bytes == null) {
            // an upload to the file server, kept by JhomeCloud under the same path
            bytes = cloud.file(path);
        }
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String md5(byte[] bytes) {
        try {
            return java.util.HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(bytes));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
