/*
 * Keeps one shared MQTT client for the app's devices. connect opens a Paho async client as a user.
 * subscribe records each device as "/productKey/deviceId" and subscribes its get and del topics
 * once the client is connected. Each incoming message is posted to the main thread and handed to
 * every registered callback. The device set and the last reports outlive a connection, so both the
 * first connect and every automatic reconnect subscribe them again; they are cleared only when a
 * different user connects. Methods that touch the client lock the manager, and the client's own
 * callbacks first check that their client is still the current one.
 */
package cc.lormerel.iotkit.mqtt;

import android.os.Handler;
import android.os.Looper;

import cc.lormerel.iotkit.IotKit;
import cc.lormerel.iotkit.account.IotKitAccountCallback;
import cc.lormerel.iotkit.bean.http.Device;

import com.google.gson.Gson;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The devices' MQTT channel, on topics "/productKey/deviceId/action": a device reports its state
 * on ".../get" (kept by the broker, so a new subscriber gets the latest one at once), a removed
 * device is announced on ".../del", and commands go to ".../set" as
 * {"msg_type":"set","params":{"Prop":"value"}}.
 */
public class IotKitMqttManager {
    private static final IotKitMqttManager sInstance = new IotKitMqttManager();

    /**
     * A copy-on-write list, so a callback may add or remove itself while a message is being handed
     * out without breaking the loop.
     */
    private final List<IotKitReceivedCallback> mCallbacks = new CopyOnWriteArrayList<>();
    /**
     * "/productKey/deviceId" of each device whose reports are wanted, kept across reconnections.
     */
    private final Set<String> mDevices = new LinkedHashSet<>();
    /**
     * The last report of each device, by topic, handed to callbacks added later.
     */
    private final Map<String, String> mLastReports = new java.util.concurrent.ConcurrentHashMap<>();
    /**
     * Null after stopDataService and before the first connect; each connect replaces it, and
     * callbacks compare their own client against it to notice they are stale.
     */
    private MqttAsyncClient mClient;
    /**
     * The user whose devices mDevices holds; connect compares the next user against it.
     */
    private String mUserId;

    public static IotKitMqttManager getInstance() {
        return sInstance;
    }

