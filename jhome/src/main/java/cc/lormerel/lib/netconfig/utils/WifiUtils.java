package cc.lormerel.lib.netconfig.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * The Wi-Fi network the phone is on. Both read "" when Wi-Fi is off or the system hides the
 * network (no location permission).
 */
public class WifiUtils {
    /**
     * What the system reports when it hides the network name.
     */
    private static final String UNKNOWN_SSID = "<unknown ssid>";
    /**
     * The placeholder BSSID the system reports when it hides the access point.
     */
    private static final String NO_BSSID = "02:00:00:00:00:00";

    /**
     * SSID without the quotes the system adds, e.g. "Home" for "\"Home\"".
     */
    public static String getWifiConnectedSsid(Context context) {
        WifiInfo info = connectionInfo(context);
        if (info == null || info.getSSID() == null) {
            return "";
        }
        String ssid = info.getSSID();
        if (UNKNOWN_SSID.equals(ssid)) {
            return "";
        }
        // length >= 2 keeps a lone quote from being cut; an SSID the system gives without quotes
        // is returned unchanged.
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    public static String getWifiConnectedBssid(Context context) {
        WifiInfo info = connectionInfo(context);
        if (info == null || info.getBSSID() == null || NO_BSSID.equals(info.getBSSID())) {
            return "";
        }
        return info.getBSSID();
    }

    private static WifiInfo connectionInfo(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi off reads as no connection, not the last known one.
        if (wifiManager == null || !wifiManager.isWifiEnabled()) {
            return null;
        }
        return wifiManager.getConnectionInfo();
    }
}
