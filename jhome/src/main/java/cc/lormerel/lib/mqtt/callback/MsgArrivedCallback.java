package cc.lormerel.lib.mqtt.callback;

/**
 * A message from a device, on the main thread: tag is the last topic segment (e.g. "iot_status"),
 * deviceId the topic's device segment, payload the JSON text.
 */
public interface MsgArrivedCallback {
    /**
     * payload is already text; topic parsing has produced tag and deviceId.
     */
    void messageArrived(String tag, String deviceId, String payload);
}
