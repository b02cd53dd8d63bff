/*
 * A singleton that keeps at most one GATT link and moves it through a fixed stage order on the
 * main thread: IDLE, CONNECTING, NOTIFY, MTU_EXCHANGE, then READY. A failure at any step, or the
 * 10-second timeout, goes through failConnect. Every GATT callback is reposted to the main handler
 * and checked against the current gatt and stage, so events from a closed link do nothing. Once
 * READY, the BleConnect link carries the framed commands; each feature method builds a payload,
 * sends it with a Reply, and maps the answer's status byte through status(). The session counter
 * and the otaRunning flag stop late auth and OTA answers from acting after close, stopOTA or a
 * failure.
 */
package cc.lormerel.lib.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothStatusCodes;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;

import cc.lormerel.lib.ble.callback.BleAuthCallback;
import cc.lormerel.lib.ble.callback.BleConnectCallback;
import cc.lormerel.lib.ble.callback.BleDataChangeListener;
import cc.lormerel.lib.ble.callback.BleDataSetCallback;
import cc.lormerel.lib.ble.callback.BleSendResultListener;
import cc.lormerel.lib.ble.callback.BleStatusCallback;
import cc.lormerel.lib.ble.callback.BleWifiConfigCallback;
import cc.lormerel.lib.ble.callback.BleWriteCallback;
import cc.lormerel.lib.ble.callback.IBleScanCallback;
import cc.lormerel.lib.ble.callback.ota.OtaProgressCallback;
import cc.lormerel.lib.ble.callback.ota.OtaResultCallback;
import cc.lormerel.lib.ble.callback.ota.OtaVersionCallback;
import cc.lormerel.lib.ble.data.OtaRequestCheckBean;
import cc.lormerel.lib.ble.exception.AuthException;
import cc.lormerel.lib.ble.exception.BleException;
import cc.lormerel.lib.ble.scan.BleScanState;
import cc.lormerel.lib.ble.scan.BleScanner;
import cc.lormerel.lib.ble.test.BleConnect;
import cc.lormerel.lib.ble.utils.BleLog;
import cc.lormerel.lib.ble.utils.ByteUtils;
import cc.lormerel.lib.ble.utils.Utils;

/**
 * The app's entry to the BLE devices: scan, connect + auth, attribute get/set, version query,
 * OTA and Wi-Fi set-up ("combo").
 *
 * <p>Protocol. Advert: manufacturer data under company id 0xFFFF = version(1)=1, flags(1) (bit0
 * needAuth), pidLen(1), pid (ASCII), did (ASCII, the rest); a pid found in
 * BleScanner.productMap is replaced by its mapped product key. GATT: service SERVICE_UUID with
 * WRITE_UUID (app to device, write with response) and NOTIFY_UUID (device to app, via CCCD).
 * After connect the app asks for MTU 247 and writes chunks of up to MTU-3 bytes.
 * Frame (both ways) = cmd(1) len(2, big-endian) payload(len) checksum(1, low byte of the sum of
 * all bytes before it); a frame may span several writes/notifications. The device answers each
 * command with a frame of the same cmd whose payload starts with a status byte (0 = ok), except
 * OTA data and OTA cancel, which it does not answer. Commands (BleConnect.CMD_*):
 * <ul>
 * <li>0x10 auth random: payload the cloud's random (UTF-8); answer status + cipher (bytes).</li>
 * <li>0x11 auth key: payload the key IBleAuth.getBleKey(device, hex cipher) gives (UTF-8);
 * answer status.</li>
 * <li>0x81 set: attribute records (PayLoadUtils.setData); answer status + records.
 * 0x82 get: attrIds (1 byte each); answer status + records. 0x84 snapshot: any payload;
 * answer status + all records. 0x03 report (device only): status 0 + changed records.
 * Record = attrId(1) type(1) len(1) value(len).</li>
 * <li>0x20 version: empty; answer status, mcuLen(1), mcu, moduleLen(1), module (UTF-8).</li>
 * <li>0x30 OTA start: firmwareType(1) size(4) crc32(4) version (UTF-8); answer status.
 * 0x31 OTA data: offset(4) + up to OTA_BLOCK bytes. 0x32 OTA end: empty; answer status +
 * reboot seconds(2). 0x33 OTA cancel: empty.</li>
 * <li>0x40 Wi-Fi: ssid, pwd, bssid, token, area, each len(1) + UTF-8; answer status.</li>
 * </ul>
 * Auth after connect: IBleAuth.getRandom (always, the app's token needs it); when the advert
 * says needAuth, random to the device, its cipher to the cloud for the key, key to the device.
 *
 * <p>Threads: everything runs on the main thread and the app's callbacks come on it, except
 * BleAuthCallback and the IBleAuth calls, which run on one worker thread: IBleAuth calls block,
 * and the callers call IBleAuth.getToken inside onAuthSuccess.
 */
