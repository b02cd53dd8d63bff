package stub.tuogan;

import stub.Http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in of tuogan's cloud, which cannot be had here: the account server behind the app's XJApis
 * ("api/...") and the device cloud behind the SDK's IotKitApis, on one HTTP server on loopback, with
 * just the routes the app calls. It keeps what it is told in memory, so a later call sees an
 * earlier one. It also issues the SMS codes of the MobTech stand-in ("sms/code") and prints each to
 * its log for the user to read, serves the web pages of the app's web host (an article's page,
 * the user's collection) and, as its QiniuStandIn, the upload host of the app's photos and the
 * public files of their bucket.
 * <p>
 * Start it with {@code mvn -q -pl stubs compile exec:java -Dexec.mainClass=stub.tuogan.TuoganCloud
 * [-Dexec.args=PORT]} and run the app with {@code -Dtuogan.host=http://127.0.0.1:PORT/}.
 */
public class TuoganCloud {
    private final HttpServer server;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, Integer> expiredTokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final java.util.Set<String> developTokens = new java.util.HashSet<>();
    private int nextUserId = 1;

    /**
     * Uploads (the app's photos) and their public files, on this server: see QiniuStandIn.
     */
    private final stub.QiniuStandIn qiniu = new stub.QiniuStandIn();
    private final java.util.List<Advice> advices = new java.util.ArrayList<>();
    private final Map<Integer, Article> articles = new LinkedHashMap<>();

    /**
     * The products the app knows, by product key: name, and whether it is a fan (else a heater).
     */
    private static final Map<String, Object[]> PRODUCTS = new LinkedHashMap<>();

    static {
        PRODUCTS.put("8KHgYy", new Object[]{"壁挂取暖器", false});
        PRODUCTS.put("UWzK6H", new Object[]{"对流取暖器", false});
        PRODUCTS.put("AujnJz", new Object[]{"油汀取暖器", false});
        PRODUCTS.put("b0klvr", new Object[]{"踢脚线取暖器", false});
        PRODUCTS.put("4bHEm8", new Object[]{"中央供暖", false});
        PRODUCTS.put("cOAdDK", new Object[]{"碳晶对流电暖器", false});
        PRODUCTS.put("6qq471", new Object[]{"DC直流变频风扇", true});
        PRODUCTS.put("8l5szc", new Object[]{"塔扇", true});
        PRODUCTS.put("3t2wpe", new Object[]{"冷暖循环风扇", true});
    }

    /**
     * The newer firmware offered to the devices of some products.
     */
    private static final Map<String, String> FIRMWARE = Map.of("8KHgYy", "1.1.0", "UWzK6H", "1.1.0");

    /**
     * A device and the users bound to it (user id, "Y" for its admin).
     */
    public static class CloudDevice {
        public String deviceId;
        public String productKey;
        public String productName;
        public String deviceNickname;
        /** The firmware it runs, and the step of its upgrade to a newer one (-1: none under way). */
        transient String version = "1.0.0";
        transient int upgradeStep = -1;
        transient Map<Integer, String> binders = new LinkedHashMap<>();
        transient Map<Integer, Long> bindTimes = new HashMap<>();
        transient DeviceStandIn standIn;
    }

    /**
     * A user's feedback about one of his devices (api/user/advise).
     */
    public static class Advice {
        public String mobile;
        public String productKey;
        public String deviceId;
        public String text;
    }

    /**
     * A community article: listed by article/lists, shown at api/article/info.html?id=, which
     * counts its reads, and collected by users.
     */
    public static class Article {
        public int id;
        public String title;
        public String summary;
        public String author;
        public int praise;
        public int read;
    }

    private final Map<String, CloudDevice> devices = new LinkedHashMap<>();
    /** The Wi-Fi network each device that reported itself from its set-up joined, by device id. */
    private final Map<String, String> networks = new HashMap<>();
    /** Unused share codes, with the device each shares. */
    private final Map<String, String> shareCodes = new HashMap<>();
    private String brokerUrl;

    /**
     * A fixed timer of a device (crontab): the device-cloud's JSON of it. Its cmd (a scene
     * command, {"Prop":{"value":"v"}}) is sent to the device at each minute its cron names
     * ("second minute hour day-of-month month day-of-week", days of the week 1 Monday to 7 Sunday)
     * while its status is 1.
     */
    public static class Crontab {
        public String scheduleId;
        public String userId;
        public String deviceId;
        public String productKey;
        public String cron;
        public String jobName;
        public String triggerName;
        public String cmd;
        public int status = 1;
        public long createTime;
        public long updateTime;
    }

    private final Map<String, Crontab> crontabs = new LinkedHashMap<>();
    private int nextScheduleId = 1;
    /**
     * The cloud's own connection to the broker, for the timers' commands; opened on first use.
     */
    private org.eclipse.paho.client.mqttv3.MqttClient mqtt;
    private final java.util.concurrent.ScheduledExecutorService clock =
            java.util.concurrent.Executors.newSingleThreadScheduledExecutor(r -> {
                Thread thread = new Thread(r, "tuogan-cloud-clock");
                thread.setDaemon(true);
                return thread;
            });
    private java.time.LocalDateTime lastMinute = java.time.LocalDateTime.now().truncatedTo(java.time.temporal.ChronoUnit.MINUTES);

    /**
     * A scene of the account server: the JSON of api/scene/lists. Each action's cmd is the JSON
     * text of a scene command.
     */
    public static class Scene {
        public int id;
        public String title;
        public String description;
        public String icons;
        public java.util.List<SceneAction> action = new java.util.ArrayList<>();
    }

    public static class SceneAction {
        public int id;
        public int scene_id;
        public String device_id;
        public String product_key;
        public String cmd;
    }

    /**
     * Each user's scenes, in the order the user gave them.
     */
    private final Map<Integer, java.util.List<Scene>> scenes = new HashMap<>();
    private int nextSceneId = 1;
    private int nextActionId = 1;

    public synchronized User user(String mobile) {
        return users.get(mobile);
    }

    public static class User {
        public int id;
        public String mobile;
        public String password;
        public String nickname;
        public String avatar;
        public String cover;
        public String title;
        public String sex;
        public String birthday;
        public String city;
        transient java.util.Set<Integer> collected = new java.util.LinkedHashSet<>();
    }

    /**
     * An answer: the HTTP status and the JSON body.
     */
    private static final class Answer {
        final int status;
        final Object body;

        Answer(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    private TuoganCloud(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        clock.scheduleAtFixedRate(this::tick, 1, 1, java.util.concurrent.TimeUnit.SECONDS);
        qiniu.put(DEFAULT_COVER, picture(0x3A7BD5));
        qiniu.put("article-cover.png", picture(0xE8913A));
        String[] topics = {"冬季取暖怎样更省电", "油汀取暖器的正确用法", "风扇的清洁与保养", "卧室取暖要注意什么", "智能定时让家更舒适"};
        for (int i = 1; i <= 25; i++) {
            Article article = new Article();
            article.id = i;
            article.title = topics[(i - 1) % topics.length] + "（" + i + "）";
            article.summary = "拓感小编为你整理的第" + i + "篇家居小知识。";
            article.author = "拓感小编";
            article.praise = i * 3;
            articles.put(i, article);
        }
    }

    /**
     * The key of the app's default home cover, which the bucket holds from the start.
     */
    private static final String DEFAULT_COVER = "Fj1EbAJz_a9nQrofBGXmq9qQl_RD";

    public stub.QiniuStandIn qiniu() {
        return qiniu;
    }

    public synchronized java.util.List<Advice> advices() {
        return new java.util.ArrayList<>(advices);
    }

    public synchronized CloudDevice device(String deviceId) {
        return devices.get(deviceId);
    }

    /**
     * The users bound to the device, by mobile.
     */
    public synchronized java.util.List<String> binders(String deviceId) {
        java.util.List<String> mobiles = new java.util.ArrayList<>();
        devices.get(deviceId).binders.keySet().forEach(id -> mobiles.add(byId(id).mobile));
        return mobiles;
    }

    /**
     * Binds the device to one more user, not its admin, as a share he accepted would.
     */
    public synchronized void addBinder(String deviceId, String mobile) {
        devices.get(deviceId).binders.put(users.get(mobile).id, "N");
    }

    /**
     * The titles of the articles the user collected.
     */
    public synchronized java.util.List<String> collected(String mobile) {
        java.util.List<String> titles = new java.util.ArrayList<>();
        users.get(mobile).collected.forEach(id -> titles.add(articles.get(id).title));
        return titles;
    }

    public static TuoganCloud start(int port) throws IOException {
        return new TuoganCloud(port);
    }

    /**
     * Arguments: the port (8080 when none; the MQTT broker takes the next one), then what the
     * stand-in holds from the start: accounts as phone:password, and devices as
     * phone>productKey:deviceId:nickname (bound to that account).
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        TuoganCloud cloud = start(port);
        cloud.useBroker(stub.mqtt.Broker.start(port + 1).url());
        for (int i = 1; i < args.length; i++) {
            if (args[i].startsWith("new>")) {
                String[] device = args[i].split("[>:]", 5);
                WifiDeviceStandIn standIn = new WifiDeviceStandIn(cloud, device[1], device[2], device[3], device[4]);
                System.out.println("[tuogan-cloud] new device " + device[2] + " waits for its Wi-Fi set-up on UDP 127.0.0.1:" + standIn.port());
            } else if (args[i].contains(">")) {
                String[] device = args[i].split("[>:]", 4);
                cloud.addDevice(device[0], device[1], device[2], device[3]);
            } else {
                String[] account = args[i].split(":", 2);
                cloud.addUser(account[0], account[1]);
            }
        }
        System.out.println("[tuogan-cloud] listening on " + cloud.url() + ", MQTT broker on " + cloud.brokerUrl);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * Has the device stand-ins report to this MQTT broker.
     */
    public synchronized void useBroker(String brokerUrl) {
        this.brokerUrl = brokerUrl;
    }

    /**
     * Holds a device of the product, bound to the user as its admin (to no one when mobile is
     * null); its stand-in goes on the broker. Returns the stand-in, which a user or a test can read
     * and switch off or on.
     */
    public synchronized DeviceStandIn addDevice(String mobile, String productKey, String deviceId, String nickname) {
        Object[] product = PRODUCTS.get(productKey);
        CloudDevice device = new CloudDevice();
        device.deviceId = deviceId;
        device.productKey = productKey;
        device.productName = (String) product[0];
        device.deviceNickname = nickname;
        if (mobile != null) {
            device.binders.put(users.get(mobile).id, "Y");
        }
        Map<String, String> state = new LinkedHashMap<>();
        state.put("PowerSwitch", "0");
        if ((Boolean) product[1]) {
            state.put("SpeedGear", "1");
            state.put("WindSpeed", "1");
            state.put("Mode", "19");
            state.put("TypeofWind", "0");
            state.put("SwingingSwitch", "0");
            state.put("IndicatorLightState", "1");
            state.put("PowerState", "0");
            state.put("ShutdownRemainingTime", "0");
            state.put("TimeShutdown", "0");
        } else {
            state.put("HeatLevel", "0");
            state.put("TargetTemperature", "22");
            state.put("ScreenSwitch", "1");
            state.put("ChildLockSwitch", "0");
            state.put("WorkMode", "1");
            state.put("TimingShutdown", "0");
        }
        state.put("CurrentTemperature", "18");
        device.standIn = new DeviceStandIn(productKey, deviceId, (Boolean) product[1], state);
        devices.put(deviceId, device);
        try {
            device.standIn.connect(brokerUrl);
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            throw new IllegalStateException(e);
        }
        return device.standIn;
    }

    /**
     * Holds an account, as if it had registered.
     */
    public synchronized void addUser(String mobile, String password) {
        User user = new User();
        user.id = nextUserId++;
        user.mobile = mobile;
        user.password = password;
        user.nickname = mobile;
        users.put(mobile, user);
    }

    /**
     * The last SMS code issued for the phone, as the user reads it from this stand-in's log.
     */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /**
     * Lets the user's current tokens lapse: they answer 401 until the app gets a new one.
     */
    public synchronized void expireTokens(String mobile) {
        int id = users.get(mobile).id;
        tokens.entrySet().removeIf(e -> {
            if (e.getValue() == id) {
                expiredTokens.put(e.getKey(), id);
                return true;
            }
            return false;
        });
    }

    /**
     * Deletes the account; its tokens then answer 403.
     */
    public synchronized void deleteUser(String mobile) {
        users.remove(mobile);
    }

    /**
     * Revokes the user's tokens, as a server-side sign-out: they answer 401 and buy no new one.
     */
    public synchronized void revokeTokens(String mobile) {
        int id = users.get(mobile).id;
        tokens.values().removeIf(v -> v == id);
        expiredTokens.values().removeIf(v -> v == id);
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (qiniu.serve(exchange)) {
            return;
        }
        Answer answer;
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> params = Http.query(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                params.putAll(Http.query(body));
            }
            JsonObject json = type != null && type.startsWith("application/json") && !body.isEmpty()
                    ? gson.fromJson(body, JsonObject.class) : new JsonObject();
            // the device cloud takes a JSON body's fields as form fields (device/bind's set-up form)
            json.keySet().forEach(key -> params.putIfAbsent(key, str(json, key)));
            synchronized (this) {
                answer = path.startsWith("api/") || path.startsWith("sms/")
                        ? route(path, params, json, exchange.getRequestHeaders().getFirst("Authorization"))
                        : iotKitRoute(path, params, exchange.getRequestHeaders().getFirst("token"));
            }
        } catch (RuntimeException | LinkageError e) {
            e.printStackTrace();
            answer = new Answer(500, xj(500, String.valueOf(e), null));
        }
        // a String body is a web page of the app's web host
        boolean page = answer.body instanceof String;
        byte[] bytes = (page ? (String) answer.body : gson.toJson(answer.body)).getBytes(StandardCharsets.UTF_8);
        Http.send(exchange, answer.status, (page ? "text/html" : "application/json") + "; charset=utf-8", bytes);
    }

    private Answer route(String path, Map<String, String> params, JsonObject json, String authorization) {
        switch (path) {
            case "sms/code":
                return issueSmsCode(params.get("phone"));
            case "api/user/check":
                return ok(Map.of("isRegister", users.containsKey(params.get("mobile")) ? "Y" : "N"));
            case "api/register":
                return register(str(json, "mobile"), str(json, "password"), str(json, "verify_code"));
            case "api/login":
                return login(str(json, "mobile"), str(json, "password"));
            case "api/password/forget":
                return forget(str(json, "mobile"), str(json, "newPassword"), str(json, "verify_code"));
            case "api/auth/token/new":
                return newToken(authorization);
            case "api/article/info.html":
                return articlePage(params.get("id"));
            case "api/collect/list.html":
                return new Answer(200, COLLECT_PAGE);
            case "api/article/collect":
                return collect(params.get("uuid"), params.get("id"));
            default:
                break;
        }
        Object user = tokenUser(authorization);
        if (user instanceof Answer) {
            return (Answer) user;
        }
        return userRoute(path, (User) user, params, json);
    }

    /**
     * The device cloud: the developer token of develop/token opens the other routes, which name
     * the user by userId.
     */
    private Answer iotKitRoute(String path, Map<String, String> params, String token) {
        if ("article/lists".equals(path)) {
            return articleList(params);
        }
        if ("develop/token".equals(path)) {
            String developToken = UUID.randomUUID().toString();
            developTokens.add(developToken);
            return new Answer(200, iotKit(Map.of("token", developToken)));
        }
        if (!developTokens.contains(token)) {
            return new Answer(200, iotKitError(401, "developer token invalid"));
        }
        if (path.startsWith("product/")) {
            return productRoute(path, params.get("productKey"));
        }
        if ("device/binders".equals(path)) {
            return deviceBinders(devices.get(params.get("deviceId")));
        }
        User user = params.containsKey("userId") ? byId(Integer.parseInt(params.get("userId"))) : null;
        if (user == null) {
            return new Answer(200, iotKitError(404, "user not found"));
        }
        switch (path) {
            case "user/secret":
                return new Answer(200, iotKit(Map.of("userSecret", "secret-" + user.id)));
            case "device/list":
                return new Answer(200, iotKit(devicesOf(user)));
            case "device/bind":
            case "device/share/qrcode":
            case "device/share":
                return addRoute(path, user, params);
            case "crontab/lists":
            case "crontab/add":
            case "crontab/edit":
            case "crontab/status":
            case "crontab/del":
                return crontab(path, user, params);
            case "device/info":
                return deviceInfo(user, devices.get(params.get("deviceId")));
            case "device/nick":
                return deviceNick(user, devices.get(params.get("deviceId")), params.get("nickname"));
            case "device/unbind":
                return deviceUnbind(user, devices.get(params.get("deviceId")));
            case "device/upgrade/info":
            case "device/upgrade":
            case "device/upgrade/status":
                return upgrade(path, user, devices.get(params.get("deviceId")));
            default:
                return new Answer(404, iotKitError(404, "no route " + path));
        }
    }

    private Answer userRoute(String path, User user, Map<String, String> params, JsonObject json) {
        switch (path) {
            case "api/user":
                return ok(user);
            case "api/user/edit":
                for (String key : json.keySet()) {
                    params.put(key, str(json, key));
                }
                edit(user, params);
                return ok(null);
            case "api/user/unregister":
                deleteUser(user.mobile);
                return ok(null);
            case "api/scene/lists":
            case "api/scene/add":
            case "api/scene/edit":
            case "api/action/edit":
            case "api/scene/del":
            case "api/scene/position":
            case "api/scene/action/unbind":
                return scene(path, user, params);
            case "api/qiniu/token":
                return ok(Map.of("upToken", qiniu.uploadToken("tuogan"), "user_id", user.id, "qiniuHost", url()));
            case "api/binders":
                return usersOf(params.get("userIds"));
            case "api/user/advise":
                return advise(user, params);
            case "api/user/collection":
                java.util.List<Object> collection = new java.util.ArrayList<>();
                user.collected.forEach(id -> collection.add(listed(articles.get(id))));
                return ok(collection);
            default:
                return new Answer(404, xj(404, "no route " + path, null));
        }
    }

    /**
     * A new device reports that its set-up got it onto the Wi-Fi network ssid: it is held, bound to
     * no one, until a user on that network binds it.
     */
    public synchronized void joined(String productKey, String deviceId, String ssid) {
        addDevice(null, productKey, deviceId, null);
        networks.put(deviceId, ssid);
    }

    /**
     * The products users can add, and one product's details for its set-up.
     */
    private Answer productRoute(String path, String productKey) {
        if ("product/list".equals(path)) {
            java.util.List<Map<String, Object>> list = new java.util.ArrayList<>();
            PRODUCTS.keySet().forEach(key -> list.add(product(key)));
            return new Answer(200, iotKit(list));
        }
        if ("product/info".equals(path) && PRODUCTS.containsKey(productKey)) {
            return new Answer(200, iotKit(product(productKey)));
        }
        return new Answer(200, iotKitError(404, "no product " + productKey));
    }

    /**
     * A product with its Wi-Fi module: the fans' newer modules are set up by SmartLink (a config
     * type), the heaters' by their vendor's method, MXCHIP's EasyLink ("庆科") for the oil and
     * skirting-line heaters and Espressif's ESP-Touch ("乐鑫") for the others.
     */
    private static Map<String, Object> product(String productKey) {
        Object[] product = PRODUCTS.get(productKey);
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("productKey", productKey);
        map.put("productName", product[0]);
        map.put("moduleVendor", java.util.Set.of("AujnJz", "b0klvr").contains(productKey) ? "庆科" : "乐鑫");
        if ((Boolean) product[1]) {
            map.put("configType", "smartlink-V1");
        }
        return map;
    }

    private Answer deviceInfo(User user, CloudDevice device) {
        if (device == null || !device.binders.containsKey(user.id)) {
            return new Answer(200, iotKitError(404, "device not found"));
        }
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("userId", String.valueOf(user.id));
        account.put("deviceNickname", device.deviceNickname);
        account.put("bindTime", bindTime(device, user.id));
        account.put("isAdmin", device.binders.get(user.id));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("deviceId", device.deviceId);
        info.put("sn", device.deviceId);
        info.put("productKey", device.productKey);
        info.put("productName", device.productName);
        info.put("deviceVersion", device.version);
        info.put("bindAccount", account);
        return new Answer(200, iotKit(info));
    }

    /**
     * The device's firmware, its upgrade to the newer one offered, and the upgrade's step: each
     * time it is asked, the upgrade moves on a step, and after step 6 (restarted) the device runs
     * the new version.
     */
    private Answer upgrade(String path, User user, CloudDevice device) {
        if (device == null || !device.binders.containsKey(user.id)) {
            return new Answer(200, iotKitError(404, "device not found"));
        }
        String newest = FIRMWARE.getOrDefault(device.productKey, device.version);
        if ("device/upgrade/info".equals(path)) {
            return new Answer(200, iotKit(Map.of("latest", newest.equals(device.version) ? "0" : "1",
                    "currentVersion", device.version)));
        }
        if ("device/upgrade".equals(path)) {
            device.upgradeStep = 0;
            return new Answer(200, iotKit(null));
        }
        if (device.upgradeStep < 0) {
            return new Answer(200, iotKitError(404, "no upgrade under way"));
        }
        int step = device.upgradeStep++;
        if (step == 6) {
            device.version = newest;
            device.upgradeStep = -1;
        }
        return new Answer(200, iotKit(Map.of("step", String.valueOf(step))));
    }

    private Answer deviceBinders(CloudDevice device) {
        if (device == null) {
            return new Answer(200, iotKitError(404, "device not found"));
        }
        java.util.List<Object> binders = new java.util.ArrayList<>();
        device.binders.forEach((id, admin) -> binders.add(Map.of("userId", String.valueOf(id), "isAdmin", admin,
                "bindTime", bindTime(device, id))));
        return new Answer(200, iotKit(binders));
    }

    /**
     * When the user was bound to the device; for a binding made before anyone asked, the time it
     * is first asked for.
     */
    private static long bindTime(CloudDevice device, int userId) {
        return device.bindTimes.computeIfAbsent(userId, id -> System.currentTimeMillis());
    }

    /**
     * The device's new name, for all its users.
     */
    private Answer deviceNick(User user, CloudDevice device, String nickname) {
        if (device == null || !device.binders.containsKey(user.id)) {
            return new Answer(200, iotKitError(404, "device not found"));
        }
        if (nickname == null || nickname.trim().isEmpty()) {
            return new Answer(200, iotKitError(400, "nickname is empty"));
        }
        device.deviceNickname = nickname.trim();
        return new Answer(200, iotKit(null));
    }

    /**
     * Unbinds the user (the admin's own choice, or a user the admin removes) from the device. The
     * admin's own unbind deletes the device: it leaves every user, and their apps hear "del" on its
     * topic.
     */
    private Answer deviceUnbind(User user, CloudDevice device) {
        String admin = device == null ? null : device.binders.remove(user.id);
        if (admin == null) {
            return new Answer(200, iotKitError(404, "device not bound"));
        }
        device.bindTimes.remove(user.id);
        if ("Y".equals(admin)) {
            device.binders.clear();
            device.bindTimes.clear();
            publish(device, "del", Map.of("msg_type", "del"));
        }
        return new Answer(200, iotKit(null));
    }

    /**
     * Unbinds the user from the device as his own app does (device/unbind).
     */
    public synchronized void unbind(String mobile, String deviceId) {
        deviceUnbind(users.get(mobile), devices.get(deviceId));
    }

    /**
     * The users of api/binders ("1,2"), in the order asked, in the list envelope (lists).
     */
    private Answer usersOf(String userIds) {
        java.util.List<Object> lists = new java.util.ArrayList<>();
        for (String id : (userIds == null ? "" : userIds).split(",")) {
            User binder = id.matches("\\d+") ? byId(Integer.parseInt(id)) : null;
            if (binder != null) {
                lists.add(Map.of("userId", id, "nickname", binder.nickname, "avatar", binder.avatar == null ? "" : binder.avatar));
            }
        }
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("status_code", 200);
        map.put("message", "ok");
        map.put("lists", lists);
        return new Answer(200, map);
    }

    private Answer advise(User user, Map<String, String> params) {
        String text = params.get("context");
        CloudDevice device = devices.get(params.get("deviceId"));
        if (text == null || text.trim().isEmpty()) {
            return new Answer(200, xj(400, "请输入反馈内容", null));
        }
        if (device == null || !device.binders.containsKey(user.id)) {
            return new Answer(200, xj(400, "设备不存在", null));
        }
        Advice advice = new Advice();
        advice.mobile = user.mobile;
        advice.productKey = params.get("productKey");
        advice.deviceId = device.deviceId;
        advice.text = text;
        advices.add(advice);
        return ok(null);
    }

    /**
     * A page of the community's articles, newest first; the app names itself by client_key.
     */
    private Answer articleList(Map<String, String> params) {
        if (params.getOrDefault("client_key", "").isEmpty()) {
            return new Answer(200, iotKitError(401, "client_key invalid"));
        }
        int page = Math.max(1, number(params.get("page"), 1));
        int perPage = Math.max(1, number(params.get("perPage"), 20));
        java.util.List<Article> all = new java.util.ArrayList<>(articles.values());
        java.util.Collections.reverse(all);
        java.util.List<Object> lists = new java.util.ArrayList<>();
        all.stream().skip((long) (page - 1) * perPage).limit(perPage).forEach(a -> lists.add(listed(a)));
        return new Answer(200, iotKit(Map.of("lastPage", (all.size() + perPage - 1) / perPage, "lists", lists)));
    }

    private Map<String, Object> listed(Article article) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", article.id);
        map.put("title", article.title);
        map.put("abstract", article.summary);
        map.put("author", article.author);
        map.put("cover", url() + "article-cover.png");
        map.put("praise_quantity", article.praise);
        map.put("read_quantity", article.read);
        map.put("info_link", url() + "api/article/info.html?id=" + article.id);
        return map;
    }

    /**
     * Binding a device just set up, and sharing it: its admin
     * gets a single-use code as "share:deviceId:code" for a QR code, which another user's scan
     * hands back (device/share) to be bound to it too.
     */
    private Answer addRoute(String path, User user, Map<String, String> params) {
        if ("device/bind".equals(path)) {
            String ssid = params.get("ssid");
            for (CloudDevice device : devices.values()) {
                if (device.binders.isEmpty() && device.productKey.equals(params.get("productKey"))
                        && ssid != null && ssid.equals(networks.get(device.deviceId))) {
                    device.binders.put(user.id, "Y");
                    return new Answer(200, iotKit(device));
                }
            }
            return new Answer(200, iotKitError(404, "no new device of this product on " + ssid + " yet"));
        }
        if ("device/share".equals(path)) {
            String[] qrcode = String.valueOf(params.get("qrcode")).split(":");
            CloudDevice device = qrcode.length == 3 && qrcode[1].equals(shareCodes.get(qrcode[2])) ? devices.get(qrcode[1]) : null;
            if (device == null) {
                return new Answer(200, iotKitError(1002, "share code expired"));
            }
            if (device.binders.containsKey(user.id)) {
                return new Answer(200, iotKitError(1111, "device already bound"));
            }
            shareCodes.remove(qrcode[2]);
            device.binders.put(user.id, "N");
            return new Answer(200, iotKit(null));
        }
        CloudDevice device = devices.get(params.get("deviceId"));
        String role = device == null ? null : device.binders.get(user.id);
        if (role == null) {
            return new Answer(200, iotKitError(404, "no device " + params.get("deviceId") + " of this user"));
        }
        if (!"Y".equals(role)) {
            return new Answer(200, iotKitError(403, "only the admin shares a device"));
        }
        String code = Long.toHexString(random.nextLong());
        shareCodes.put(code, device.deviceId);
        return new Answer(200, iotKit(Map.of("qrcode", "share:" + device.deviceId + ":" + code)));
    }

    /**
     * The fixed timers of a device bound to the user: crontab/lists gives them, add and edit take
     * cron and cmd, status takes "1" (on) or "0" (off), del removes one.
     */
    private Answer crontab(String path, User user, Map<String, String> params) {
        CloudDevice device = devices.get(params.get("deviceId"));
        if (device == null || !device.binders.containsKey(user.id)) {
            return new Answer(200, iotKitError(404, "device not found"));
        }
        if ("crontab/lists".equals(path)) {
            return new Answer(200, iotKit(timers(device.deviceId)));
        }
        if ("crontab/add".equals(path)) {
            Crontab crontab = addTimer(user.mobile, device.deviceId, params.get("cron"), params.get("cmd"));
            return new Answer(200, iotKit(Map.of("scheduleId", crontab.scheduleId)));
        }
        Crontab crontab = crontabs.get(params.get("scheduleId"));
        if (crontab == null || !crontab.deviceId.equals(device.deviceId)) {
            return new Answer(200, iotKitError(404, "schedule not found"));
        }
        if ("crontab/del".equals(path)) {
            crontabs.remove(crontab.scheduleId);
        } else if ("crontab/status".equals(path)) {
            crontab.status = "1".equals(params.get("status")) ? 1 : 0;
        } else {
            crontab.cron = params.getOrDefault("cron", crontab.cron);
            crontab.cmd = params.getOrDefault("cmd", crontab.cmd);
        }
        crontab.updateTime = System.currentTimeMillis();
        return new Answer(200, iotKit(Map.of()));
    }

    /**
     * Holds a fixed timer of the user's device, switched on, as crontab/add does.
     */
    public synchronized Crontab addTimer(String mobile, String deviceId, String cron, String cmd) {
        Crontab crontab = new Crontab();
        crontab.scheduleId = String.valueOf(nextScheduleId++);
        crontab.userId = String.valueOf(users.get(mobile).id);
        crontab.deviceId = deviceId;
        crontab.productKey = devices.get(deviceId).productKey;
        crontab.cron = cron;
        crontab.cmd = cmd;
        crontab.jobName = "job_" + crontab.scheduleId;
        crontab.triggerName = "trigger_" + crontab.scheduleId;
        crontab.createTime = crontab.updateTime = System.currentTimeMillis();
        crontabs.put(crontab.scheduleId, crontab);
        return crontab;
    }

    /**
     * The device's fixed timers as this stand-in holds them.
     */
    public synchronized java.util.List<Crontab> timers(String deviceId) {
        java.util.List<Crontab> list = new java.util.ArrayList<>();
        for (Crontab crontab : crontabs.values()) {
            if (crontab.deviceId.equals(deviceId)) {
                list.add(crontab);
            }
        }
        return list;
    }

    /**
     * Runs the timers that are on and due at the minute of {@code time}: each one's command goes to
     * its device over MQTT, as the app sends commands. The clock calls this at each new minute; a
     * user or a test may call it for any time. Returns how many ran.
     */
    public synchronized int runTimers(java.time.LocalDateTime time) {
        int ran = 0;
        for (Crontab crontab : crontabs.values()) {
            if (crontab.status == 1 && due(crontab.cron, time)) {
                sendToDevice(devices.get(crontab.deviceId), crontab.cmd);
                ran++;
            }
        }
        return ran;
    }

    private void tick() {
        java.time.LocalDateTime minute = java.time.LocalDateTime.now().truncatedTo(java.time.temporal.ChronoUnit.MINUTES);
        if (!minute.equals(lastMinute)) {
            lastMinute = minute;
            try {
                runTimers(minute);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Whether the cron names the minute: "*" and "?" match anything, else a comma list of numbers.
     */
    private static boolean due(String cron, java.time.LocalDateTime time) {
        String[] f = cron.trim().split("\\s+");
        int[] values = {time.getMinute(), time.getHour(), time.getDayOfMonth(), time.getMonthValue(),
                time.getDayOfWeek().getValue()};
        for (int i = 0; i < values.length; i++) {
            boolean match = "*".equals(f[i + 1]) || "?".equals(f[i + 1]);
            for (String value : f[i + 1].split(",")) {
                match |= value.matches("\\d+") && Integer.parseInt(value) == values[i];
            }
            if (!match) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sends a scene command ({"Prop":{"value":"v"}}) to the device's set topic as
     * {"msg_type":"set","params":{"Prop":"v"}}.
     */
    private void sendToDevice(CloudDevice device, String cmd) {
        Map<String, String> props = new LinkedHashMap<>();
        JsonObject json = gson.fromJson(cmd, JsonObject.class);
        for (String key : json.keySet()) {
            String value = str(json.getAsJsonObject(key), "value");
            if (value != null) {
                props.put(key, value);
            }
        }
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("msg_type", "set");
        message.put("params", props);
        publish(device, "set", message);
    }

    /**
     * Publishes the message on the device's topic of the action.
     */
    private void publish(CloudDevice device, String action, Object message) {
        try {
            if (mqtt == null) {
                mqtt = new org.eclipse.paho.client.mqttv3.MqttClient(brokerUrl, "cloud_" + System.nanoTime(),
                        new org.eclipse.paho.client.mqttv3.persist.MemoryPersistence());
                mqtt.connect();
            }
            mqtt.publish("/" + device.productKey + "/" + device.deviceId + "/" + action,
                    gson.toJson(message).getBytes(StandardCharsets.UTF_8), 1, false);
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The account server's scenes: lists (in "lists", not "results"), add (title, description,
     * icons, position; gives sceneId), edit (sceneId and the fields to change, or action), action
     * edit (sceneId and action, a JSON list of {device_id, product_key, cmd} that replaces the
     * scene's actions), del (id), position (id and its new place from 0), and the removal of an
     * unbound device's actions (device_id).
     */
    private Answer scene(String path, User user, Map<String, String> params) {
        java.util.List<Scene> list = scenes.computeIfAbsent(user.id, id -> new java.util.ArrayList<>());
        if ("api/scene/lists".equals(path)) {
            Map<String, Object> answer = xj(200, "ok", null);
            answer.remove("results");
            answer.put("lists", list);
            return new Answer(200, answer);
        }
        if ("api/scene/add".equals(path)) {
            Scene scene = addScene(user.mobile, params.get("title"), "[]");
            scene.description = params.get("description");
            scene.icons = params.get("icons");
            move(list, scene, params.get("position"));
            return ok(Map.of("sceneId", scene.id));
        }
        if ("api/scene/action/unbind".equals(path)) {
            for (Scene scene : list) {
                scene.action.removeIf(a -> a.device_id.equals(params.get("device_id")));
            }
            return ok(null);
        }
        String id = params.containsKey("sceneId") ? params.get("sceneId") : params.get("id");
        Scene scene = null;
        for (Scene s : list) {
            if (String.valueOf(s.id).equals(id)) {
                scene = s;
            }
        }
        if (scene == null) {
            return new Answer(200, xj(404, "场景不存在", null));
        }
        if ("api/scene/del".equals(path)) {
            list.remove(scene);
        } else if ("api/scene/position".equals(path)) {
            move(list, scene, params.get("position"));
        } else {
            scene.title = params.getOrDefault("title", scene.title);
            scene.description = params.getOrDefault("description", scene.description);
            scene.icons = params.getOrDefault("icons", scene.icons);
            if (params.containsKey("action")) {
                setActions(scene, params.get("action"));
            }
        }
        return ok(null);
    }

    private static void move(java.util.List<Scene> list, Scene scene, String position) {
        if (position != null) {
            list.remove(scene);
            list.add(Math.max(0, Math.min(list.size(), Integer.parseInt(position))), scene);
        }
    }

    private void setActions(Scene scene, String actions) {
        scene.action.clear();
        for (SceneAction action : gson.fromJson(actions, SceneAction[].class)) {
            action.id = nextActionId++;
            action.scene_id = scene.id;
            scene.action.add(action);
        }
    }

    /**
     * Holds a scene of the user at the end of the list, with its actions as api/action/edit takes
     * them (a JSON list of {device_id, product_key, cmd}).
     */
    public synchronized Scene addScene(String mobile, String title, String actions) {
        Scene scene = new Scene();
        scene.id = nextSceneId++;
        scene.title = title;
        setActions(scene, actions);
        scenes.computeIfAbsent(users.get(mobile).id, id -> new java.util.ArrayList<>()).add(scene);
        return scene;
    }

    /**
     * The user's scenes as this stand-in holds them, in their order.
     */
    public synchronized java.util.List<Scene> scenes(String mobile) {
        return new java.util.ArrayList<>(scenes.getOrDefault(users.get(mobile).id, java.util.List.of()));
    }

    /**
     * An article's page; in the app's browser its script may ask the app for the user's id
     * (app.getUuid) and offer to collect the article for him.
     */
    private Answer articlePage(String id) {
        Article article = articles.get(number(id, 0));
        if (article == null) {
            return new Answer(404, "<html><body>没有这篇文章</body></html>");
        }
        article.read++;
        return new Answer(200, "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + article.title + "</title></head><body>"
                + "<h2>" + article.title + "</h2><p>" + article.author + " · 阅读 " + article.read + "</p>"
                + "<img src=\"/article-cover.png\" width=\"100%\"><p>" + article.summary + "</p>"
                + "<button id=\"collect\" style=\"display:none\" onclick=\"collect()\">收藏</button><span id=\"state\"></span>"
                + "<script>var uuid = window.app && app.getUuid ? app.getUuid() : null;"
                + "if (uuid) document.getElementById('collect').style.display = 'inline';"
                + "function collect() { fetch('/api/article/collect', {method: 'POST',"
                + " headers: {'Content-Type': 'application/x-www-form-urlencoded'}, body: 'id=" + article.id + "&uuid=' + uuid})"
                + ".then(function (r) { return r.json(); })"
                + ".then(function (d) { document.getElementById('state').textContent = d.message; }); }</script>"
                + "</body></html>");
    }

    /**
     * The page of the user's collection; its script lists it with the token the app gives it
     * (app.getToken), each entry linking to the article's page.
     */
    private static final String COLLECT_PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width\"><title>我的收藏</title></head><body><ul id=\"list\"></ul>"
            + "<script>fetch('/api/user/collection', {headers: {Authorization: 'Bearer ' + app.getToken()}})"
            + ".then(function (r) { return r.json(); }).then(function (d) { (d.results || []).forEach(function (a) {"
            + " var li = document.createElement('li'); li.innerHTML = '<a href=\"' + a.info_link + '\">' + a.title + '</a>';"
            + " document.getElementById('list').appendChild(li); }); });</script></body></html>";

    /**
     * Collects the article for the user whose id the article's page got from the app.
     */
    private Answer collect(String uuid, String id) {
        User user = byId(number(uuid, 0));
        if (user == null) {
            return new Answer(200, xj(401, "请登录后重试", null));
        }
        if (!articles.containsKey(number(id, 0))) {
            return new Answer(200, xj(404, "没有这篇文章", null));
        }
        user.collected.add(number(id, 0));
        return new Answer(200, xj(200, "收藏成功", null));
    }

    private static int number(String text, int fallback) {
        return text != null && text.matches("\\d{1,9}") ? Integer.parseInt(text) : fallback;
    }

    /**
     * A plain picture of one colour, as PNG.
     */
    private static byte[] picture(int rgb) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(160, 96, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 160; x++) {
            for (int y = 0; y < 96; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return png.toByteArray();
    }

    private java.util.List<CloudDevice> devicesOf(User user) {
        java.util.List<CloudDevice> list = new java.util.ArrayList<>();
        for (CloudDevice device : devices.values()) {
            if (device.binders.containsKey(user.id)) {
                list.add(device);
            }
        }
        return list;
    }

    private Answer issueSmsCode(String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(phone, code);
        System.out.println("[tuogan-cloud] SMS code for " + phone + ": " + code);
        return ok(null);
    }

    private Answer register(String mobile, String password, String code) {
        if (users.containsKey(mobile)) {
            return new Answer(409, xj(409, "手机号已被注册", null));
        }
        if (code == null || !code.equals(smsCodes.get(mobile))) {
            return new Answer(400, xj(400, "验证码错误", null));
        }
        smsCodes.remove(mobile);
        addUser(mobile, password);
        return ok(null);
    }

    private Answer login(String mobile, String password) {
        User user = users.get(mobile);
        if (user == null || !user.password.equals(password)) {
            return new Answer(200, xj(400, "手机号或密码错误", null));
        }
        return ok(Map.of("token", newToken(user), "user_id", String.valueOf(user.id)));
    }

    private Answer forget(String mobile, String newPassword, String code) {
        User user = users.get(mobile);
        if (user == null) {
            return new Answer(200, xj(400, "手机号未注册", null));
        }
        if (code == null || !code.equals(smsCodes.get(mobile))) {
            return new Answer(200, xj(400, "验证码错误", null));
        }
        smsCodes.remove(mobile);
        user.password = newPassword;
        return ok(null);
    }

    /**
     * A lapsed token of a user who still exists buys a new one; anything else is refused with 400,
     * which the app takes as "log in again" (a 401 here would send it to refresh once more).
     */
    private Answer newToken(String authorization) {
        String token = bearer(authorization);
        Integer id = tokens.containsKey(token) ? tokens.get(token) : expiredTokens.remove(token);
        User user = id == null ? null : byId(id);
        if (user == null) {
            return new Answer(400, xj(400, "需要重新登录", null));
        }
        tokens.remove(token);
        return new Answer(200, Map.of("data", Map.of("token", newToken(user))));
    }

    private String newToken(User user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.id);
        return token;
    }

    /**
     * The user a request's token belongs to, or the refusal: 401 for a lapsed or unknown token,
     * 403 for a deleted account.
     */
    private Object tokenUser(String authorization) {
        String token = bearer(authorization);
        Integer id = tokens.get(token);
        if (id == null) {
            return new Answer(401, xj(401, "token已失效", null));
        }
        User user = byId(id);
        if (user == null) {
            return new Answer(403, xj(403, "账号不存在", null));
        }
        return user;
    }

    private User byId(int id) {
        for (User user : users.values()) {
            if (user.id == id) {
                return user;
            }
        }
        return null;
    }

    private static void edit(User user, Map<String, String> fields) {
        user.avatar = fields.getOrDefault("avatar", user.avatar);
        user.cover = fields.getOrDefault("cover", user.cover);
        user.title = fields.getOrDefault("title", user.title);
        user.nickname = fields.getOrDefault("nickname", user.nickname);
        user.sex = fields.getOrDefault("sex", user.sex);
        user.birthday = fields.getOrDefault("birthday", user.birthday);
        user.city = fields.getOrDefault("city", user.city);
    }

    private static String bearer(String authorization) {
        return authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7) : "";
    }

    private static String str(JsonObject json, String key) {
        JsonElement e = json.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /**
     * The account server's envelope: status_code, message, results.
     */
    private static Map<String, Object> xj(int code, String message, Object results) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("status_code", code);
        map.put("message", message);
        map.put("results", results);
        return map;
    }

    private static Answer ok(Object results) {
        return new Answer(200, xj(200, "ok", results));
    }

    /**
     * The device cloud's envelope: code, msg, data.
     */
    private static Map<String, Object> iotKit(Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", 200);
        map.put("msg", "ok");
        map.put("data", data);
        return map;
    }

    private static Map<String, Object> iotKitError(int code, String msg) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("msg", msg);
        return map;
    }
}
