package cc.lormerel.lib.netconfig;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import cc.lormerel.lib.netconfig.fylink.AesCipher;
import cc.lormerel.lib.netconfig.fylink.IEncoder;
import cc.lormerel.lib.netconfig.udp.PacketUtils;
import cc.lormerel.lib.netconfig.utils.LogUtils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the network's name and password to a device waiting to be provisioned, over and over
 * until stopWifiConfig; XJWifiConfig listens for the device's answer. By WifiConfigInfo.netSet:
 * <ul>
 * <li>NET_SET_FYLINK: the FyLink v2 frame (IEncoder, password AES-encrypted with aesKey) carried
 * in the lengths of UDP broadcast datagrams, for a device that can only see frame lengths. One
 * round: 4 guide datagrams of length 1200, 1201, 1202, 1203, then for each frame byte i a datagram
 * of length 256 + i and one of length 128 + value (values are 0..127); payload bytes are zero;
 * one datagram every getSendInterval() ms.</li>
 * <li>NET_SET_AP: the phone is on the device's own access point; a credentials frame
 * (PacketUtils type 1, JSON {"ssid":..,"bssid":..,"password":"<hex of AES(password, aesKey)>",
 * "product_key":..}) goes every 500 ms to the access point's gateway, the device.</li>
 * <li>NET_SET_STANDARD: the same credentials frame, broadcast on the current network.</li>
 * <li>others (ESP-Touch; combo goes over BLE): not carried here, nothing is sent.</li>
 * </ul>
 * All go to UDP port 18266 of the default host (255.255.255.255, or for AP the gateway, else
 * 192.168.4.1); the system property jhome.device.host replaces that host, e.g. 127.0.0.1.
 */
public class WifiConfig {
    public static final String HOST_PROPERTY = "jhome.device.host";
    public static final int DEVICE_PORT = 18266;
    private static final String BROADCAST_HOST = "255.255.255.255";
    private static final String DEFAULT_AP_HOST = "192.168.4.1";
    private static final int CREDENTIALS_INTERVAL = 500;
    private static final int[] GUIDE = {1200, 1201, 1202, 1203};
    private static final int INDEX_BASE = 256;
    private static final int VALUE_BASE = 128;

    private volatile Thread mSender;
    private volatile DatagramSocket mSocket;

    public void startWifiConfig(Context context, WifiConfigInfo info, String aesKey) {
        // A new start ends any earlier round first, so at most one sender thread and socket exist.
        stopWifiConfig();
        final String host;
        final List<byte[]> datagrams;
        final int interval;
        switch (info.getNetSet()) {
            case WifiConfigInfo.NET_SET_FYLINK: {
                IEncoder encoder = IEncoder.fyLinkV2(aesKey);
                byte[] frame = encoder.encode(info.getSsid(), info.getPassword());
                // The earlier round is already stopped here, so a failed frame leaves nothing
                // sending.
                if (frame == null) {
                    LogUtils.e("FyLink frame could not be built, nothing sent");
                    return;
                }
                datagrams = lengthCoded(frame);
                interval = encoder.getSendInterval();
                host = System.getProperty(HOST_PROPERTY, BROADCAST_HOST);
                break;
            }
            case WifiConfigInfo.NET_SET_AP:
                datagrams = credentials(info, aesKey);
                interval = CREDENTIALS_INTERVAL;
                // gateway(context) is evaluated even when the property is set.
                host = System.getProperty(HOST_PROPERTY, gateway(context));
                break;
            case WifiConfigInfo.NET_SET_STANDARD:
                datagrams = credentials(info, aesKey);
                interval = CREDENTIALS_INTERVAL;
                host = System.getProperty(HOST_PROPERTY, BROADCAST_HOST);
                break;
            default:
                LogUtils.w("netSet " + info.getNetSet() + " is not sent by WifiConfig");
                return;
        }
        // credentials() gives null on JSON or encryption errors; the earlier round is already
        // stopped and nothing new starts.
        if (datagrams == null) {
            return;
        }
        LogUtils.i("wifi config netSet " + info.getNetSet() + " to " + host + ":" + DEVICE_PORT);
        Thread sender = new Thread(() -> send(host, datagrams, interval), "wifi-config");
        // mSender is set before start(), so the new thread sees itself as current in send(); a
        // later stop or start replaces it and ends its loop.
        mSender = sender;
        sender.start();
    }

