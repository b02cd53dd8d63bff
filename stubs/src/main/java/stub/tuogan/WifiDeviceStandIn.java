package stub.tuogan;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in of a new tuogan device waiting for its Wi-Fi set-up, on a free UDP port of loopback (the
 * app's esptouch, easylink and smartlink host and port settings point at it). It takes the
 * datagrams of all three set-ups alike: UTF-8 lines, the network's name, then its password (then
 * ESP-Touch's bssid bytes). When they name the network it stands in reach of, with its password, it
 * joins it: it reports to the cloud, which holds it, bound to no one, for a user on that network to
 * bind; and it answers the sender with its mac, which is also its device id (ESP-Touch and EasyLink
 * wait for that answer, SmartLink does not). With another name or password it cannot join and
 * stays silent.
 */
public class WifiDeviceStandIn implements AutoCloseable {
    private final DatagramSocket socket = new DatagramSocket(0, InetAddress.getLoopbackAddress());
    private final TuoganCloud cloud;
    private final String productKey;
    private final String mac;
    private final String ssid;
    private final String password;
    private boolean joined;

    /**
     * A device of the product with the given mac, in reach of the network ssid whose password is
     * given.
     */
    public WifiDeviceStandIn(TuoganCloud cloud, String productKey, String mac, String ssid, String password) throws SocketException {
        this.cloud = cloud;
        this.productKey = productKey;
        this.mac = mac;
        this.ssid = ssid;
        this.password = password;
        Thread thread = new Thread(this::serve, "device " + mac);
        thread.setDaemon(true);
        thread.start();
    }

    public int port() {
        return socket.getLocalPort();
    }

    private void serve() {
        byte[] buffer = new byte[512];
        while (!socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
                String[] lines = new String(packet.getData(), packet.getOffset(), packet.getLength(),
                        StandardCharsets.UTF_8).split("\n", -1);
                if (lines.length < 2 || !ssid.equals(lines[0]) || !password.equals(lines[1])) {
                    continue;
                }
                if (!joined) {
                    joined = true;
                    cloud.joined(productKey, mac, ssid);
                }
                byte[] answer = mac.getBytes(StandardCharsets.UTF_8);
                socket.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
            } catch (IOException e) {
                // closed, or the sender is gone
            }
        }
    }

    @Override
    public void close() {
        socket.close();
    }
}
