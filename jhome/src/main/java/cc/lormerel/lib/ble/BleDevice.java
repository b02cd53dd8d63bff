package cc.lormerel.lib.ble;

import android.bluetooth.BluetoothDevice;

/** A device found by a scan: its Bluetooth handle and its parsed manufacturer data. */
public class BleDevice {
    /** Platform tag the cloud bind expects for devices speaking this protocol. */
    public static final String PLATFORM = "xj";

    private final BluetoothDevice device;
    private final int rssi;
    private final ManufacturerData manufacturerData;
    /**
     * This is the only mutable field. The auth worker sets it, and getToken reads it on that same
     * worker inside onAuthSuccess.
     */
    private String random;

    public BleDevice(BluetoothDevice device, int rssi, ManufacturerData manufacturerData) {
        this.device = device;
        this.rssi = rssi;
        this.manufacturerData = manufacturerData;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    /**
     * This is the MAC that connect(String) and isConnected compare against, ignoring letter case.
     */
    public String getMac() {
        return device.getAddress();
    }

    public String getPlatform() {
        return PLATFORM;
    }

    public ManufacturerData getManufacturerData() {
        return manufacturerData;
    }

    /** The cloud's random for this device (set by the auth, or by the app before getToken). */
    public String getRandom() {
        return random;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    @Override
    public String toString() {
        // rssi is kept from the scan but appears only here, in the log text.
        return "BleDevice{mac=" + getMac() + ", rssi=" + rssi + ", pid=" + manufacturerData.pid
                + ", did=" + manufacturerData.did + ", needAuth=" + manufacturerData.needAuth + '}';
    }

    /** What the advert's manufacturer data says (layout in XJBleManager). */
    public static class ManufacturerData {
        private final String pid;
        private final String did;
        private final boolean needAuth;

        public ManufacturerData(String pid, String did, boolean needAuth) {
            this.pid = pid;
            this.did = did;
            this.needAuth = needAuth;
        }

        /** Product key, after BleScanner.productMap has mapped an alias key. */
        public String getPid() {
            return pid;
        }

        public String getDid() {
            return did;
        }

        public boolean isNeedAuth() {
            return needAuth;
        }
    }
}
