package cc.lormerel.lib.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import cc.lormerel.lib.ble.callback.BleAuthCallback;
import cc.lormerel.lib.ble.callback.BleConnectCallback;
import cc.lormerel.lib.ble.callback.BleDataSetCallback;
import cc.lormerel.lib.ble.callback.IBleScanCallback;
import cc.lormerel.lib.ble.data.AttrModel;
import cc.lormerel.lib.ble.exception.AuthException;
import cc.lormerel.lib.ble.exception.BleException;

/**
 * Scan, connect, auth, set an attribute, see the device's report: against a device stand-in
 * that sits on Robolectric's Bluetooth shadows and answers the frames the library writes.
 */
@RunWith(RobolectricTestRunner.class)
public class XJBleManagerTest {
    private static final String MAC = "AA:BB:CC:DD:EE:01";
    private static final String SECRET = "device-secret";
    private static final String RANDOM = "R-20240601";
    private static final String KEY = "KEY-7F3A";

    @Test
    public void scanConnectAuthSetReport() {
        BluetoothAdapter adapter = RuntimeEnvironment.getApplication()
                .getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice bt = adapter.getRemoteDevice(MAC);
        FakeDevice device = new FakeDevice();
        shadowOf(bt).setGattConnectionInterceptor(device::onAppConnects);

        // Advert: flags AD, then manufacturer AD: company 0xFFFF, version 1, needAuth, pid "12", did "D0001".
        byte[] adv = {2, 0x01, 0x06, 13, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF,
                1, 0x01, 2, '1', '2', 'D', '0', '0', '0', '1'};
        shadowOf(adapter.getBluetoothLeScanner())
                .addScanResult(new ScanResult(bt, ScanRecord.parseFromBytes(adv), -40, 0));

        XJBleManager ble = XJBleManager.getInstance();
        List<Object[]> frames = new ArrayList<>();
        ble.addDataChangeListener((code, type, list) -> frames.add(new Object[]{code, type, list}));

        BleDevice[] scanned = new BleDevice[1];
        ble.startLeScan(new IBleScanCallback() {
            public void onScanStarted(boolean success) { assertTrue(success); }
            public void onLeDeviceScanned(BleDevice d) { scanned[0] = d; }
            public void onScanFinished(List<BleDevice> list) { }
            public void onScanFailed(int errorCode) { fail("scan failed " + errorCode); }
        });
        waitFor(() -> scanned[0] != null);
        ble.stopLeScan();
        assertEquals("12", scanned[0].getManufacturerData().getPid());
        assertEquals("D0001", scanned[0].getManufacturerData().getDid());
        assertTrue(scanned[0].getManufacturerData().isNeedAuth());

        boolean[] authed = {false};
        ble.addAuthStateListener(new BleAuthCallback() {
            public void onAuthSuccess(BleDevice d) { authed[0] = true; }
            public void onAuthFail(BleDevice d, AuthException e) { fail("auth failed " + e); }
        });
        ble.connect(scanned[0], new Cloud(), new BleConnectCallback() {
            public void onStartConnect() { }
            public void onDeviceScanned(BleDevice d) { }
            public void onConnectSuccess(BleDevice d, BluetoothGatt gatt, int status) { }
            public void onConnectFail(BleDevice d, BleException e) { fail("connect failed " + e); }
            public void onDisConnected(boolean active, BleDevice d, BluetoothGatt gatt, int status) { }
        });
        waitFor(() -> authed[0]);
        assertTrue(ble.isConnected(MAC));
        assertEquals(RANDOM, scanned[0].getRandom());

        boolean[] setAcked = {false};
        ble.setData(PayLoadUtils.setData((byte) 2, (byte) 5, (byte) 1), new BleDataSetCallback() {
            public void onDataSendSucceed() { setAcked[0] = true; }
            public void onDataSendFailed(int errorCode) { fail("set failed " + errorCode); }
        });
        waitFor(() -> setAcked[0] && frames.size() == 2);

        assertEquals(Arrays.asList((byte) 0x10, (byte) 0x11, (byte) 0x81), device.commands);
        Object[] report = frames.get(1);
        assertEquals(0, report[0]);
        assertEquals((byte) 0x03, report[1]);
        @SuppressWarnings("unchecked") List<AttrModel> attrs = (List<AttrModel>) report[2];
        assertEquals(1, attrs.size());
        assertEquals(5, attrs.get(0).getAttrId());
        assertEquals(1, attrs.get(0).getValue());
        ble.destroy();
    }

