package cc.lormerel.iotkit.mqtt;

/**
 * Result of one command sent to a device: exactly one of the two methods is called.
 */
public interface IotKitActionCallback {

    void onSuccess();

    /**
     * Called at once on the caller's thread when nothing could be sent, such as when the
     * connection is down.
     */
    void onFailure(String error);
}
