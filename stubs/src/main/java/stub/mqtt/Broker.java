package stub.mqtt;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.broker.security.IAuthenticator;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import org.eclipse.paho.client.mqttv3.IMqttMessageListener;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Properties;
import java.util.UUID;

/**
 * The MQTT broker of the stand-ins: the served moquette broker on loopback, in memory, open to
 * any client (or, over TLS, to the clients its authenticator lets in).
 */
public class Broker {
    private final Server server = new Server();
    private final String url;

    private Broker(Properties properties, IAuthenticator authenticator, String url) throws IOException {
        this.url = url;
        properties.setProperty("host", "127.0.0.1");
        properties.setProperty("websocket_port", "disabled");
        properties.setProperty("allow_anonymous", String.valueOf(authenticator == null));
        properties.setProperty("persistence_enabled", "false");
        server.startServer(new MemoryConfig(properties), null, null, authenticator, null);
    }

    /**
     * A broker on the port, or on a free one when the port is 0.
     */
    public static Broker start(int port) throws IOException {
        port = free(port);
        Properties properties = new Properties();
        properties.setProperty("port", String.valueOf(port));
        return new Broker(properties, null, "tcp://127.0.0.1:" + port);
    }

    /**
     * A broker speaking TLS only, on the port (a free one when 0), with a self-signed key for
     * 127.0.0.1 that the JDK's keytool makes at start, named as this JVM's trust store; the
     * authenticator checks each client's id, user name and password.
     */
    public static Broker startTls(int port, IAuthenticator authenticator) throws IOException {
        port = free(port);
        File dir = Files.createTempDirectory("broker").toFile();
        File keyStore = new File(dir, "broker.p12");
        String password = UUID.randomUUID().toString();
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "broker", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "3650", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1,dns:localhost",
                "-storetype", "PKCS12", "-keystore", keyStore.getPath(), "-storepass", password, "-keypass", password)
                .redirectErrorStream(true).redirectOutput(new File(dir, "keytool.log")).start();
        try {
            if (process.waitFor() != 0) {
                throw new IOException("keytool failed, see " + dir);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
        keyStore.deleteOnExit();
        // The app checks the broker's certificate against the trust store its JVM names.
        System.setProperty("javax.net.ssl.trustStore", keyStore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", password);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        Properties properties = new Properties();
        properties.setProperty("port", "disabled");
        properties.setProperty("ssl_port", String.valueOf(port));
        properties.setProperty("ssl_provider", "JDK");
        properties.setProperty("jks_path", keyStore.getPath());
        properties.setProperty("key_store_type", "pkcs12");
        properties.setProperty("key_store_password", password);
        properties.setProperty("key_manager_password", password);
        return new Broker(properties, authenticator, "ssl://127.0.0.1:" + port);
    }

    private static int free(int port) throws IOException {
        if (port == 0) {
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
        }
        return port;
    }

    /**
     * Connects a stand-in's client and subscribes it to the topics (QoS 1), each with its listener.
     * Moquette may take a SUBSCRIBE sent right on its CONNACK for one on a closed connection and
     * drop the client: it connects again.
     */
    public static void connect(MqttClient client, MqttConnectOptions options, String[] topics, IMqttMessageListener... listeners)
            throws MqttException {
        int[] qos = new int[topics.length];
        Arrays.fill(qos, 1);
        for (int attempt = 1; ; attempt++) {
            try {
                client.connect(options);
                client.subscribe(topics, qos, listeners);
                return;
            } catch (MqttException e) {
                if (attempt == 5 || e.getReasonCode() != MqttException.REASON_CODE_CONNECTION_LOST) {
                    throw e;
                }
            }
        }
    }

    public String url() {
        return url;
    }

    /**
     * Publishes as the broker itself (QoS 1, not retained), as a server-side rule of the real
     * broker would.
     */
    public void publish(String topic, byte[] payload) {
        server.internalPublish(MqttMessageBuilders.publish().topicName(topic).qos(MqttQoS.AT_LEAST_ONCE)
                .retained(false).payload(Unpooled.copiedBuffer(payload)).build(), "broker");
    }
}
