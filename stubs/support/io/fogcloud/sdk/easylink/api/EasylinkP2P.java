/*
 * Stand-in for the MXCHIP EasyLink provisioning protocol (io.fogcloud.sdk.easylink, the EasyLink
 * SDK), which cannot be had here: only the members this project calls, written from those calls.
 *
 * Plain wire format of this stand-in (not the real protocol), the same as the ESP-Touch stand-in's:
 *   request  app -> device, one UDP datagram: the UTF-8 text  ssid "\n" password "\n"
 *            (an empty bssid)
 *   answer   device -> app, one UDP datagram sent back to the request's source address and port:
 *            the device's bssid (mac) as UTF-8 text
 * System properties:
 *   easylink.host        where the request goes; default 255.255.255.255 (broadcast)
 *   easylink.port        its UDP port; default 18267
 *   easylink.timeout.ms  how long an answer is waited for; default 10000
 * Callback codes: onSuccess 0; onFailure 1 (no answer in time), 2 (network error).
 */
package io.fogcloud.sdk.easylink.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.fogcloud.sdk.easylink.helper.EasyLinkCallBack;
import io.fogcloud.sdk.easylink.helper.EasyLinkParams;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

public class EasylinkP2P {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The socket of the run in progress, null when none is. */
    private DatagramSocket socket;

    /** @param context not needed by this stand-in */
    public EasylinkP2P(Context context) {
    }

    /**
     * Sends {@code params} in the background and calls {@code callback} once, on the main thread,
     * when a device answers or the wait runs out. A run still in progress is stopped first.
     */
    public synchronized void startEasyLink(EasyLinkParams params, EasyLinkCallBack callback) {
        stopEasyLink(callback);
        DatagramSocket runSocket;
        try {
            runSocket = new DatagramSocket();
        } catch (IOException e) {
            mainHandler.post(() -> callback.onFailure(2, String.valueOf(e)));
            return;
        }
        socket = runSocket;
        String text = (params.ssid == null ? "" : params.ssid) + "\n"
                + (params.password == null ? "" : params.password) + "\n";
        byte[] request = text.getBytes(StandardCharsets.UTF_8);
        Thread thread = new Thread(() -> run(runSocket, request, callback), "EasyLink");
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Stops the run in progress without calling back: a stopped run reports nothing, to
     * {@code callback} or anyone else.
     */
    public synchronized void stopEasyLink(EasyLinkCallBack callback) {
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }

    private void run(DatagramSocket runSocket, byte[] request, EasyLinkCallBack callback) {
        try {
            runSocket.setBroadcast(true);
            InetAddress host = InetAddress.getByName(System.getProperty("easylink.host", "255.255.255.255"));
            int port = Integer.getInteger("easylink.port", 18267);
            runSocket.send(new DatagramPacket(request, request.length, host, port));
            runSocket.setSoTimeout((int) Math.max(1L, Long.getLong("easylink.timeout.ms", 10000L)));
            byte[] buffer = new byte[512];
            DatagramPacket answer = new DatagramPacket(buffer, buffer.length);
            runSocket.receive(answer);
            String bssid = new String(answer.getData(), answer.getOffset(), answer.getLength(),
                    StandardCharsets.UTF_8).trim();
            finish(runSocket, () -> callback.onSuccess(0, bssid));
        } catch (SocketTimeoutException e) {
            finish(runSocket, () -> callback.onFailure(1, "no device answered"));
        } catch (IOException e) {
            finish(runSocket, () -> callback.onFailure(2, String.valueOf(e)));
        }
    }

    /** Ends the run and calls back, unless it was stopped meanwhile. */
    private synchronized void finish(DatagramSocket runSocket, Runnable report) {
        if (socket != runSocket) {
            return;
        }
        socket = null;
        runSocket.close();
        mainHandler.post(report);
    }
}