    /**
     * Ends the sending; safe to call when nothing runs and from any thread.
     */
    public void stopWifiConfig() {
        // Clearing mSender makes the loop condition false even when the interrupt comes outside
        // sleep; closing the socket ends a send in progress with an IOException.
        Thread sender = mSender;
        mSender = null;
        if (sender != null) {
            sender.interrupt();
        }
        DatagramSocket socket = mSocket;
        mSocket = null;
        if (socket != null) {
            socket.close();
        }
    }

    private void send(String host, List<byte[]> datagrams, int interval) {
        try (DatagramSocket socket = new DatagramSocket()) {
            // A thread already replaced must not publish its socket over the current round's one.
            if (mSender == Thread.currentThread()) {
                mSocket = socket;
            }
            socket.setBroadcast(true);
            InetAddress target = InetAddress.getByName(host);
            // Whole rounds repeat until replaced or stopped; a 20-byte frame makes a round of 4 +
            // 40 datagrams, 44 intervals long.
            while (mSender == Thread.currentThread()) {
                for (byte[] data : datagrams) {
                    socket.send(new DatagramPacket(data, data.length, target, DEVICE_PORT));
                    // A pause after every datagram spaces them by interval; an interrupt here ends
                    // the thread through InterruptedException.
                    Thread.sleep(interval);
                }
            }
        } catch (InterruptedException e) {
            // stopped
        } catch (IOException e) {
            // stopWifiConfig closing the socket also surfaces here; only errors of the current
            // round are logged.
            if (mSender == Thread.currentThread()) {
                LogUtils.e("wifi config send failed: " + e);
            }
        }
    }

    private static List<byte[]> lengthCoded(byte[] frame) {
        List<byte[]> out = new ArrayList<>();
        for (int len : GUIDE) {
            // Only the length is read by the device; the contents stay zero.
            out.add(new byte[len]);
        }
        for (int i = 0; i < frame.length; i++) {
            // Index datagram: frame position i as length 256 + i, e.g. i = 3 gives 259.
            out.add(new byte[INDEX_BASE + i]);
            // The mask keeps the length in 128..255, below every index length; e.g. value 0x41
            // (65) gives 193.
            out.add(new byte[VALUE_BASE + (frame[i] & 0x7F)]);
        }
        return out;
    }

    private static List<byte[]> credentials(WifiConfigInfo info, String aesKey) {
        try {
            JSONObject body = new JSONObject();
            body.put("ssid", info.getSsid());
            // With org.json, put(name, null) removes the key, so a missing BSSID is sent as "" to
            // keep the field.
            body.put("bssid", info.getBssid() == null ? "" : info.getBssid());
            // Lower-case hex of the ciphertext; a password of up to 15 bytes gives 32 hex
            // characters.
            body.put("password", cn.hutool.core.util.HexUtil.encodeHexStr(AesCipher.encrypt(info.getPassword(), aesKey)));
            body.put("product_key", info.getProductKey());
            List<byte[]> out = new ArrayList<>();
            // The whole JSON goes in a single frame, resent each round.
            out.add(PacketUtils.PackData(PacketUtils.TYPE_WIFI_CONFIG, body.toString().getBytes(StandardCharsets.UTF_8)));
            return out;
        } catch (JSONException e) {
            LogUtils.e("credentials frame: " + e);
        } catch (Exception e) {
            // Also catches failures of AesCipher.encrypt, e.g. a null key.
            LogUtils.e("password encryption failed: " + e);
        }
        return null;
    }

    /**
     * On the device's access point the device is the DHCP gateway.
     */
    private static String gateway(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = wifiManager == null ? null : wifiManager.getDhcpInfo();
        // A gateway of 0 means no DHCP lease; then the usual access point address is used.
        if (dhcp == null || dhcp.gateway == 0) {
            return DEFAULT_AP_HOST;
        }
        // DhcpInfo keeps the first octet in the low byte: 0x0104A8C0 gives 192.168.4.1. The masks
        // make the sign of the shifts irrelevant.
        int g = dhcp.gateway;
        return (g & 0xFF) + "." + ((g >> 8) & 0xFF) + "." + ((g >> 16) & 0xFF) + "." + ((g >> 24) & 0xFF);
    }
}
