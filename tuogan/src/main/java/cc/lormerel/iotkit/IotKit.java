package cc.lormerel.iotkit;

/**
 * SDK-wide settings. The system property tuogan.host (a base URL such as http://127.0.0.1:8080/)
 * points every HTTP host of the app and the SDK elsewhere, and tuogan.mqtt (such as
 * tcp://127.0.0.1:1883) the MQTT broker; without them the hosts below are used.
 */
public class IotKit {
    /**
     * Debug builds talk to the debug hosts.
     */
    public static boolean isDebug = false;

    /**
     * When tuogan.host is set, it is returned whatever url was passed, so every host collapses to
     * that one base URL.
     */
    public static String host(String url) {
        return System.getProperty("tuogan.host", url);
    }

    /**
     * Base URL of the device cloud (IotKitApis).
     */
    public static String getBaseUrl() {
        return host(isDebug ? "https://debug.iotkit.vendor.example/" : "https://iotkit.vendor.example/");
    }

    /**
     * Address of the MQTT broker the devices report to.
     */
    public static String getMqttServer() {
        return System.getProperty("tuogan.mqtt", "tcp://mqtt.iotkit.vendor.example:1883");
    }
}
