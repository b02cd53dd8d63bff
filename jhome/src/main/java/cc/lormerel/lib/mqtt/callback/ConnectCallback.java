package cc.lormerel.lib.mqtt.callback;

/**
 * Outcome of one XJMqttManager.connect call, on the Paho callback thread.
 */
public interface ConnectCallback {
    void onSuccess();

    /**
     * exception: the cause of the failed attempt, as the client reported it.
     */
    void onFailure(Throwable exception);
}
