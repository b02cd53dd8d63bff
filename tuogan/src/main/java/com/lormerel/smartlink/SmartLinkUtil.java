package com.lormerel.smartlink;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

/**
 * SmartLink provisioning: until stop, sends the network's name and password every half second as
 * one UDP datagram ("ssid\npassword", UTF-8) to the devices' provisioning port. A device that
 * joins the network reports to the cloud by itself, so nothing comes back here. The address is the
 * broadcast address, port 18268, unless the system properties smartlink.host and smartlink.port
 * say otherwise.
 */
public class SmartLinkUtil {
    /**
     * Only the thread started last is held here. stop() interrupts it and forgets it.
     */
    private static Thread sSender;

    public static synchronized void start(String ssid, String pwd) {
        // Any earlier sender is stopped first, so a second start replaces its datagram rather than
        // adding another stream.
        stop();
        // Encoded once per start: ssid "home" with pwd "1234" gives the 9 bytes "home\n1234".
        byte[] data = (ssid + "\n" + pwd).getBytes(StandardCharsets.UTF_8);
        sSender = new Thread(() -> {
            try (DatagramSocket socket = new DatagramSocket()) {
                // Lets the socket send to the default broadcast destination.
                socket.setBroadcast(true);
                DatagramPacket packet = new DatagramPacket(data, data.length,
                        InetAddress.getByName(System.getProperty("smartlink.host", "255.255.255.255")),
                        Integer.getInteger("smartlink.port", 18268));
                // An interrupt from stop ends the loop in one of two ways: during the sleep, by
                // InterruptedException, or at this check.
                while (!Thread.currentThread().isInterrupted()) {
                    socket.send(packet);
                    Thread.sleep(500);
                }
            } catch (InterruptedException e) {
                // stopped
            } catch (Exception e) {
                // Any other failure ends the sender after printing, and nothing resends until
                // start is called again. Examples are an unknown smartlink.host, or a
                // smartlink.port outside 0 to 65535, which the packet constructor rejects.
                e.printStackTrace();
            }
        }, "smartlink");
        sSender.start();
    }

    public static synchronized void stop() {
        if (sSender != null) {
            sSender.interrupt();
            // Cleared under the lock, so the next start finds no sender. The interrupted thread
            // ends on its own.
            sSender = null;
        }
    }
}