public class XJBleManager {
    /**
     * onServices needs this service, its write characteristic and its notify characteristic's
     * CCCD; if any one is missing, the connect fails.
     */
    public static final UUID SERVICE_UUID = UUID.fromString("6e7a1000-5c3b-4d2a-9f10-8a4e2c7b3d01");
    public static final UUID WRITE_UUID = UUID.fromString("6e7a1001-5c3b-4d2a-9f10-8a4e2c7b3d01");
    public static final UUID NOTIFY_UUID = UUID.fromString("6e7a1002-5c3b-4d2a-9f10-8a4e2c7b3d01");
    /**
     * The standard Client Characteristic Configuration descriptor; writing
     * ENABLE_NOTIFICATION_VALUE to it switches on the device's notifications.
     */
    public static final UUID CCCD_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Covers the whole sequence from connectGatt up to onReady, not only the GATT connection;
     * onReady and close both cancel it.
     */
    public static final long CONNECT_TIMEOUT_MS = 10_000;
    /**
     * Image bytes per OTA data frame; with the 4-byte offset in front, each data payload is at
     * most 244 bytes.
     */
    public static final int OTA_BLOCK = 240;
    /**
     * The ATT MTU asked for; after the 3-byte ATT header, a granted 247 leaves 244 bytes per
     * write.
     */
    private static final int MTU = 247;

    /**
     * A link moves up through these stages only on success; close always puts it back to IDLE.
     */
    private static final int IDLE = 0, CONNECTING = 1, NOTIFY = 2, MTU_EXCHANGE = 3, READY = 4;

    private static final XJBleManager INSTANCE = new XJBleManager();

    /**
     * One thread, so the blocking IBleAuth calls and the auth callbacks run one at a time, in the
     * order they were submitted.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final BleConnect link = BleConnect.getInstance();

    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic writeChar;
    private BluetoothGattCharacteristic notifyChar;
    private BleDevice device;
    private IBleAuth auth;
    private BleConnectCallback connectCallback;
    /**
     * Each GATT event handler goes on only in the stage it expects, so repeated or out-of-order
     * platform events are ignored.
     */
    private int stage = IDLE;
    /** Bumped whenever a link starts or ends, so late worker results of an old link are dropped. */
    private volatile int session;
    private volatile BleAuthCallback authCallback;
    /**
     * Set when the OTA start frame is sent. It is cleared by a refused start, the end answer,
     * otaFailed, stopOTA or destroy, and every OTA reply handler returns early once it is false.
     */
    private boolean otaRunning;

    private BleStatusCallback bleStatusCallback;
    private BroadcastReceiver bleReceiver;
    private BleStatusCallback gpsCallback;
    private BroadcastReceiver gpsReceiver;
    /**
     * The GPS state last reported, so provider broadcasts that do not change it are swallowed.
     */
    private boolean lastGps;

    /**
     * Posted on the main handler by open; when it fires, the link is closed and the app gets
     * ERR_TIMEOUT.
     */
    private final Runnable connectTimeout = () -> failConnect(BleException.ERR_TIMEOUT, "connect timeout");

    public static XJBleManager getInstance() {
        return INSTANCE;
    }

    // ---------------------------------------------------------------- adapter state

    private static BluetoothAdapter adapter() {
        // With no Bluetooth system service this gives null, and every caller then treats Bluetooth
        // as absent.
        BluetoothManager bm = (BluetoothManager) Utils.getApp().getSystemService(Context.BLUETOOTH_SERVICE);
        return bm == null ? null : bm.getAdapter();
    }

