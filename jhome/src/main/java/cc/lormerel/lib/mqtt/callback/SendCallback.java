package cc.lormerel.lib.mqtt.callback;

/**
 * Fate of one sendCmd: published (or not, with XJMqttManager's error code), then the device's
 * "set_reply" with the same id.
 */
public interface SendCallback {
    void onSendSucceed();

    void onSendFailed(int code, String msg);

    /**
     * Follows onSendSucceed once the device's matching set_reply arrives.
     */
    void onAckReceived();
}