    /**
     * Adds the callback; it gets the last report of each device it does not filter out at once.
     */
    public void addDataCallback(IotKitReceivedCallback callback) {
        // A callback added twice is kept once and is not sent the reports a second time.
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
            // The replay runs on the caller's thread, not through the main-thread handler that
            // live messages use.
            for (Map.Entry<String, String> report : mLastReports.entrySet()) {
                dispatch(report.getKey(), report.getValue(), callback);
            }
        }
    }

    public void removeDataCallback(IotKitReceivedCallback callback) {
        mCallbacks.remove(callback);
    }

    /**
     * Opens the connection as the given user; the devices already asked for are subscribed again,
     * unless they were another user's.
     */
    public synchronized void connect(String userId, String secret, IotKitAccountCallback callback) {
        // The earlier client is closed first, so at most one client is ever current.
        stopDataService();
        // userId must not be null. Reconnecting as the same user keeps the device list and cached
        // reports.
        if (!userId.equals(mUserId)) {
            mUserId = userId;
            mDevices.clear();
            mLastReports.clear();
        }
        try {
            // The nanoTime suffix gives every connection its own client id, so the new session
            // never shares an id with one still being closed.
            MqttAsyncClient client = new MqttAsyncClient(IotKit.getMqttServer(), "app_" + userId + "_" + System.nanoTime(),
                    new MemoryPersistence());
            // The local client is captured by the callbacks below so they can tell whether it is
            // still mClient.
            mClient = client;
            mClient.setCallback(new MqttCallbackExtended() {
                @Override
                public void connectComplete(boolean reconnect, String serverURI) {
                    // The first connection subscribes in onSuccess. Here only automatic reconnects
                    // subscribe again, because the default options ask for a clean session, which
                    // starts with no subscriptions.
                    if (!reconnect) {
                        return;
                    }
                    synchronized (IotKitMqttManager.this) {
                        // The client was stopped, or replaced by a newer connect, while it was
                        // reconnecting.
                        if (client != mClient) {
                            return;
                        }
                        for (String device : mDevices) {
                            subscribeTopics(device);
                        }
                    }
                }

                @Override
                public void connectionLost(Throwable cause) {
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) {
                    // The payload is decoded as UTF-8 on Paho's thread; only the dispatch moves to
                    // the main thread.
                    String payload = new String(message.getPayload(), StandardCharsets.UTF_8);
                    // heard on the main thread, as the command answers are: the screens draw from it
                    new Handler(Looper.getMainLooper()).post(() -> dispatch(topic, payload));
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                }
            });
            MqttConnectOptions options = new MqttConnectOptions();
            options.setUserName(userId);
            // A null secret is sent as an empty password.
            options.setPassword(secret == null ? new char[0] : secret.toCharArray());
            // Automatic reconnect is what later calls connectComplete with reconnect true.
            options.setAutomaticReconnect(true);
            mClient.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    synchronized (IotKitMqttManager.this) {
                        if (client != mClient) {
                            // stopped while it was connecting, when it could not be closed
                            new Thread(() -> close(client)).start();
                            return;
                        }
                        // Devices asked for while the client was still connecting were only
                        // recorded, because subscribeTopics skips an unconnected client; they are
                        // subscribed here.
                        for (String device : mDevices) {
                            subscribeTopics(device);
                        }
                    }
                    // Unlike the action listeners, this callback is called on Paho's thread, after
                    // the lock is released.
                    callback.onCompleted(true, "connected");
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    callback.onCompleted(false, String.valueOf(exception));
                }
            });
        } catch (MqttException e) {
            // A client that cannot even be built is reported at once, on the caller's thread.
            callback.onCompleted(false, e.getMessage());
        }
    }

    /**
     * Only get topics are cached. A del message reaches current callbacks but is never replayed to
     * callbacks added later.
     */
    private void dispatch(String topic, String payload) {
        if (topic.endsWith("/get")) {
            mLastReports.put(topic, payload);
        }
        for (IotKitReceivedCallback callback : mCallbacks) {
            dispatch(topic, payload, callback);
        }
    }

    private static void dispatch(String topic, String payload, IotKitReceivedCallback callback) {
        // For example, "/AujnJz/oil-31/get" splits into "", "AujnJz", "oil-31" and "get": four
        // parts, so the callback gets action "get", device "oil-31" and product key "AujnJz". A
        // topic of any other shape is dropped, as is a device the callback filters out.
        String[] parts = topic.split("/");
        if (parts.length == 4 && !callback.filter(parts[2])) {
            callback.messageArrived(parts[3], parts[2], parts[1], payload);
        }
    }

    public synchronized void subscribe(String productKey, String deviceId) {
        String device = "/" + productKey + "/" + deviceId;
        // A device already recorded is not subscribed twice. While not connected, the device is
        // only recorded and is subscribed when the connection completes.
        if (mDevices.add(device)) {
            subscribeTopics(device);
        }
    }

    private void subscribeTopics(String device) {
        if (mClient == null || !mClient.isConnected()) {
            return;
        }
        try {
            // Both topics use QoS 1.
            mClient.subscribe(new String[]{device + "/get", device + "/del"}, new int[]{1, 1});
        } catch (MqttException e) {
            // The failure is only logged; the device stays recorded and is subscribed again on the
            // next connect or reconnect.
            e.printStackTrace();
        }
    }

    public synchronized void unSubscribe(String productKey, String deviceId, IotKitActionCallback callback) {
        String device = "/" + productKey + "/" + deviceId;
        mDevices.remove(device);
        // The cached report is dropped so callbacks added later are not sent the removed device.
        mLastReports.remove(device + "/get");
        try {
            if (mClient != null && mClient.isConnected()) {
                // Here the outcome reaches the callback on the main thread, through listener.
                mClient.unsubscribe(new String[]{device + "/get", device + "/del"}, null, listener(callback));
                return;
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
        // When not connected, or when the unsubscribe call threw, the callback succeeds at once on
        // the caller's thread, because the device is already forgotten locally.
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Sends the properties to the device; the callback hears whether the broker took the command.
     * The device answers with its new state on its get topic.
     */
    public void sendCmd(Device device, HashMap<String, String> params, IotKitActionCallback callback) {
        Map<String, Object> cmd = new HashMap<>();
        cmd.put("msg_type", "set");
        cmd.put("params", params);
        // Serialized with Gson, so params {"Power":"on"} gives msg_type "set" with that map nested
        // under "params"; key order follows the HashMaps.
        MqttMessage message = new MqttMessage(new Gson().toJson(cmd).getBytes(StandardCharsets.UTF_8));
        message.setQos(1);
        try {
            // Not being connected is reported through onFailure, synchronously on the caller's
            // thread, using the not-connected reason's message.
            if (mClient == null || !mClient.isConnected()) {
                throw new MqttException(MqttException.REASON_CODE_CLIENT_NOT_CONNECTED);
            }
            mClient.publish("/" + device.getProductKey() + "/" + device.getDeviceId() + "/set", message, null,
                    listener(callback));
        } catch (MqttException e) {
            if (callback != null) {
                callback.onFailure(e.getMessage());
            }
        }
    }

    /**
     * The callback hears on the main thread: the screens draw from it.
     */
    private static IMqttActionListener listener(IotKitActionCallback callback) {
        // One handler is made per listener and is reused by both outcomes.
        Handler main = new Handler(Looper.getMainLooper());
        return new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
                if (callback != null) {
                    main.post(callback::onSuccess);
                }
            }

            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                if (callback != null) {
                    main.post(() -> callback.onFailure(String.valueOf(exception)));
                }
            }
        };
    }

    /**
     * Closes the connection; the device list is kept for the next connect.
     */
    public synchronized void stopDataService() {
        // Calling it again, or before any connect, does nothing.
        if (mClient == null) {
            return;
        }
        close(mClient);
        // With mClient null, subscribeTopics and sendCmd do nothing but fail, and a connect still
        // in progress closes its own client in onSuccess.
        mClient = null;
    }

    /**
     * A client still connecting can't be closed: the end of its connect closes it (see connect).
     * No DISCONNECT is sent: Paho could still acknowledge a report being handled after it, which
     * MQTT forbids and the broker stand-in does not survive.
     */
    private static void close(MqttAsyncClient client) {
        try {
            // Quiesce 0, disconnect timeout 1000 ms, and no DISCONNECT packet sent.
            client.disconnectForcibly(0, 1000, false);
        } catch (MqttException e) {
            // not connected (yet): closing below ends it
        }
        try {
            // Forced close, which also ends a connection that would not disconnect.
            client.close(true);
        } catch (MqttException e) {
            // still connecting
        }
    }
}
