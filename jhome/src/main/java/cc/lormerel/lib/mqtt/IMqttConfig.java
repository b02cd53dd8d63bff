package cc.lormerel.lib.mqtt;

/**
 * What an MQTT connection needs: the broker and the account.
 */
public interface IMqttConfig {
    String getMqttServerUrl();

    /**
     * MQTT brokers drop an existing session with the same client id.
     */
    String getMqttClientId();

    String getMqttUsername();

    String getMqttPassword();
}
