package stub.tuogan;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in of one tuogan device on the MQTT broker. It takes the app's commands on
 * "/productKey/deviceId/set" ({"msg_type":"set","params":{"Prop":"value"}}), applies them to its
 * state and reports the whole state on "/productKey/deviceId/get" as
 * {"msg_type":"get","params":{"Prop":{"value":"..."},"onlineStatus":{"value":"online"}}}, kept by
 * the broker for the next subscriber. A shutdown timer set in minutes (TimingShutdown on a fan) is
 * also reported as the time left (ShutdownRemainingTime).
 */
public class DeviceStandIn {
    private static final Gson GSON = new Gson();

    final String productKey;
    final String deviceId;
    private final Map<String, String> state = new LinkedHashMap<>();
    private final boolean fan;
    private MqttClient client;

    DeviceStandIn(String productKey, String deviceId, boolean fan, Map<String, String> initial) {
        this.productKey = productKey;
        this.deviceId = deviceId;
        this.fan = fan;
        state.putAll(initial);
        state.put("onlineStatus", "online");
    }

    private String topic(String action) {
        return "/" + productKey + "/" + deviceId + "/" + action;
    }

    synchronized void connect(String brokerUrl) throws MqttException {
        client = new MqttClient(brokerUrl, "device_" + deviceId, new MemoryPersistence());
        MqttConnectOptions options = new MqttConnectOptions();
        options.setCleanSession(true);
        stub.mqtt.Broker.connect(client, options, new String[]{topic("set")},
                (topic, message) -> apply(new String(message.getPayload(), StandardCharsets.UTF_8)));
        report();
    }

    private synchronized void apply(String payload) throws MqttException {
        JsonObject params = GSON.fromJson(payload, JsonObject.class).getAsJsonObject("params");
        for (String key : params.keySet()) {
            String value = params.get(key).getAsString();
            state.put(key, value);
            if (fan && "TimingShutdown".equals(key)) {
                state.put("ShutdownRemainingTime", value);
            }
        }
        report();
    }

    /**
     * The device's state as it reports it.
     */
    public synchronized String get(String prop) {
        return state.get(prop);
    }

    /**
     * A change at the device itself (the room's temperature it measures, going offline), which it
     * reports.
     */
    public synchronized void change(String prop, String value) throws MqttException {
        state.put(prop, value);
        report();
    }

    private void report() throws MqttException {
        Map<String, Object> params = new LinkedHashMap<>();
        state.forEach((key, value) -> params.put(key, Map.of("value", value)));
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("msg_type", "get");
        message.put("params", params);
        publish("get", GSON.toJson(message));
    }

    private void publish(String action, String payload) throws MqttException {
        MqttMessage message = new MqttMessage(payload.getBytes(StandardCharsets.UTF_8));
        message.setQos(1);
        message.setRetained(true);
        client.publish(topic(action), message);
    }
}
