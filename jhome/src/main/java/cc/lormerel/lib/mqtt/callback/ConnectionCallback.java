package cc.lormerel.lib.mqtt.callback;

/**
 * State of the broker connection, on the main thread: each (re)connect and each loss.
 */
public interface ConnectionCallback {
    /**
     * reconnect is true after an automatic reconnect; serverURI is the broker reached.
     */
    void connectComplete(boolean reconnect, String serverURI);

    void connectionLost(Throwable cause);
}
