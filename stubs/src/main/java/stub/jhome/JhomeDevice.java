package stub.jhome;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Stand-in of one jhome Wi-Fi device on the MQTT broker (TLS, its own client id and secret). It
 * takes the app's commands on "/productKey/deviceId/set" ({"method":"set","id":N,"params":{key:
 * value}}), applies them, acknowledges on "set_reply" ({"method":"set_reply","id":N,"code":0})
 * and reports the changed values on "report" ({"method":"report","params":{...}}). Its online
 * state goes out on "iot_status" ({"method":"status","params":{"status":1}} when it connects, 0 as
 * its last will when its connection drops). The cloud's firmware command on "ota"
 * ({"method":"ota","params":{"url","md5","version"}}) makes it download the image, check its MD5,
 * report progress on "report" ({"method":"progress","params":{"step":50}}, then 100) and the
 * result ({"method":"result","params":{"step":100,"result":true}}), and run the new version.
 */
public class JhomeDevice {
    private static final Gson GSON = new Gson();

    final String productKey;
    final String deviceId;
    final String secret;
    private final Map<String, Object> state = new LinkedHashMap<>();
    private String version;
    private volatile String brokerUrl;
    private volatile MqttClient client;

    JhomeDevice(String productKey, String deviceId, String secret, String version, Map<String, Object> initial) {
        this.productKey = productKey;
        this.deviceId = deviceId;
        this.secret = secret;
        this.version = version;
        state.putAll(initial);
    }

    String topic(String action) {
        return "/" + productKey + "/" + deviceId + "/" + action;
    }

    /**
     * Connects without holding the device's lock: the broker asks the cloud, which may be reading
     * the device, whether to let it in.
     */
    void connect(String brokerUrl) throws MqttException {
        this.brokerUrl = brokerUrl;
        MqttClient next = new MqttClient(brokerUrl, "dev_" + deviceId, new MemoryPersistence());
        MqttConnectOptions options = trustAll(new MqttConnectOptions());
        options.setCleanSession(true);
        options.setUserName(deviceId);
        options.setPassword(secret.toCharArray());
        options.setWill(topic("iot_status"), status(0), 1, false);
        client = next;
        stub.mqtt.Broker.connect(next, options, new String[]{topic("set"), topic("ota")},
                (topic, message) -> apply(GSON.fromJson(new String(message.getPayload(), StandardCharsets.UTF_8), JsonObject.class)),
                (topic, message) -> {
                    JsonObject params = GSON.fromJson(new String(message.getPayload(), StandardCharsets.UTF_8), JsonObject.class).getAsJsonObject("params");
                    new Thread(() -> upgrade(params), "ota-" + deviceId).start();
                });
        publish("iot_status", status(1));
    }

    /**
     * Online: connects again. Offline: the connection drops without a goodbye, so the broker
     * sends the device's last will (status 0).
     */
    public void setOnline(boolean online) throws MqttException {
        if (online == isOnline()) {
            return;
        }
        if (online) {
            connect(brokerUrl);
        } else {
            client.disconnectForcibly(0, 100, false);
            client.close();
        }
    }

    public boolean isOnline() {
        return client != null && client.isConnected();
    }

    /**
     * A change at the device itself (a knob, a sensor), reported like any other.
     */
    public synchronized void change(String key, Object value) throws MqttException {
        state.put(key, value);
        publish("report", GSON.toJson(Map.of("method", "report", "params", Map.of(key, value))).getBytes(StandardCharsets.UTF_8));
    }

    public synchronized Object get(String key) {
        return state.get(key);
    }

    public synchronized Map<String, Object> state() {
        return new LinkedHashMap<>(state);
    }

    public synchronized String version() {
        return version;
    }

    private synchronized void apply(JsonObject command) throws MqttException {
        Map<String, Object> changed = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : command.getAsJsonObject("params").entrySet()) {
            // whole numbers stay whole (1, not 1.0)
            Object value = GSON.fromJson(entry.getValue(), Object.class);
            if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
                value = ((Double) value).longValue();
            }
            state.put(entry.getKey(), value);
            changed.put(entry.getKey(), value);
        }
        publish("set_reply", GSON.toJson(Map.of("method", "set_reply", "id", command.get("id").getAsInt(), "code", 0)).getBytes(StandardCharsets.UTF_8));
        publish("report", GSON.toJson(Map.of("method", "report", "params", changed)).getBytes(StandardCharsets.UTF_8));
    }

    private void upgrade(JsonObject params) {
        boolean ok;
        try (InputStream in = new URL(params.get("url").getAsString()).openStream()) {
            byte[] image = in.readAllBytes();
            publish("report", progress("progress", 50, null));
            ok = DeviceCloud.md5(image).equals(params.get("md5").getAsString());
            if (ok) {
                synchronized (this) {
                    version = params.get("version").getAsString();
                }
                publish("report", progress("progress", 100, null));
            }
        } catch (Exception e) {
            ok = false;
        }
        try {
            // the result comes once the device has restarted, a while after its last progress
            Thread.sleep(300);
            publish("report", progress("result", ok ? 100 : 9, ok));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    private static byte[] progress(String method, int step, Boolean result) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("step", step);
        if (result != null) {
            params.put("result", result);
        }
        return GSON.toJson(Map.of("method", method, "params", params)).getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] status(int status) {
        return GSON.toJson(Map.of("method", "status", "params", Map.of("status", status))).getBytes(StandardCharsets.UTF_8);
    }

    private synchronized void publish(String action, byte[] payload) throws MqttException {
        MqttMessage message = new MqttMessage(payload);
        message.setQos(1);
        client.publish(topic(action), message);
    }

    /**
     * TLS that takes the broker's self-signed certificate as it is, as the devices' firmware does.
     */
    static MqttConnectOptions trustAll(MqttConnectOptions options) {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            }}, null);
            SSLSocketFactory factory = context.getSocketFactory();
            options.setSocketFactory(factory);
            options.setHttpsHostnameVerificationEnabled(false);
            return options;
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
