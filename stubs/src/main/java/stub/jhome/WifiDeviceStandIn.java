package stub.jhome;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in of a new jhome Wi-Fi device waiting for its Wi-Fi set-up over UDP on loopback (the app's
 * jhome.device.host setting sends there), with the fixed ports of the set-up's protocol version 1:
 * it hears the app's set-up on 18266, sends to the app's 8888, hears the app on 9999. The set-up
 * comes as (cc.lormerel.lib.netconfig):
 * <ul>
 * <li>FyLink: datagrams whose lengths carry the frame (guides 1200..1203, then per byte i 256 + i
 * and 128 + value): length, flags (0x20: name 6-bit packed), name length, password length, the
 * name (printable ASCII less 0x20), the password AES-encrypted and 6-bit packed, the sum in two
 * 6-bit halves;</li>
 * <li>AP and standard: a frame ("XJ", version 1, type 1, length(2), JSON, sum) of
 * {"ssid","bssid","password": hex of the AES-encrypted password,"product_key"}.</li>
 * </ul>
 * The password is AES-128/ECB/PKCS5 under the product's key, which maker and app share. Given the
 * name of the network it is in reach of, it tells the app "app_notify" (type 0 frames, JSON, every
 * 500 ms until the app answers) and answers the app's "add_device" with its device id and
 * result_code "0" when the password was right: it has joined the network and reported to the cloud,
 * which holds it for the bind. With a wrong password it answers result_code "2" and no data.
 * Another network name gets no answer.
 */
public class WifiDeviceStandIn implements AutoCloseable {
    public static final int SETUP_PORT = 18266;
    private static final int APP_PORT = 8888;
    private static final int OWN_PORT = 9999;
    private static final Gson GSON = new Gson();

    private final DeviceCloud cloud;
    private final String productKey;
    private final String deviceId;
    private final String ssid;
    private final String password;
    private final String aesKey;
    private final DatagramSocket setup;
    private final DatagramSocket own;
    private final Thread[] threads = new Thread[2];
    private final byte[] frame = new byte[128];
    private final boolean[] heard = new boolean[128];
    private int index = -1;
    private volatile InetAddress app;
    private volatile String result;
    private volatile boolean answered;

