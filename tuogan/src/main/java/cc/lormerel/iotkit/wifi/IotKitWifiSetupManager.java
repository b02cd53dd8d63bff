package cc.lormerel.iotkit.wifi;

import android.content.Context;

import cc.lormerel.iotkit.wifi.smartconfig.EspWifiHelper;

/**
 * Entry point of the Wi-Fi set-up of new devices.
 */
public class IotKitWifiSetupManager {
    private static final IotKitWifiSetupManager sInstance = new IotKitWifiSetupManager();

    public static IotKitWifiSetupManager getInstance() {
        return sInstance;
    }

    /**
     * The name of the Wi-Fi network the phone is on, which the new device will join.
     */
    public String getSsid(Context context) {
        return new EspWifiHelper(context).getWifiConnectedSsid();
    }
}
