/*
 * Puts a Bluetooth device within the phone's reach. The constructor turns Bluetooth on, builds one
 * scan result from the device's manufacturer data, and routes connections to the device's address
 * into connected. on restarts the repeating advertise task on the main looper. connected publishes
 * the service, hands the device a notify consumer, and wraps the app's GATT callback so that
 * writes reach the device and MTU changes resize the notified pieces.
 */
package com.gartara.jhome.activity.ble;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import cc.lormerel.lib.ble.XJBleManager;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Consumer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import stub.jhome.BleDeviceStandIn;

/**
 * A Bluetooth device stand-in (stub.jhome.BleDeviceStandIn) within the phone's reach, on
 * Robolectric's Bluetooth shadows: while on, it advertises to the running scans every 200 ms (of
 * the main looper's clock), and it takes the app's GATT connections: one service with a write and
 * a notify characteristic, the app's writes handed to the device, its answers and reports notified
 * in pieces of the link's MTU less 3.
 */
public class Nearby {
    private final BleDeviceStandIn device;
    private final BluetoothAdapter adapter;
    private final ScanResult advert;
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Read by advertise, connected and the wrapped write callback. Switching off ends advertising
     * at the next run, refuses new connections and stops answers to writes, but does not close a
     * link already made.
     */
    private boolean on;
    private final Runnable advertise = new Runnable() {
        @Override
        public void run() {
            if (!on) {
                return;
            }
            // Copies the callback list, so a callback that stops or starts a scan while handling
            // the result cannot change the list being iterated.
            for (ScanCallback scan : new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks())) {
                scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advert);
            }
            // Reposts itself, so advertising repeats until a run finds on false.
            main.postDelayed(this, 200);
        }
    };

    /**
     * The device, on, and the phone's Bluetooth on.
     */
    public Nearby(BleDeviceStandIn device) {
        this.device = device;
        adapter = bluetoothOn();
        BluetoothDevice bt = adapter.getRemoteDevice(device.mac);
        // Every GATT connection the app opens to this address goes to connected instead of a real
        // link.
        shadowOf(bt).setGattConnectionInterceptor(this::connected);
        byte[] data = device.manufacturerData();
        ByteArrayOutputStream ad = new ByteArrayOutputStream();
        // The first byte counts the three bytes written after it plus the data, so 10 bytes of
        // data give 13.
        ad.write(data.length + 3);
        ad.write(0xFF);
        ad.write(0xFF);
        ad.write(0xFF);
        ad.write(data, 0, data.length);
        // RSSI -50 and timestamp 0. The same result object is delivered on every advertising run.
        advert = new ScanResult(bt, ScanRecord.parseFromBytes(ad.toByteArray()), -50, 0);
        on(true);
    }

    /**
     * Turns the phone's Bluetooth on, with the app's permissions to scan and connect.
     */
    public static BluetoothAdapter bluetoothOn() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        return adapter;
    }

    /**
     * Switched off it neither advertises nor answers.
     */
    public void on(boolean on) {
        this.on = on;
        // Removing first keeps a single advertise chain, because two calls to on would otherwise
        // double the rate. The post also runs when switching off, and that run then ends the
        // chain.
        main.removeCallbacks(advertise);
        main.post(advertise);
    }

    private void connected(BluetoothGatt gatt) {
        // While off, the link is never set up and the app gets no connection callback.
        if (!on) {
            return;
        }
        BluetoothGattService service = new BluetoothGattService(XJBleManager.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic rx = new BluetoothGattCharacteristic(XJBleManager.WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic tx = new BluetoothGattCharacteristic(XJBleManager.NOTIFY_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        tx.addDescriptor(new BluetoothGattDescriptor(XJBleManager.CCCD_UUID, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(rx);
        service.addCharacteristic(tx);
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(tx);
        // Takes the app's callback before it is replaced below, so the wrapper can forward to it
        // and the notify consumer can call it directly.
        BluetoothGattCallback app = shadow.getGattCallback();
        // A one-element array, so the lambdas can both change and read the MTU. It starts at 23
        // until onMtuChanged reports another size.
        int[] mtu = {23};
        Consumer<byte[]> notify = frame -> {
            // Each piece holds at most mtu - 3 bytes: a 45-byte frame at MTU 23 goes out as 20, 20
            // and 5 bytes.
            for (int i = 0; i < frame.length; i += mtu[0] - 3) {
                app.onCharacteristicChanged(gatt, tx, Arrays.copyOfRange(frame, i, Math.min(frame.length, i + mtu[0] - 3)));
            }
        };
        device.connected(notify);
        // The wrapper forwards the five events the app handles. Notifications skip it and go
        // straight to the app's callback.
        shadow.setGattCallback(new BluetoothGattCallback() {
            public void onConnectionStateChange(BluetoothGatt g, int s, int n) { app.onConnectionStateChange(g, s, n); }
            public void onServicesDiscovered(BluetoothGatt g, int s) { app.onServicesDiscovered(g, s); }
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int s) { app.onDescriptorWrite(g, d, s); }
            // The MTU is stored before the event is forwarded, so any frame notified while the app
            // handles it already uses the new size.
            public void onMtuChanged(BluetoothGatt g, int m, int s) { mtu[0] = m; app.onMtuChanged(g, m, s); }

            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int s) {
                // The app learns its write finished before the device's answer frames are
                // notified.
                app.onCharacteristicWrite(g, c, s);
                if (!on) {
                    return;
                }
                // Each frame the device returns for the written bytes is notified in pieces. If
                // none are returned, nothing is sent.
                device.written(c.getValue()).forEach(notify);
            }
        });
        // Posted, so the connection state reaches the app on the main looper after this
        // interceptor has returned.
        main.post(() -> shadow.notifyConnection(device.mac));
    }
}
