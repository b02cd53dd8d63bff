/*
 * Builds Esptouch inputs from the SSID, the password and the phone's current BSSID, and runs them
 * in a new EsptouchAsyncTask. The listener must be set before execute, because it is copied into
 * the task at that moment, and cancel reaches only the task from the latest execute.
 */
package cc.lormerel.iotkit.wifi.smartconfig;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.espressif.iot.esptouch.util.ByteUtil;

public class SmartConfig {

    private Context mContext;
    private EsptouchAsyncTask mEsptouchAsyncTask;
    private SmartConfigCallback mCallback;

    public SmartConfig(Context context) {
        mContext = context;
        init();
    }

    public void execute(String wifiSsid, String wifiPassword, int taskResultCount) {

        byte[] apSsid = ByteUtil.getBytesByString(wifiSsid);
        // The BSSID of the connected access point is passed in the bssid slot of the task parameters.
        WifiManager wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        byte[] apBssid = parseBssid(wifiManager.getConnectionInfo().getBSSID());
        byte[] apPassword = ByteUtil.getBytesByString(wifiPassword);
        // The count is sent as decimal text, so 0 becomes the bytes of "0".
        byte[] taskResultCountStr = ByteUtil.getBytesByString(String.valueOf(taskResultCount));

        mEsptouchAsyncTask = new EsptouchAsyncTask(mContext);
        mEsptouchAsyncTask.setOnConfigListener(mCallback);
        mEsptouchAsyncTask.execute(apSsid, apBssid, apPassword, taskResultCountStr);

    }

    public void setSmartConfigListener(SmartConfigCallback callback) {
        mCallback = callback;
    }

    public void cancel() {
        if (mEsptouchAsyncTask != null) {
            mEsptouchAsyncTask.cancel();
        }
    }

    /**
     * Delegates to EspWifiHelper.getWifiConnectedSsid.
     */
    public static String getApSsid(Context activity){

        EspWifiHelper espWifiHelper = new EspWifiHelper(activity);

        return espWifiHelper.getWifiConnectedSsid();

    }


    private void init() {
    }

    private static byte[] parseBssid(String bssid) {
        // null while the phone is on no network
        if (bssid == null) {
            return new byte[0];
        }
        // Each colon-separated hex pair becomes one byte, so "1a:2b:ff" gives {26, 43, -1} because
        // 255 casts to -1; a part that is not hex throws NumberFormatException.
        String[] parts = bssid.split(":");
        byte[] result = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) {
            result[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return result;
    }

}
