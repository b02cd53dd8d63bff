package cc.lormerel.lib.ble.test;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothStatusCodes;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import cc.lormerel.lib.ble.PayLoadUtils;
import cc.lormerel.lib.ble.callback.BleDataChangeListener;
import cc.lormerel.lib.ble.callback.BleSendResultListener;
import cc.lormerel.lib.ble.callback.BleWriteCallback;
import cc.lormerel.lib.ble.exception.BleException;
import cc.lormerel.lib.ble.utils.BleLog;
import cc.lormerel.lib.ble.utils.ByteUtils;
import cc.lormerel.lib.ble.utils.Utils;

/**
 * Frame transport over the connected link (protocol in XJBleManager): frames commands, writes
 * them in chunks of at most MTU-3 bytes one GATT write at a time, reassembles notified frames and
 * hands each reply to the oldest request waiting for that command. Main thread only; the public
 * methods other than write and removeDataChangeListener are for XJBleManager.
 */
public class BleConnect {
    public static final byte CMD_REPORT = 0x03;
    public static final byte CMD_AUTH_RANDOM = 0x10;
    public static final byte CMD_AUTH_KEY = 0x11;
    public static final byte CMD_VERSION = 0x20;
    public static final byte CMD_OTA_START = 0x30;
    public static final byte CMD_OTA_DATA = 0x31;
    public static final byte CMD_OTA_END = 0x32;
    public static final byte CMD_OTA_CANCEL = 0x33;
    public static final byte CMD_WIFI = 0x40;
    public static final byte CMD_SET = (byte) 0x81;
    public static final byte CMD_GET = (byte) 0x82;
    public static final byte CMD_SNAPSHOT = (byte) 0x84;

    /** From the last chunk written to the device's answer. */
    public static final long REPLY_TIMEOUT_MS = 10_000;

    private static final BleConnect INSTANCE = new BleConnect();

    /** The answer to one request: the reply's payload (status byte first), or an error code. */
    public interface Reply {
        void onReply(byte[] payload);

        void onError(int code);
    }

    private static class Frame {
        final byte cmd;
        final List<byte[]> chunks;
        final BleWriteCallback callback;
        final Reply reply;
        boolean sent;
        boolean answered;
        Runnable timeout;

        Frame(byte cmd, List<byte[]> chunks, BleWriteCallback callback, Reply reply) {
            this.cmd = cmd;
            this.chunks = chunks;
            this.callback = callback;
            this.reply = reply;
        }
    }

    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic writeChar;
    private int chunkSize = 20;
    private final ArrayDeque<Frame> queue = new ArrayDeque<>();
    private Frame current;
    private int written;
    private final Map<Byte, ArrayDeque<Frame>> waiting = new HashMap<>();
    private final ByteArrayOutputStream rx = new ByteArrayOutputStream();
    private BleDataChangeListener dataChangeListener;
    private BleSendResultListener sendResultListener;

    private final Reply toSendResult = new Reply() {
        @Override
        public void onReply(byte[] payload) {
            // The data listener gets the answer.
        }

        @Override
        public void onError(int code) {
            notifySendResult(code);
        }
    };

    public static BleConnect getInstance() {
        return INSTANCE;
    }

    /**
     * Sends payload under cmd. Commands the device answers (all but OTA data/cancel) time out
     * to the send-result listener; their answers reach the data-change listener.
     */
    public void write(byte[] payload, byte cmd, BleWriteCallback callback) {
        Utils.runOnMain(() -> send(cmd, payload, callback,
                cmd == CMD_OTA_DATA || cmd == CMD_OTA_CANCEL ? null : toSendResult));
    }

    public void removeDataChangeListener() {
        Utils.runOnMain(() -> dataChangeListener = null);
    }

    public void setDataChangeListener(BleDataChangeListener listener) {
        dataChangeListener = listener;
    }

    public void setSendResultListener(BleSendResultListener listener) {
        sendResultListener = listener;
    }

    public void notifySendResult(int code) {
        BleLog.e("send failed: " + code);
        if (sendResultListener != null) sendResultListener.onSendResult(code);
    }

    /** Starts using a link whose notifications are on. */
    public void attach(BluetoothGatt gatt, BluetoothGattCharacteristic writeChar, int chunkSize) {
        this.gatt = gatt;
        this.writeChar = writeChar;
        this.chunkSize = chunkSize;
        rx.reset();
    }

    public void setChunkSize(int chunkSize) {
        this.chunkSize = chunkSize;
    }

    /** The link is gone: every queued or waiting request fails with ERR_NOT_CONNECTED. */
    public void detach() {
        gatt = null;
        writeChar = null;
        rx.reset();
        Set<Frame> failed = new LinkedHashSet<>();
        if (current != null) failed.add(current);
        failed.addAll(queue);
        for (ArrayDeque<Frame> q : waiting.values()) failed.addAll(q);
        queue.clear();
        waiting.clear();
        current = null;
        for (Frame f : failed) fail(f, BleException.ERR_NOT_CONNECTED);
    }

    /** Drops the requests for cmd not yet being written or answered, without callbacks. */
    public void cancel(byte cmd) {
        for (Iterator<Frame> it = queue.iterator(); it.hasNext(); ) {
            if (it.next().cmd == cmd) it.remove();
        }
        ArrayDeque<Frame> q = waiting.remove(cmd);
        if (q != null) for (Frame f : q) Utils.mainHandler().removeCallbacks(f.timeout);
    }

