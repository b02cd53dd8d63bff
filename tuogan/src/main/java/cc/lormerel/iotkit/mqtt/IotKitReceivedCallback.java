package cc.lormerel.iotkit.mqtt;

/**
 * Receives the messages devices publish.
 */
public interface IotKitReceivedCallback {

    /**
     * Returns true to drop the messages of this device.
     */
    boolean filter(String deviceId);

    /**
     * @param action  message kind, such as "get" (state) or "del" (device removed)
     * @param payload the message body as JSON text
     */
    void messageArrived(String action, String deviceId, String productKey, String payload);
}