    /** Runs the main looper until cond holds; the auth's cloud calls run on a worker thread. */
    private static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 5000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** cipher = first 8 bytes of SHA-256(secret + random); device and cloud share the secret. */
    private static byte[] cipher(String random) {
        try {
            byte[] h = MessageDigest.getInstance("SHA-256").digest((SECRET + random).getBytes(StandardCharsets.UTF_8));
            return Arrays.copyOf(h, 8);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02X", x & 0xFF));
        return sb.toString();
    }

    /** The cloud side of IBleAuth. */
    private static class Cloud implements IBleAuth {
        public String getRandom(BleDevice d) { return RANDOM; }
        public String getBleKey(BleDevice d, String c) { return hex(cipher(RANDOM)).equals(c) ? KEY : ""; }
        public String getToken(BleDevice d) { return null; }
        public OtaInfo synchronizeOtaVersion(String a, String b, String c, String e) { return null; }
        public void updateOtaProgress(int code, int progress, long taskId) { }
        public String updateOtaVersion(String did, String mcu, String module) { return null; }
        public void upgradeDevice(long taskId) { }
        public String reportOtaResult(String did, int type, int taskId, String v) { return null; }
    }

    /** The device: one service, a write and a notify characteristic, the frame protocol. */
    private static class FakeDevice {
        final BluetoothGattService service = new BluetoothGattService(XJBleManager.SERVICE_UUID,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        final BluetoothGattCharacteristic rx = new BluetoothGattCharacteristic(XJBleManager.WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        final BluetoothGattCharacteristic tx = new BluetoothGattCharacteristic(XJBleManager.NOTIFY_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        final ByteArrayOutputStream in = new ByteArrayOutputStream();
        final List<Byte> commands = new ArrayList<>();
        BluetoothGatt gatt;
        BluetoothGattCallback app;
        int mtu = 23;
        String random;
        boolean authed;

        FakeDevice() {
            tx.addDescriptor(new BluetoothGattDescriptor(XJBleManager.CCCD_UUID, BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(rx);
            service.addCharacteristic(tx);
        }

        /** The app called connectGatt: put the device between the shadow and the app's callback. */
        void onAppConnects(BluetoothGatt g) {
            gatt = g;
            ShadowBluetoothGatt sg = shadowOf(g);
            sg.addDiscoverableService(service);
            sg.allowCharacteristicNotification(tx);
            app = sg.getGattCallback();
            sg.setGattCallback(new BluetoothGattCallback() {
                public void onConnectionStateChange(BluetoothGatt g, int s, int n) { app.onConnectionStateChange(g, s, n); }
                public void onServicesDiscovered(BluetoothGatt g, int s) { app.onServicesDiscovered(g, s); }
                public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int s) { app.onDescriptorWrite(g, d, s); }
                public void onMtuChanged(BluetoothGatt g, int m, int s) { mtu = m; app.onMtuChanged(g, m, s); }
                public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int s) {
                    app.onCharacteristicWrite(g, c, s);
                    received(c.getValue());
                }
            });
            new Handler(Looper.getMainLooper()).post(() -> sg.notifyConnection(MAC));
        }

        void received(byte[] chunk) {
            in.write(chunk, 0, chunk.length);
            byte[] b = in.toByteArray();
            if (b.length < 4) return;
            int len = ((b[1] & 0xFF) << 8) | (b[2] & 0xFF);
            if (b.length < len + 4) return;
            in.reset();
            assertEquals("checksum", sum(b, len + 3), b[len + 3]);
            handle(b[0], Arrays.copyOfRange(b, 3, 3 + len));
        }

        void handle(byte cmd, byte[] p) {
            commands.add(cmd);
            switch (cmd) {
                case 0x10:
                    random = new String(p, StandardCharsets.UTF_8);
                    notifyApp(cmd, concat(new byte[]{0}, cipher(random)));
                    break;
                case 0x11:
                    authed = KEY.equals(new String(p, StandardCharsets.UTF_8));
                    notifyApp(cmd, new byte[]{(byte) (authed ? 0 : 1)});
                    break;
                case (byte) 0x81:
                    if (!authed) {
                        notifyApp(cmd, new byte[]{1});
                        break;
                    }
                    notifyApp(cmd, concat(new byte[]{0}, p));
                    notifyApp((byte) 0x03, concat(new byte[]{0}, p));
                    break;
                default:
                    notifyApp(cmd, new byte[]{(byte) 0xEE});
            }
        }

        void notifyApp(byte cmd, byte[] payload) {
            byte[] f = new byte[payload.length + 4];
            f[0] = cmd;
            f[1] = (byte) (payload.length >> 8);
            f[2] = (byte) payload.length;
            System.arraycopy(payload, 0, f, 3, payload.length);
            f[f.length - 1] = sum(f, f.length - 1);
            for (int i = 0; i < f.length; i += mtu - 3) {
                app.onCharacteristicChanged(gatt, tx, Arrays.copyOfRange(f, i, Math.min(f.length, i + mtu - 3)));
            }
        }

        static byte sum(byte[] b, int n) {
            int s = 0;
            for (int i = 0; i < n; i++) s += b[i] & 0xFF;
            return (byte) s;
        }

        static byte[] concat(byte[] a, byte[] b) {
            byte[] r = Arrays.copyOf(a, a.length + b.length);
            System.arraycopy(b, 0, r, a.length, b.length);
            return r;
        }
    }
}
