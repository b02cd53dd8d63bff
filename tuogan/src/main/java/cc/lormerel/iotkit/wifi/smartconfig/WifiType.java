/*
 * Reports whether the current Wi-Fi connection is on the 5 GHz band by reading its frequency in
 * MHz and testing it against the open range from 4900 to 5900.
 */
package cc.lormerel.iotkit.wifi.smartconfig;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.util.List;

public class WifiType {

    public static boolean isWifi5G(Context context) {
        WifiManager mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
        List<ScanResult> list = mWifiManager.getScanResults();

        int frequency;
        boolean flag = false;
        // API 21 and later read the frequency directly, while older versions take it from the last
        // scan result whose SSID equals the connected one and stay at 0 (not 5G) if none match.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            frequency = wifiInfo.getFrequency();
        } else {
            frequency = 0;
            for (int i = 0; i < list.size(); i++) {
                ScanResult result = list.get(i);
                if (wifiInfo.getSSID().equals(result.SSID)) {
                    frequency = result.frequency;
                }
            }
        }
        // For example, 5180 gives true and 2437 gives false.
        if (frequency > 4900 && frequency < 5900) {
            flag = true;
        }

        return flag;

    }

}
