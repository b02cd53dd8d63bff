package cc.lormerel.iotkit.wifi.smartconfig;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Reads the Wi-Fi network the phone is connected to.
 */
public class EspWifiHelper {
    private final WifiManager mWifiManager;

    public EspWifiHelper(Context context) {
        // The application context is used so the helper does not keep an activity alive.
        mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * The connected network's name without the quotes the system puts around it, or "" when not
     * connected.
     */
    public String getWifiConnectedSsid() {
        WifiInfo info = mWifiManager.getConnectionInfo();
        if (info == null || info.getSSID() == null || WifiManager.UNKNOWN_SSID.equals(info.getSSID())) {
            return "";
        }
        String ssid = info.getSSID();
        // Quotes are stripped only when both ends carry one. The length check keeps a lone quote
        // from becoming substring(1, 0), which throws. For example, "Home" in quotes becomes Home.
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
