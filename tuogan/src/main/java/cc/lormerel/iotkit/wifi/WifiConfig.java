/*
 * Starts and stops Wi-Fi provisioning on SmartConfig, EasyLink or SmartLink, chosen by a vendor or
 * config-type string, and reports the outcome through one WifiConfigCallback. Each start method
 * stores the callback, stops any running session, and then starts the chosen backend with the SSID
 * and password. SmartConfig and EasyLink results arrive through the two inner adapters, which read
 * the shared mCallback at the moment a result is delivered.
 */
package cc.lormerel.iotkit.wifi;

import android.content.Context;

import cc.lormerel.iotkit.wifi.smartconfig.SmartConfig;
import cc.lormerel.iotkit.wifi.smartconfig.SmartConfigCallback;

import com.espressif.iot.esptouch.IEsptouchResult;
import com.orhanobut.logger.Logger;
import com.lormerel.smartlink.SmartLinkUtil;

import io.fogcloud.sdk.easylink.api.EasylinkP2P;
import io.fogcloud.sdk.easylink.helper.EasyLinkCallBack;
import io.fogcloud.sdk.easylink.helper.EasyLinkParams;

import java.util.List;

public class WifiConfig {

    private SmartConfig mSmartConfig;
    private EasylinkP2P mEasyLink;
    private WifiConfigCallback mCallback;

    /**
     * Maps the SmartConfig outcome onto the shared callback and ignores the result list; if no
     * callback was given, nothing is reported.
     */
    private SmartConfigCallback smartConfigCallback = new SmartConfigCallback() {
        @Override
        public void onSucceed(List<IEsptouchResult> result) {
            Logger.i("smartconfig onSuccess");
            if (mCallback != null) {
                mCallback.connectSucceed();
            }
        }

        @Override
        public void onFailed(List<IEsptouchResult> result) {
            Logger.e("smartconfig onFailure");
            if (mCallback != null) {
                mCallback.connectFailed();
            }
        }
    };
    /**
     * Does the same mapping for EasyLink, where the code and message are only logged; this
     * instance is also passed to stopEasyLink.
     */
    private EasyLinkCallBack easyLinkCallBack = new EasyLinkCallBack() {
        @Override
        public void onSuccess(int code, String message) {
            Logger.i("easylink onSuccess,code:" + code + ",message:" + message);
            if (mCallback != null) {
                mCallback.connectSucceed();
            }
        }

        @Override
        public void onFailure(int code, String message) {
            Logger.e("easylink onFailure");
            if (mCallback != null) {
                mCallback.connectFailed();
            }
        }
    };

    /**
     * 启动配网
     */
    @Deprecated

    public void startWifiConfig(Context context, String wifiVendor, String ssid, String password, WifiConfigCallback callback) {

        // This is set before stopping, and because the adapters read mCallback on delivery, every
        // later result goes to this callback.
        mCallback = callback;

        stopWifiConfig();

        // VENDOR_ESPRESSIF starts SmartConfig and VENDOR_SMARTCONFIG starts EasyLink; any other
        // value only logs, starts nothing and never calls back.
        if (WifiSetupInfo.VENDOR_ESPRESSIF.equals(wifiVendor)) {
            startSmartConfig(context, ssid, password);
        } else if (WifiSetupInfo.VENDOR_SMARTCONFIG.equals(wifiVendor)) {
            startEasyLink(context, ssid, password);
        } else {
            Logger.e("芯片不支持！");
        }

    }

    public void startWifiConfig2(Context context, String configType, String ssid, String password, WifiConfigCallback callback) {

        mCallback = callback;

        stopWifiConfig();

        // configType must not be null, since a switch on a null String throws
        // NullPointerException; AWS runs EasyLink, while SMARTLINK_V1 and every unmatched value
        // run SmartLink.
        switch (configType) {
            case WifiSetupInfo.SMARTCONFIG:
                startSmartConfig(context, ssid, password);
                break;
            case WifiSetupInfo.AWS:
                startEasyLink(context, ssid, password);
                break;
            case WifiSetupInfo.SMARTLINK_V1:
                startSmartLink(ssid, password);
                break;
            default:
                startSmartLink(ssid, password);
                break;
        }

    }

    /**
     * SmartLink配网启动
     *
     * @param ssid
     * @param password
     */
    private void startSmartLink(String ssid, String password) {

        // No listener is attached here, so this path never calls connectSucceed or connectFailed.
        SmartLinkUtil.start(ssid, password);

        Logger.d("start smartlink");

    }

    /**
     * EasyLink配网启动
     *
     * @param context
     * @param ssid
     * @param password
     */
    private void startEasyLink(Context context, String ssid, String password) {

        EasyLinkParams params = new EasyLinkParams();
        params.ssid = ssid;
        params.password = password;
        mEasyLink = new EasylinkP2P(context);
        mEasyLink.startEasyLink(params, easyLinkCallBack);

        Logger.d("start easylink");

    }

    /**
     * SmartConfig配网启动
     *
     * @param context
     * @param ssid
     * @param password
     */
    private void startSmartConfig(Context context, String ssid, String password) {

        mSmartConfig = new SmartConfig(context);
        mSmartConfig.setSmartConfigListener(smartConfigCallback);
        // Zero is the expected result count, and EsptouchAsyncTask parses it back from its decimal
        // text.
        mSmartConfig.execute(ssid, password, 0);

        Logger.d("start smartconfig");

    }

    /**
     * 停止配网
     */
    public void stopWifiConfig() {

        // SmartLink is stopped on every call, while the other two are stopped only once an
        // instance exists, and the fields keep that instance afterwards.
        SmartLinkUtil.stop();

        if (mEasyLink != null) {
            mEasyLink.stopEasyLink(easyLinkCallBack);
            Logger.d("stop easylink");
        }
        if (mSmartConfig != null) {
            mSmartConfig.cancel();
            Logger.d("stop smartconfig");
        }

    }

}