    /** Queues one frame; reply (may be null) gets the device's answer to it. */
    public void send(byte cmd, byte[] payload, BleWriteCallback callback, Reply reply) {
        Frame f = new Frame(cmd, split(frame(cmd, payload)), callback, reply);
        if (gatt == null) {
            // Posted, so a listener the caller sets right after the call still hears it.
            Utils.mainHandler().post(() -> fail(f, BleException.ERR_NOT_CONNECTED));
            return;
        }
        if (reply != null) waitingFor(cmd).add(f);
        queue.add(f);
        pump();
    }

    /** GATT finished writing the current chunk. */
    public void onWritten(boolean ok) {
        Frame f = current;
        if (f == null) return;
        if (!ok) {
            current = null;
            fail(f, BleException.ERR_WRITE);
            pump();
            return;
        }
        byte[] chunk = f.chunks.get(written++);
        if (f.callback != null) f.callback.onWriteSuccess(written, f.chunks.size(), chunk);
        if (gatt == null || current != f) return;
        if (written < f.chunks.size()) {
            writeChunk();
            return;
        }
        current = null;
        f.sent = true;
        if (f.reply != null && !f.answered) {
            f.timeout = () -> {
                ArrayDeque<Frame> q = waiting.get(f.cmd);
                if (q != null && q.remove(f)) f.reply.onError(BleException.ERR_TIMEOUT);
            };
            Utils.mainHandler().postDelayed(f.timeout, REPLY_TIMEOUT_MS);
        }
        pump();
    }

    /** A notification from the device: one piece of one or more frames. */
    public void onNotified(byte[] value) {
        rx.write(value, 0, value.length);
        byte[] buf = rx.toByteArray();
        List<byte[]> frames = new ArrayList<>();
        int pos = 0;
        while (buf.length - pos >= 4) {
            int len = ((buf[pos + 1] & 0xFF) << 8) | (buf[pos + 2] & 0xFF);
            if (buf.length - pos < len + 4) break;
            if (checksum(buf, pos, len + 3) != buf[pos + 3 + len]) {
                BleLog.e("bad checksum, dropped " + ByteUtils.toHexStringSplit(buf));
                pos = buf.length;
                break;
            }
            frames.add(Arrays.copyOfRange(buf, pos, pos + 3 + len));
            pos += len + 4;
        }
        rx.reset();
        rx.write(buf, pos, buf.length - pos);
        for (byte[] fr : frames) {
            if (gatt == null) return;
            dispatch(fr[0], Arrays.copyOfRange(fr, 3, fr.length));
        }
    }

    private void dispatch(byte cmd, byte[] payload) {
        BleLog.d("rx cmd=" + ByteUtils.string2x(cmd) + " " + ByteUtils.toHexStringSplit(payload));
        ArrayDeque<Frame> q = waiting.get(cmd);
        Frame f = q == null ? null : q.poll();
        if (f != null) {
            f.answered = true;
            if (f.timeout != null) Utils.mainHandler().removeCallbacks(f.timeout);
            f.reply.onReply(payload);
        }
        boolean data = cmd == CMD_SET || cmd == CMD_GET || cmd == CMD_SNAPSHOT || cmd == CMD_REPORT;
        if (data && payload.length > 0 && dataChangeListener != null) {
            dataChangeListener.onDataChanged(payload[0] & 0xFF, cmd, PayLoadUtils.parseAttrs(payload, 1));
        }
    }

    private void fail(Frame f, int code) {
        ArrayDeque<Frame> q = waiting.get(f.cmd);
        if (q != null) q.remove(f);
        if (f.timeout != null) Utils.mainHandler().removeCallbacks(f.timeout);
        if (f.callback != null && !f.sent) f.callback.onWriteFailure(new BleException(code, "write failed"));
        if (f.reply != null) f.reply.onError(code);
    }

    private ArrayDeque<Frame> waitingFor(byte cmd) {
        ArrayDeque<Frame> q = waiting.get(cmd);
        if (q == null) waiting.put(cmd, q = new ArrayDeque<>());
        return q;
    }

    private void pump() {
        if (current != null || gatt == null || queue.isEmpty()) return;
        current = queue.poll();
        written = 0;
        writeChunk();
    }

    private void writeChunk() {
        byte[] chunk = current.chunks.get(written);
        boolean ok;
        try {
            if (Build.VERSION.SDK_INT >= 33) {
                ok = gatt.writeCharacteristic(writeChar, chunk,
                        BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT) == BluetoothStatusCodes.SUCCESS;
            } else {
                writeChar.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                writeChar.setValue(chunk);
                ok = gatt.writeCharacteristic(writeChar);
            }
        } catch (SecurityException e) {
            ok = false;
        }
        if (!ok) {
            Frame f = current;
            Utils.mainHandler().post(() -> {
                if (current == f) onWritten(false);
            });
        }
    }

    /** cmd(1) len(2, big-endian) payload checksum(1) */
    static byte[] frame(byte cmd, byte[] payload) {
        byte[] f = new byte[payload.length + 4];
        f[0] = cmd;
        f[1] = (byte) (payload.length >> 8);
        f[2] = (byte) payload.length;
        System.arraycopy(payload, 0, f, 3, payload.length);
        f[f.length - 1] = checksum(f, 0, f.length - 1);
        return f;
    }

    /** Sum of the bytes, low 8 bits. */
    static byte checksum(byte[] b, int from, int count) {
        int sum = 0;
        for (int i = from; i < from + count; i++) sum += b[i] & 0xFF;
        return (byte) sum;
    }

    private List<byte[]> split(byte[] f) {
        List<byte[]> chunks = new ArrayList<>();
        for (int i = 0; i < f.length; i += chunkSize) {
            chunks.add(Arrays.copyOfRange(f, i, Math.min(f.length, i + chunkSize)));
        }
        return chunks;
    }
}
