package cc.lormerel.lib.ble.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cc.lormerel.lib.ble.BleDevice;
import cc.lormerel.lib.ble.callback.IBleScanCallback;
import cc.lormerel.lib.ble.utils.BleLog;
import cc.lormerel.lib.ble.utils.Utils;

/**
 * One BLE scan at a time, ended by stop() or after SCAN_TIMEOUT_MS. Keeps only adverts with
 * this protocol's manufacturer data (layout in XJBleManager). Main thread only.
 */
public class BleScanner {
    public static final long SCAN_TIMEOUT_MS = 10_000;
    /** Bluetooth SIG company id 0xFFFF, the one reserved for unassigned/test use. */
    public static final int COMPANY_ID = 0xFFFF;
    private static final int LAYOUT_VERSION = 1;
    private static final int FLAG_NEED_AUTH = 0x01;

    private static final BleScanner INSTANCE = new BleScanner();

    /** Alias product keys (the app's tpProductKey list) to product keys; set by the app. */
    public Map<Object, Object> productMap = new HashMap<>();

    private BleScanState state = BleScanState.STATE_IDLE;
    private BluetoothLeScanner scanner;
    private IBleScanCallback callback;
    private final Map<String, BleDevice> found = new LinkedHashMap<>();
    /** Every device seen since start, by MAC, for XJBleManager.connect(mac). */
    private final Map<String, BleDevice> seen = new HashMap<>();

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            Utils.mainHandler().post(() -> onResult(result));
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult r : results) onScanResult(0, r);
        }

        @Override
        public void onScanFailed(int errorCode) {
            Utils.mainHandler().post(() -> {
                IBleScanCallback cb = callback;
                stop();
                if (cb != null) cb.onScanFailed(errorCode);
            });
        }
    };

    private final Runnable timeout = () -> {
        IBleScanCallback cb = callback;
        List<BleDevice> list = new ArrayList<>(found.values());
        stop();
        if (cb != null) cb.onScanFinished(list);
    };

    public static BleScanner getInstance() {
        return INSTANCE;
    }

    public BleScanState getState() {
        return state;
    }

    public BleDevice getSeen(String mac) {
        return mac == null ? null : seen.get(mac.toUpperCase());
    }

    public void start(BluetoothAdapter adapter, IBleScanCallback cb) {
        stop();
        BluetoothLeScanner s = adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
        if (s == null) {
            cb.onScanStarted(false);
            return;
        }
        scanner = s;
        callback = cb;
        state = BleScanState.STATE_SCANNING;
        found.clear();
        ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        try {
            // No filters: some stacks drop manufacturer filters; adverts are checked in onResult.
            s.startScan(null, settings, scanCallback);
        } catch (RuntimeException e) {
            // SecurityException without the scan permission, IllegalStateException when BT is off.
            BleLog.e("startScan: " + e);
            scanner = null;
            callback = null;
            state = BleScanState.STATE_IDLE;
            cb.onScanStarted(false);
            return;
        }
        Utils.mainHandler().postDelayed(timeout, SCAN_TIMEOUT_MS);
        cb.onScanStarted(true);
    }

    public void stop() {
        if (state != BleScanState.STATE_SCANNING) return;
        Utils.mainHandler().removeCallbacks(timeout);
        try {
            scanner.stopScan(scanCallback);
        } catch (RuntimeException e) {
            BleLog.e("stopScan: " + e);
        }
        scanner = null;
        callback = null;
        state = BleScanState.STATE_IDLE;
    }

    private void onResult(ScanResult r) {
        if (state != BleScanState.STATE_SCANNING) return;
        ScanRecord record = r.getScanRecord();
        BleDevice.ManufacturerData md = record == null ? null
                : parse(record.getManufacturerSpecificData(COMPANY_ID));
        String mac = r.getDevice().getAddress();
        if (md == null || found.containsKey(mac)) return;
        BleDevice device = new BleDevice(r.getDevice(), r.getRssi(), md);
        found.put(mac, device);
        seen.put(mac.toUpperCase(), device);
        callback.onLeDeviceScanned(device);
    }

    /** version(1)=1, flags(1) bit0 needAuth, pidLen(1), pid(ASCII), did(ASCII, the rest) */
    private BleDevice.ManufacturerData parse(byte[] d) {
        if (d == null || d.length < 3 || d[0] != LAYOUT_VERSION) return null;
        int pidLen = d[2] & 0xFF;
        if (3 + pidLen >= d.length) return null;
        String pid = new String(d, 3, pidLen, StandardCharsets.US_ASCII);
        String did = new String(d, 3 + pidLen, d.length - 3 - pidLen, StandardCharsets.US_ASCII);
        Object mapped = productMap == null ? null : productMap.get(pid);
        if (mapped != null) pid = String.valueOf(mapped);
        return new BleDevice.ManufacturerData(pid, did, (d[1] & FLAG_NEED_AUTH) != 0);
    }
}