    /**
     * A device of the product in reach of the network ssid (password), sharing the product's AES
     * key with the app.
     */
    public WifiDeviceStandIn(DeviceCloud cloud, String productKey, String deviceId, String ssid, String password,
                             String aesKey) throws SocketException {
        this.cloud = cloud;
        this.productKey = productKey;
        this.deviceId = deviceId;
        this.ssid = ssid;
        this.password = password;
        this.aesKey = aesKey;
        setup = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), SETUP_PORT));
        own = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), OWN_PORT));
        threads[0] = new Thread(this::hearSetup, deviceId + " setup");
        threads[1] = new Thread(this::hearApp, deviceId + " app");
        for (Thread thread : threads) {
            thread.setDaemon(true);
            thread.start();
        }
    }

    private void hearSetup() {
        byte[] buffer = new byte[2048];
        while (!setup.isClosed() && result == null) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                setup.receive(packet);
            } catch (IOException e) {
                return;
            }
            String[] network = isFrame(buffer) ? credentials(Arrays.copyOf(buffer, packet.getLength())) : fyLink(packet.getLength());
            if (network != null && ssid.equals(network[0])) {
                app = packet.getAddress();
                joined(password.equals(network[1]));
            }
        }
    }

    private static boolean isFrame(byte[] b) {
        return b[0] == 0x58 && b[1] == 0x4A;
    }

    /**
     * One datagram's length; the name and password once the whole frame is heard.
     */
    private String[] fyLink(int length) {
        if (length >= 1200) {
            Arrays.fill(heard, false);
            index = -1;
        } else if (length >= 256) {
            index = length - 256;
        } else if (length >= 128 && index >= 0 && index < frame.length) {
            frame[index] = (byte) (length - 128);
            heard[index] = true;
            index = -1;
        }
        int size = frame[0];
        for (int i = 0; i < Math.max(size, 1); i++) {
            if (!heard[i]) {
                return null;
            }
        }
        int ssidLen = frame[2], pwdLen = frame[3], sum = 0;
        for (int i = 0; i < 4 + ssidLen + pwdLen; i++) {
            sum += frame[i] & 0xFF;
        }
        if (size != 6 + ssidLen + pwdLen || frame[size - 2] != Math.max((sum >> 6) & 0x3F, 1)
                || frame[size - 1] != Math.max(sum & 0x3F, 1)) {
            Arrays.fill(heard, false);
            return null;
        }
        byte[] name = Arrays.copyOfRange(frame, 4, 4 + ssidLen);
        if ((frame[1] & 0x20) != 0) {
            name = unpack6(name);
        } else {
            for (int i = 0; i < name.length; i++) {
                name[i] += 0x20;
            }
        }
        return new String[]{new String(name, StandardCharsets.UTF_8),
                decrypt(unpack6(Arrays.copyOfRange(frame, 4 + ssidLen, 4 + ssidLen + pwdLen)))};
    }

    private String[] credentials(byte[] datagram) {
        JsonObject body = unpack(datagram);
        if (body == null || !body.has("ssid")) {
            return null;
        }
        String hex = body.get("password").getAsString();
        byte[] encrypted = new byte[hex.length() / 2];
        for (int i = 0; i < encrypted.length; i++) {
            encrypted[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new String[]{body.get("ssid").getAsString(), decrypt(encrypted)};
    }

    /**
     * Joins the network (or fails to, with a wrong password) and tells the app until it answers.
     */
    private void joined(boolean rightPassword) {
        if (rightPassword) {
            cloud.provisioning().joined(productKey, deviceId, null, null);
        }
        result = rightPassword ? "0" : "2";
        int id = 1;
        while (!answered && !own.isClosed()) {
            send(APP_PORT, Map.of("msg_type", "app_notify", "msg_id", String.valueOf(id++)));
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void hearApp() {
        byte[] buffer = new byte[2048];
        while (!own.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                own.receive(packet);
            } catch (IOException e) {
                return;
            }
            JsonObject message = unpack(Arrays.copyOf(buffer, packet.getLength()));
            if (message == null || result == null) {
                continue;
            }
            answered = true;
            if ("add_device".equals(message.get("msg_type").getAsString())) {
                int port = Integer.parseInt(message.getAsJsonObject("data").get("app_port").getAsString());
                Map<String, Object> reply = new java.util.HashMap<>(Map.of("msg_type", "add_device",
                        "msg_id", message.get("msg_id").getAsString(), "result_code", result));
                if ("0".equals(result)) {
                    reply.put("data", Map.of("device_id", deviceId));
                }
                send(port, reply);
            }
        }
    }

    private void send(int port, Object message) {
        byte[] body = GSON.toJson(message).getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[body.length + 7];
        out[0] = 0x58;
        out[1] = 0x4A;
        out[2] = 1;
        out[4] = (byte) (body.length >> 8);
        out[5] = (byte) body.length;
        System.arraycopy(body, 0, out, 6, body.length);
        out[out.length - 1] = sum(out, out.length - 1);
        try {
            own.send(new DatagramPacket(out, out.length, app, port));
        } catch (IOException e) {
            // the app is gone
        }
    }

    /**
     * The JSON body of a frame, or null.
     */
    private static JsonObject unpack(byte[] b) {
        if (b.length < 7 || !isFrame(b)) {
            return null;
        }
        int len = ((b[4] & 0xFF) << 8) | (b[5] & 0xFF);
        if (b.length < len + 7 || b[6 + len] != sum(b, 6 + len)) {
            return null;
        }
        return GSON.fromJson(new String(b, 6, len, StandardCharsets.UTF_8), JsonObject.class);
    }

    private static byte sum(byte[] b, int n) {
        int sum = 0;
        for (int i = 0; i < n; i++) {
            sum += b[i] & 0xFF;
        }
        return (byte) sum;
    }

    /**
     * 6-bit values (least significant bit first) back to bytes.
     */
    private static byte[] unpack6(byte[] values) {
        byte[] out = new byte[values.length * 6 / 8];
        for (int bit = 0; bit < out.length * 8; bit++) {
            if ((values[bit / 6] >> (bit % 6) & 1) != 0) {
                out[bit / 8] |= 1 << (bit % 8);
            }
        }
        return out;
    }

    private String decrypt(byte[] encrypted) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(aesKey.getBytes(StandardCharsets.UTF_8), 16), "AES"));
            return new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Its ports are free again on return (a socket closed under a waiting thread lets its port go
     * once the thread is out).
     */
    @Override
    public void close() throws InterruptedException {
        setup.close();
        own.close();
        for (Thread thread : threads) {
            thread.interrupt();
            thread.join(5000);
        }
    }
}