    public boolean isSupportBle() {
        return adapter() != null
                && Utils.getApp().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isBleEnable() {
        BluetoothAdapter a = adapter();
        return a != null && a.isEnabled();
    }

    public void setBleStatusCallback(BleStatusCallback callback) {
        bleStatusCallback = callback;
        // Only one receiver is ever registered; a later call just swaps the callback that the same
        // receiver reads.
        if (bleReceiver != null) return;
        bleReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                // The TURNING_ON and TURNING_OFF states, and a broadcast without the extra (-1),
                // are ignored.
                if (state != BluetoothAdapter.STATE_ON && state != BluetoothAdapter.STATE_OFF) return;
                // The scan is stopped before the app hears that the adapter is off.
                if (state == BluetoothAdapter.STATE_OFF) BleScanner.getInstance().stop();
                if (bleStatusCallback != null) bleStatusCallback.onStatus(state == BluetoothAdapter.STATE_ON);
            }
        };
        register(bleReceiver, BluetoothAdapter.ACTION_STATE_CHANGED);
    }

    public void setGpsStatusCallback(BleStatusCallback callback) {
        gpsCallback = callback;
        if (gpsReceiver != null) return;
        // Seeded before registering, so the first broadcast is compared with the state at
        // registration time.
        lastGps = Utils.isGpsOpen(Utils.getApp());
        gpsReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                boolean open = Utils.isGpsOpen(context);
                // PROVIDERS_CHANGED fires for any provider change; only a real flip of the GPS
                // state reaches the callback.
                if (open == lastGps) return;
                lastGps = open;
                if (gpsCallback != null) gpsCallback.onStatus(open);
            }
        };
        register(gpsReceiver, LocationManager.PROVIDERS_CHANGED_ACTION);
    }

    public void removeGpsObserver() {
        gpsCallback = null;
        if (gpsReceiver == null) return;
        Utils.getApp().unregisterReceiver(gpsReceiver);
        // Nulled after unregistering, so a later setGpsStatusCallback registers a fresh receiver.
        gpsReceiver = null;
    }

    private static void register(BroadcastReceiver receiver, String action) {
        IntentFilter filter = new IntentFilter(action);
        // The overload that takes RECEIVER_EXPORTED exists from API 33; older releases use the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= 33) {
            Utils.getApp().registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            Utils.getApp().registerReceiver(receiver, filter);
        }
    }

    // ---------------------------------------------------------------- scan

    /** Misspelt as the callers call it. */
    public BleScanState getScanSate() {
        return BleScanner.getInstance().getState();
    }

    public void startLeScan(IBleScanCallback callback) {
        Utils.runOnMain(() -> BleScanner.getInstance().start(adapter(), callback));
    }

    public void stopLeScan() {
        Utils.runOnMain(() -> BleScanner.getInstance().stop());
    }

    // ---------------------------------------------------------------- connection

    public void connect(BleDevice bleDevice, IBleAuth bleAuth, BleConnectCallback callback) {
        Utils.runOnMain(() -> {
            // onStartConnect comes before open, so a connectGatt failure still reports start
            // first, then fail.
            callback.onStartConnect();
            open(bleDevice, bleAuth, callback);
        });
    }

    /** Connects to a device of the last scans, or scans for it first. */
    public void connect(String mac, IBleAuth bleAuth, BleConnectCallback callback) {
        Utils.runOnMain(() -> {
            callback.onStartConnect();
            // A device seen in earlier scans is reused without a new scan; its advert data comes
            // from that scan.
            BleDevice seen = BleScanner.getInstance().getSeen(mac);
            if (seen != null) {
                callback.onDeviceScanned(seen);
                open(seen, bleAuth, callback);
                return;
            }
            BleScanner.getInstance().start(adapter(), new IBleScanCallback() {
                @Override
                public void onScanStarted(boolean success) {
                    // A scan that cannot start counts as the device not being found.
                    if (!success) notFound();
                }

                @Override
                public void onLeDeviceScanned(BleDevice d) {
                    // MACs are compared case-insensitively; other adverts are ignored and the scan
                    // goes on.
                    if (!d.getMac().equalsIgnoreCase(mac)) return;
                    // The scan is stopped before connecting, so it does not run alongside the
                    // connect.
                    BleScanner.getInstance().stop();
                    callback.onDeviceScanned(d);
                    open(d, bleAuth, callback);
                }

                @Override
                public void onScanFinished(List<BleDevice> scanResultList) {
                    notFound();
                }

                @Override
                public void onScanFailed(int errorCode) {
                    notFound();
                }

                private void notFound() {
                    // The device is null because no advert matched the MAC.
                    callback.onConnectFail(null, new BleException(BleException.ERR_NOT_FOUND, "no advert from " + mac));
                }
            });
        });
    }

    public boolean isConnected(String mac) {
        // The device is read once into a local, so the null check and the MAC check see the same
        // object.
        BleDevice d = device;
        return stage == READY && d != null && d.getMac().equalsIgnoreCase(mac);
    }

    /** Drops the link; a connected link reports onDisConnected(true, ...). */
    public void disconnect() {
        Utils.runOnMain(() -> {
            BleConnectCallback cb = connectCallback;
            BluetoothGatt g = gatt;
            BleDevice d = device;
            // Read before close, which resets stage to IDLE and nulls gatt.
            boolean wasReady = stage == READY;
            // Cleared before close, so this is the only place that reports the drop. Only a READY
            // link reports it, with the flag true for a drop the app asked for.
            connectCallback = null;
            close();
            if (wasReady && cb != null) cb.onDisConnected(true, d, g, BluetoothGatt.GATT_SUCCESS);
        });
    }

    /** Stops the scan and drops the link and its callbacks silently. */
    public void destroy() {
        Utils.runOnMain(() -> {
            BleScanner.getInstance().stop();
            connectCallback = null;
            authCallback = null;
            // Pending OTA replies then return early and notify nobody.
            otaRunning = false;
            close();
        });
    }

    private void open(BleDevice d, IBleAuth bleAuth, BleConnectCallback callback) {
        connectCallback = null;
        // Any earlier link is torn down first, without telling its callback.
        close();
        device = d;
        auth = bleAuth;
        connectCallback = callback;
        stage = CONNECTING;
        // Posted before connectGatt; if connectGatt fails at once, failConnect, through close,
        // removes it again.
        Utils.mainHandler().postDelayed(connectTimeout, CONNECT_TIMEOUT_MS);
        try {
            // autoConnect false asks for a direct connection now, and TRANSPORT_LE forces the LE
            // transport on dual-mode devices.
            gatt = d.getDevice().connectGatt(Utils.getApp(), false, gattCallback, BluetoothDevice.TRANSPORT_LE);
        } catch (SecurityException e) {
            gatt = null;
        }
        if (gatt == null) failConnect(BleException.ERR_GATT, "connectGatt failed");
    }

    private void close() {
        // Removed so a timeout posted for this link cannot fire on a later one.
        Utils.mainHandler().removeCallbacks(connectTimeout);
        // Every chain holding an older session value (startAuth, sendAuthRandom, sendAuthKey,
        // authDone) now stops at its session check.
        session++;
        stage = IDLE;
        BluetoothGatt g = gatt;
        gatt = null;
        writeChar = null;
        notifyChar = null;
        // The link is detached before the GATT is closed, so nothing is written to a closed gatt.
        link.detach();
        if (g != null) {
            try {
                // Once gatt is null, the platform's disconnect event for g is dropped by onState's
                // g != gatt check.
                g.disconnect();
                g.close();
            } catch (SecurityException e) {
                BleLog.e("close: " + e);
            }
        }
    }

    private void failConnect(int code, String msg) {
        BleConnectCallback cb = connectCallback;
        BleDevice d = device;
        // It closes before reporting, so a connect started from inside onConnectFail finds the old
        // link already torn down.
        close();
        BleLog.e("connect failed: " + msg);
        if (cb != null) cb.onConnectFail(d, new BleException(code, msg));
    }

    /** GATT events come on a binder thread (or, under test shadows, inside the call): post them. */
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            Utils.mainHandler().post(() -> onState(g, status, newState));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            Utils.mainHandler().post(() -> onServices(g, status));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            Utils.mainHandler().post(() -> onNotifyOn(g, status));
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            Utils.mainHandler().post(() -> onMtu(g, mtu, status));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            Utils.mainHandler().post(() -> {
                // Write results count only for the current gatt once READY; the CCCD write goes
                // through onDescriptorWrite instead.
                if (g == gatt && stage == READY) link.onWritten(status == BluetoothGatt.GATT_SUCCESS);
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value) {
            // Copied on the binder thread because, on older releases, the array is the
            // characteristic's own buffer, which the next notification overwrites; null becomes
            // empty.
            byte[] v = value == null ? new byte[0] : value.clone();
            Utils.mainHandler().post(() -> {
                // Only notifications from the notify characteristic of the current READY link
                // reach the frame parser.
                if (g == gatt && stage == READY && NOTIFY_UUID.equals(c.getUuid())) link.onNotified(v);
            });
        }

        /** Before Android 13. */
        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            // Older releases call only this overload, so it passes the characteristic's value into
            // the one above.
            onCharacteristicChanged(g, c, c.getValue());
        }
    };

    private void onState(BluetoothGatt g, int status, int newState) {
        // Events from a closed or replaced gatt are dropped, because close nulls gatt.
        if (g != gatt) return;
        // A CONNECTED event counts only while CONNECTING, so a repeated event is ignored.
        if (newState == BluetoothProfile.STATE_CONNECTED && stage == CONNECTING) {
            // A connect with a failing status, or a discoverServices call that is refused, ends
            // the attempt at once.
            if (status != BluetoothGatt.GATT_SUCCESS || !g.discoverServices()) {
                failConnect(BleException.ERR_GATT, "discoverServices failed, status " + status);
            }
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            // A drop before READY goes to onConnectFail; after READY it goes to onDisConnected
            // with the flag false, meaning the app did not ask for it.
            if (stage != READY) {
                failConnect(BleException.ERR_GATT, "disconnected while connecting, status " + status);
                return;
            }
            BleConnectCallback cb = connectCallback;
            BleDevice d = device;
            connectCallback = null;
            close();
            if (cb != null) cb.onDisConnected(false, d, g, status);
        }
    }

    private void onServices(BluetoothGatt g, int status) {
        // Only the first discovery result during CONNECTING is used.
        if (g != gatt || stage != CONNECTING) return;
        // A failed discovery status is handled the same as a missing service.
        BluetoothGattService service = status == BluetoothGatt.GATT_SUCCESS ? g.getService(SERVICE_UUID) : null;
        writeChar = service == null ? null : service.getCharacteristic(WRITE_UUID);
        notifyChar = service == null ? null : service.getCharacteristic(NOTIFY_UUID);
        BluetoothGattDescriptor cccd = notifyChar == null ? null : notifyChar.getDescriptor(CCCD_UUID);
        // Notifications need the CCCD, so a notify characteristic without one fails the connect as
        // well.
        if (writeChar == null || cccd == null) {
            failConnect(BleException.ERR_GATT, "service not found");
            return;
        }
        // Set before the descriptor write, so onNotifyOn accepts its callback.
        stage = NOTIFY;
        boolean ok = g.setCharacteristicNotification(notifyChar, true);
        byte[] on = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
        // From API 33 the value-taking writeDescriptor returns a status code; before that, the
        // value is set on the descriptor and the boolean form is used.
        if (ok && Build.VERSION.SDK_INT >= 33) {
            ok = g.writeDescriptor(cccd, on) == BluetoothStatusCodes.SUCCESS;
        } else if (ok) {
            cccd.setValue(on);
            ok = g.writeDescriptor(cccd);
        }
        if (!ok) failConnect(BleException.ERR_GATT, "cannot enable notifications");
    }

    private void onNotifyOn(BluetoothGatt g, int status) {
        if (g != gatt || stage != NOTIFY) return;
        if (status != BluetoothGatt.GATT_SUCCESS) {
            failConnect(BleException.ERR_GATT, "CCCD write failed, status " + status);
            return;
        }
        stage = MTU_EXCHANGE;
        // If the MTU request is not accepted, the link is ready at once with 20-byte chunks, the
        // default MTU of 23 minus 3.
        if (!g.requestMtu(MTU)) onReady(g, 20);
    }

    private void onMtu(BluetoothGatt g, int mtu, int status) {
        if (g != gatt) return;
        // For example, a granted 247 gives 244-byte chunks; a failed exchange falls back to 20.
        int chunk = status == BluetoothGatt.GATT_SUCCESS ? mtu - 3 : 20;
        if (stage == MTU_EXCHANGE) onReady(g, chunk);
        else if (stage == READY) link.setChunkSize(chunk);
    }

    private void onReady(BluetoothGatt g, int chunk) {
        Utils.mainHandler().removeCallbacks(connectTimeout);
        stage = READY;
        // The link is attached before the app hears of success, so commands sent from inside
        // onConnectSuccess can go out.
        link.attach(g, writeChar, chunk);
        BleLog.i("connected " + device);
        if (connectCallback != null) connectCallback.onConnectSuccess(device, g, BluetoothGatt.GATT_SUCCESS);
        // The callers add their auth listener inside onConnectSuccess, so auth starts after it.
        if (gatt == g) startAuth(session, device, auth);
    }

    // ---------------------------------------------------------------- auth

    public void addAuthStateListener(BleAuthCallback callback) {
        // authCallback is volatile because authDone reads it on the worker; a new listener
        // replaces the old one.
        authCallback = callback;
    }

    /**
     * s is the session at READY; each later step compares it with the current session before
     * acting.
     */
    private void startAuth(int s, BleDevice d, IBleAuth a) {
        worker.execute(() -> {
            // This blocks on the worker thread.
            String random = a.getRandom(d);
            // The random is stored even when empty and even without needAuth, because the app's
            // getToken reads it.
            d.setRandom(random);
            // Without needAuth, auth succeeds right after the cloud call, with no exchange with
            // the device.
            if (!d.getManufacturerData().isNeedAuth()) {
                authDone(s, d, null);
            } else if (TextUtils.isEmpty(random)) {
                authDone(s, d, new AuthException(BleException.ERR_AUTH, "no random from the cloud"));
            } else {
                // Writes to the device go through the main thread; the session check drops this
                // step if the link closed during the cloud call.
                Utils.mainHandler().post(() -> {
                    if (s == session) sendAuthRandom(s, d, a, random);
                });
            }
        });
    }

    private void sendAuthRandom(int s, BleDevice d, IBleAuth a, String random) {
        link.send(BleConnect.CMD_AUTH_RANDOM, utf8(random), null, new BleConnect.Reply() {
            @Override
            public void onReply(byte[] p) {
                // A non-zero status byte becomes the AuthException code.
                if (status(p) != 0) {
                    authDone(s, d, new AuthException(status(p), "device refused the random"));
                    return;
                }
                // The cipher is the answer after its status byte, handed to the cloud as hex.
                String cipher = ByteUtils.toHexString(p, 1);
                // The cloud call goes to the worker, because IBleAuth calls block.
                worker.execute(() -> {
                    String key = a.getBleKey(d, cipher);
                    if (TextUtils.isEmpty(key)) {
                        authDone(s, d, new AuthException(BleException.ERR_AUTH, "no BLE key from the cloud"));
                        return;
                    }
                    Utils.mainHandler().post(() -> {
                        if (s == session) sendAuthKey(s, d, key);
                    });
                });
            }

            @Override
            public void onError(int code) {
                authDone(s, d, new AuthException(code, "auth random not answered"));
            }
        });
    }

    private void sendAuthKey(int s, BleDevice d, String key) {
        link.send(BleConnect.CMD_AUTH_KEY, utf8(key), null, new BleConnect.Reply() {
            @Override
            public void onReply(byte[] p) {
                // Auth succeeds only on status 0; any other byte becomes the error code.
                authDone(s, d, status(p) == 0 ? null : new AuthException(status(p), "device refused the key"));
            }

            @Override
            public void onError(int code) {
                authDone(s, d, new AuthException(code, "auth key not answered"));
            }
        });
    }

    /** On the worker thread (see the class comment); error null means success. */
    private void authDone(int s, BleDevice d, AuthException error) {
        // Always hops to the worker, so the auth callbacks arrive on that thread whether authDone
        // was called from main or from the worker; the listener is read at delivery time.
        worker.execute(() -> {
            BleAuthCallback cb = authCallback;
            // Results of a closed or replaced link are dropped, and so is every result while no
            // listener is set.
            if (s != session || cb == null) return;
            if (error == null) cb.onAuthSuccess(d);
            else cb.onAuthFail(d, error);
        });
    }

    // ---------------------------------------------------------------- data

    public void addDataChangeListener(BleDataChangeListener listener) {
        Utils.runOnMain(() -> link.setDataChangeListener(listener));
    }

    public void addSendResultListener(BleSendResultListener listener) {
        Utils.runOnMain(() -> link.setSendResultListener(listener));
    }

    /** payload: attribute records (PayLoadUtils.setData). */
    public void setData(byte[] payload, BleDataSetCallback callback) {
        // The payload is sent as given; its records are not checked here.
        Utils.runOnMain(() -> link.send(BleConnect.CMD_SET, payload, null, new BleConnect.Reply() {
            @Override
            public void onReply(byte[] p) {
                // Any non-zero status fails, including ERR_PARAM, which status() returns for an
                // empty answer.
                if (status(p) == 0) callback.onDataSendSucceed();
                else callback.onDataSendFailed(status(p));
            }

            @Override
            public void onError(int code) {
                callback.onDataSendFailed(code);
            }
        }));
    }

    /** attrIds: one byte each; the answer reaches the data-change listener as type 0x82. */
    public void getData(byte[] attrIds) {
        // No Reply is registered, so the answer comes back only as a data change.
        link.write(attrIds, BleConnect.CMD_GET, null);
    }

    // ---------------------------------------------------------------- version and OTA

    /** Asks the device for its versions and reports them to the cloud through bleAuth. */
    public void queryVersion(IBleAuth bleAuth, OtaVersionCallback callback) {
        Utils.runOnMain(() -> {
            // The device is taken when the query is sent, so the cloud report names the device
            // that was asked.
            BleDevice d = device;
            link.send(BleConnect.CMD_VERSION, new byte[0], null, new BleConnect.Reply() {
                @Override
                public void onReply(byte[] p) {
                    // -1 marks an answer too short to hold the MCU length.
                    int mcuLen = p.length > 1 ? p[1] & 0xFF : -1;
                    // For example, p = 00 03 31 2E 30 03 32 2E 31 (9 bytes): mcuLen 3, moduleAt 5,
                    // and 5+1+3 = 9 fits, giving MCU "1.0" and module "2.1".
                    int moduleAt = 2 + mcuLen;
                    if (status(p) != 0 || mcuLen < 0 || moduleAt >= p.length
                            || moduleAt + 1 + (p[moduleAt] & 0xFF) > p.length) {
                        // A non-zero device status wins; otherwise a malformed body reports
                        // ERR_PARAM.
                        callback.onVersionFailed(new BleException(status(p) != 0 ? status(p) : BleException.ERR_PARAM, "bad version answer"));
                        return;
                    }
                    String mcu = new String(p, 2, mcuLen, StandardCharsets.UTF_8);
                    String module = new String(p, moduleAt + 1, p[moduleAt] & 0xFF, StandardCharsets.UTF_8);
                    callback.onVersionSucceed(mcu, module);
                    // The cloud report runs on the worker after the app callback, and is skipped
                    // if no device has been set.
                    if (d != null) worker.execute(() -> bleAuth.updateOtaVersion(d.getManufacturerData().getDid(), mcu, module));
                }

                @Override
                public void onError(int code) {
                    // The callers treat a timeout (-96) through the send-result listener.
                    if (code == BleException.ERR_TIMEOUT) link.notifySendResult(code);
                    else callback.onVersionFailed(new BleException(code, "version query failed"));
                }
            });
        });
    }

    /**
     * Sends module.getDownLoadBytes() to the device. result gets the device's verdict (start
     * refused or end check); a lost or silent link goes to the send-result listener.
     */
    public void otaRequestOTA(OtaInfo.ContentBean.ModuleBean module, OtaResultCallback result, OtaProgressCallback progress) {
        Utils.runOnMain(() -> {
            // The image is read when the posted task runs, not when the method is called.
            byte[] image = module.getDownLoadBytes();
            if (image == null || image.length == 0) {
                result.onResult(BleException.ERR_PARAM, new OtaRequestCheckBean(0));
                return;
            }
            // CRC-32 over the whole image; putInt keeps its 32 bits, so a value above 0x7FFFFFFF
            // turns negative as an int but is sent as the same 4 bytes.
            CRC32 crc = new CRC32();
            crc.update(image);
            byte[] version = utf8(module.getVersion());
            // 9 = type(1) + size(4) + crc(4); a ByteBuffer is big-endian by default, so size and
            // CRC go out big-endian.
            ByteBuffer start = ByteBuffer.allocate(9 + version.length)
                    .put((byte) module.getFirmwareType()).putInt(image.length).putInt((int) crc.getValue()).put(version);
            // Set before the start frame is sent, so stopOTA also works while the answer to the
            // start is awaited.
            otaRunning = true;
            link.send(BleConnect.CMD_OTA_START, start.array(), null, new BleConnect.Reply() {
                @Override
                public void onReply(byte[] p) {
                    // A start answer that arrives after stopOTA or a failure is dropped.
                    if (!otaRunning) return;
                    if (status(p) != 0) {
                        otaRunning = false;
                        result.onResult(status(p), new OtaRequestCheckBean(0));
                        return;
                    }
                    // Data goes out only after the device accepts the start.
                    sendImage(image, result, progress);
                }

                @Override
                public void onError(int code) {
                    otaFailed(code);
                }
            });
        });
    }

    private void sendImage(byte[] image, OtaResultCallback result, OtaProgressCallback progress) {
        // A one-element array, so the per-block callbacks can share and update the last percent
        // reported.
        int[] lastPercent = {-1};
        // Every block and then the end frame are handed to link.send in this loop; the device
        // answers none of the data frames.
        for (int off = 0; off < image.length; off += OTA_BLOCK) {
            int end = Math.min(image.length, off + OTA_BLOCK);
            // Each block carries its byte offset; for a 1000-byte image, the third block has off
            // 480, end 720 and a 244-byte payload.
            ByteBuffer block = ByteBuffer.allocate(4 + end - off).putInt(off).put(image, off, end - off);
            // Taken from the block's end, so a 1000-byte image reports 24, 48, 72, 96 and 100. The
            // long multiply keeps end * 100 from overflowing on large images.
            int percent = (int) (end * 100L / image.length);
            link.send(BleConnect.CMD_OTA_DATA, block.array(), new BleWriteCallback() {
                @Override
                public void onWriteSuccess(int current, int total, byte[] justWrite) {
                    // Progress is reported only once a block's whole frame is written, while OTA
                    // still runs, and only when the percent has changed from the last one
                    // reported.
                    if (current < total || !otaRunning || percent == lastPercent[0]) return;
                    lastPercent[0] = percent;
                    progress.onProgress(percent);
                }

                @Override
                public void onWriteFailure(BleException exception) {
                    otaFailed(exception.getCode());
                }
            }, null);
        }
        link.send(BleConnect.CMD_OTA_END, new byte[0], null, new BleConnect.Reply() {
            @Override
            public void onReply(byte[] p) {
                if (!otaRunning) return;
                otaRunning = false;
                // Reboot seconds are big-endian in bytes 1 and 2, so 00 00 1E gives 30; a shorter
                // answer gives 0.
                long reboot = p.length >= 3 ? ((p[1] & 0xFF) << 8) | (p[2] & 0xFF) : 0;
                // The device's status is passed on even when it is non-zero.
                result.onResult(status(p), new OtaRequestCheckBean(reboot));
            }

            @Override
            public void onError(int code) {
                otaFailed(code);
            }
        });
    }

    private void otaFailed(int code) {
        // Only the first failure is reported; any later one returns here.
        if (!otaRunning) return;
        otaRunning = false;
        // The queued data and end frames are dropped, so nothing more goes out for this image.
        link.cancel(BleConnect.CMD_OTA_DATA);
        link.cancel(BleConnect.CMD_OTA_END);
        // Link failures go to the send-result listener, not to the OTA result callback.
        link.notifySendResult(code);
    }

    /** Abandons a running OTA and tells the device to drop the partial image. */
    public void stopOTA() {
        Utils.runOnMain(() -> {
            if (!otaRunning) return;
            otaRunning = false;
            // All pending OTA commands are dropped before the cancel frame is sent.
            link.cancel(BleConnect.CMD_OTA_START);
            link.cancel(BleConnect.CMD_OTA_DATA);
            link.cancel(BleConnect.CMD_OTA_END);
            // It has no callbacks, because the device does not answer a cancel.
            link.send(BleConnect.CMD_OTA_CANCEL, new byte[0], null, null);
        });
    }

    // ---------------------------------------------------------------- Wi-Fi set-up

    /** Hands a Wi-Fi device its network, the bind token and the cloud area. */
    public void sendApInfoWithSSID(String ssid, String pwd, String bssid, String token, String area,
                                   BleWifiConfigCallback callback) {
        Utils.runOnMain(() -> {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The fields go in this fixed order; a null field is sent with length 0.
            for (String field : new String[]{ssid, pwd, bssid, token, area}) {
                byte[] b = utf8(field);
                // A field must fit its one-byte length, so one longer than 255 bytes fails before
                // anything is sent.
                if (b.length > 255) {
                    callback.onBleWifiConfigFailed(BleException.ERR_PARAM);
                    return;
                }
                // write(int) writes only the low byte, which holds the whole length because
                // lengths are capped at 255 above.
                out.write(b.length);
                out.write(b, 0, b.length);
            }
            link.send(BleConnect.CMD_WIFI, out.toByteArray(), null, new BleConnect.Reply() {
                @Override
                public void onReply(byte[] p) {
                    if (status(p) == 0) callback.onBleWifiConfigSucceed();
                    else callback.onBleWifiConfigFailed(status(p));
                }

                @Override
                public void onError(int code) {
                    callback.onBleWifiConfigFailed(code);
                }
            });
        });
    }

    // ---------------------------------------------------------------- helpers

    private static int status(byte[] p) {
        // An empty answer maps to ERR_PARAM; otherwise the first byte is read unsigned, 0 to 255.
        return p.length == 0 ? BleException.ERR_PARAM : p[0] & 0xFF;
    }

    private static byte[] utf8(String s) {
        return s == null ? new byte[0] : s.getBytes(StandardCharsets.UTF_8);
    }
}
