/*
 * Stand-in for the Espressif ESP-Touch provisioning protocol (com.espressif.iot.esptouch, the
 * EspTouch library), which cannot be had here: only the members this project calls, written from
 * those calls.
 *
 * Plain wire format of this stand-in (not the real protocol):
 *   request  app -> device, one UDP datagram: ssid "\n" password "\n" bssid (the three byte
 *            arrays given to the constructor, joined by '\n' bytes; the first two UTF-8 text,
 *            the bssid the access point's 6 bytes)
 *   answer   device -> app, one UDP datagram per device, sent back to the request's source
 *            address and port: the device's bssid (mac) as UTF-8 text
 * System properties:
 *   esptouch.host        where the request goes; default 255.255.255.255 (broadcast)
 *   esptouch.port        its UDP port; default 18266
 *   esptouch.timeout.ms  how long answers are waited for; default 10000
 */
package com.espressif.iot.esptouch;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class EsptouchTask implements IEsptouchTask {

    private final byte[] ssid;
    private final byte[] bssid;
    private final byte[] password;
    private volatile IEsptouchListener listener;
    private volatile boolean cancelled;
    private volatile DatagramSocket socket;

    /**
     * @param aesKey must be null: this stand-in sends the password as plain text
     * @param context not needed by this stand-in
     */
    public EsptouchTask(byte[] apSsid, byte[] apBssid, byte[] apPassword, byte[] aesKey, Context context) {
        if (aesKey != null) {
            throw new IllegalArgumentException("this stand-in does not encrypt; aesKey must be null");
        }
        this.ssid = apSsid.clone();
        this.bssid = apBssid.clone();
        this.password = apPassword.clone();
    }

    @Override
    public void setEsptouchListener(IEsptouchListener listener) {
        this.listener = listener;
    }

    @Override
    public List<IEsptouchResult> executeForResults(int expectTaskResultCount) {
        List<IEsptouchResult> results = new ArrayList<>();
        Set<String> answered = new LinkedHashSet<>();
        long deadline = System.currentTimeMillis() + Long.getLong("esptouch.timeout.ms", 10000L);
        try (DatagramSocket datagramSocket = new DatagramSocket()) {
            socket = datagramSocket;
            if (cancelled) {
                return cancelledResult();
            }
            datagramSocket.setBroadcast(true);
            byte[] request = request();
            InetAddress host = InetAddress.getByName(System.getProperty("esptouch.host", "255.255.255.255"));
            int port = Integer.getInteger("esptouch.port", 18266);
            datagramSocket.send(new DatagramPacket(request, request.length, host, port));
            byte[] buffer = new byte[512];
            while (expectTaskResultCount <= 0 || results.size() < expectTaskResultCount) {
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) {
                    break;
                }
                datagramSocket.setSoTimeout((int) Math.min(left, Integer.MAX_VALUE));
                DatagramPacket answer = new DatagramPacket(buffer, buffer.length);
                try {
                    datagramSocket.receive(answer);
                } catch (SocketTimeoutException e) {
                    break;
                }
                String deviceBssid = new String(answer.getData(), answer.getOffset(), answer.getLength(),
                        StandardCharsets.UTF_8).trim();
                if (deviceBssid.isEmpty() || !answered.add(deviceBssid)) {
                    continue;
                }
                Result result = new Result(true, false);
                results.add(result);
                IEsptouchListener current = listener;
                if (current != null) {
                    current.onEsptouchResultAdded(result);
                }
            }
        } catch (IOException e) {
            // the network failed, or interrupt() closed the socket: answers so far are kept
        } finally {
            socket = null;
        }
        if (cancelled) {
            return cancelledResult();
        }
        if (results.isEmpty()) {
            results.add(new Result(false, false));
        }
        return results;
    }

    @Override
    public void interrupt() {
        cancelled = true;
        DatagramSocket current = socket;
        if (current != null) {
            current.close();
        }
    }

    private byte[] request() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(ssid, 0, ssid.length);
        out.write('\n');
        out.write(password, 0, password.length);
        out.write('\n');
        out.write(bssid, 0, bssid.length);
        return out.toByteArray();
    }

    private static List<IEsptouchResult> cancelledResult() {
        List<IEsptouchResult> results = new ArrayList<>();
        results.add(new Result(false, true));
        return results;
    }

    private static final class Result implements IEsptouchResult {
        private final boolean suc;
        private final boolean cancelled;

        Result(boolean suc, boolean cancelled) {
            this.suc = suc;
            this.cancelled = cancelled;
        }

        @Override
        public boolean isSuc() {
            return suc;
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }
    }
}
