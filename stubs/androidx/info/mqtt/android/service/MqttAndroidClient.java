/*
 * Stand-in for the Android MQTT service client (com.github.hannesa2:paho.mqtt.android:3.x), which
 * no registry here serves: only the members this project calls, written from those calls.
 */
package info.mqtt.android.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * An MQTT client for the app: the work is done in-process by Paho's {@link MqttAsyncClient}
 * (messages kept in memory), and every callback and action result reaches the app on the main
 * thread. Failures are reported to the action listener instead of thrown.
 */
public class MqttAndroidClient {

    private static final String TAG = "MqttAndroidClient";

    private final MqttAsyncClient client;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    /** Set by {@link #unregisterResources()}: nothing more is delivered to the app. */
    private volatile boolean released;

    /** {@code context} is not needed in-process; {@code serverURI} is like tcp://host:1883 or ssl://host:8883. */
    public MqttAndroidClient(Context context, String serverURI, String clientId) {
        try {
            // This throws for a bad serverURI at construction. The library's client makes its
            // connection only in connect, through its service, and keeps in-flight messages in a
            // file store that outlives the process.
            client = new MqttAsyncClient(serverURI, clientId, new MemoryPersistence());
        } catch (MqttException e) {
            throw new IllegalArgumentException("cannot make an MQTT client for " + serverURI, e);
        }
    }

    /** Connection events and arriving messages; connectComplete only reaches an MqttCallbackExtended. */
    public void setCallback(MqttCallback callback) {
        client.setCallback(new MqttCallbackExtended() {
            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
                if (callback instanceof MqttCallbackExtended) {
                    deliver(() -> ((MqttCallbackExtended) callback).connectComplete(reconnect, serverURI));
                }
            }

            @Override
            public void connectionLost(Throwable cause) {
                deliver(() -> callback.connectionLost(cause));
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                deliver(() -> {
                    try {
                        callback.messageArrived(topic, message);
                    } catch (Exception e) {
                        Log.e(TAG, "messageArrived on " + topic, e);
                    }
                });
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
                deliver(() -> callback.deliveryComplete(token));
            }
        });
    }

    public void connect(MqttConnectOptions options, Object userContext, IMqttActionListener listener) {
        try {
            client.connect(options, userContext, onMainThread(listener));
        } catch (MqttException e) {
            fail(listener, e);
        }
    }

    public void publish(String topic, byte[] payload, int qos, boolean retained, Object userContext,
            IMqttActionListener listener) {
        try {
            client.publish(topic, payload, qos, retained, userContext, onMainThread(listener));
        } catch (MqttException e) {
            fail(listener, e);
        }
    }

    public boolean isConnected() {
        return client.isConnected();
    }

    /**
     * Disconnects when connected; otherwise closes the client, which also ends an automatic
     * reconnect in progress (its next attempt finds the client closed).
     */
    public void disconnect() {
        try {
            if (client.isConnected()) {
                client.disconnect();
            } else {
                client.close();
            }
        } catch (MqttException e) {
            Log.w(TAG, "disconnect", e);
        }
    }

    /** Stops delivering callbacks and action results to the app, including those already queued. */
    public void unregisterResources() {
        released = true;
        mainThread.removeCallbacksAndMessages(null);
    }

    private void deliver(Runnable callback) {
        mainThread.post(() -> {
            if (!released) {
                callback.run();
            }
        });
    }

    private void fail(IMqttActionListener listener, MqttException e) {
        if (listener != null) {
            deliver(() -> listener.onFailure(null, e));
        }
    }

    private IMqttActionListener onMainThread(IMqttActionListener listener) {
        if (listener == null) {
            return null;
        }
        return new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken token) {
                deliver(() -> listener.onSuccess(token));
            }

            @Override
            public void onFailure(IMqttToken token, Throwable exception) {
                deliver(() -> listener.onFailure(token, exception));
            }
        };
    }
}
