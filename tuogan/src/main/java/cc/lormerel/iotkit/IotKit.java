package cc.lormerel.iotkit;

/**
 * SDK-wide settings.
 */
public class IotKit {
    /**
     * Debug builds talk to the debug hosts.
     */
    public static boolean isDebug = false;

    /**
     * Base URL of the device cloud (IotKitApis).
     */
    public static String getBaseUrl() {
        return isDebug ? "https://debug.iotkit.vendor.example/" : "https://iotkit.vendor.example/";
    }

    /**
     * Address of the MQTT broker the devices report to.
     */
    public static String getMqttServer() {
        return "tcp://mqtt.iotkit.vendor.example:1883";
    }
}
