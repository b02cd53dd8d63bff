package cc.lormerel.lib.mqtt;

/**
 * The connection of one account ("triple"): the first part is the client id, the second the user
 * name and the third the password; the broker is the one XJMqttManager was set up with.
 */
public class MqttConfig implements IMqttConfig {
    private final String mClientId;
    private final String mUsername;
    private final String mPassword;

    public MqttConfig(String productKey, String deviceName, String deviceSecret) {
        mClientId = productKey;
        mUsername = deviceName;
        mPassword = deviceSecret;
    }

    @Override
    public String getMqttServerUrl() {
        // Read on each call, so a broker changed in XJMqttManager also applies to configs made
        // earlier.
        return XJMqttManager.getEmqUrl();
    }

    @Override
    public String getMqttClientId() {
        return mClientId;
    }

    @Override
    public String getMqttUsername() {
        return mUsername;
    }

    @Override
    public String getMqttPassword() {
        return mPassword;
    }
}
