package cc.lormerel.iotkit.wifi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cc.lormerel.iotkit.bean.http.DeviceBindRes;
import cc.lormerel.iotkit.http.IotKitDeviceManager;
import cc.lormerel.iotkit.http.IotKitHttpCallback;
import cc.lormerel.iotkit.wifi.smartconfig.EspWifiHelper;

/**
 * Entry point of the Wi-Fi set-up of new devices: hands a device the network, then binds it to the
 * user once it has joined the network and reported to the cloud.
 */
public class IotKitWifiSetupManager {
    private static final IotKitWifiSetupManager sInstance = new IotKitWifiSetupManager();
    /**
     * Wait between bind attempts, counted from each failed answer, not from the request.
     */
    private static final long BIND_RETRY_MS = 1000;

    private final WifiConfig mWifiConfig = new WifiConfig();
    /**
     * Retries are posted to the main thread, where the bind answers also arrive.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The bind attempts of the run in progress, null when none runs.
     */
    private Bind mBind;

    public static IotKitWifiSetupManager getInstance() {
        return sInstance;
    }

    /**
     * The name of the Wi-Fi network the phone is on, which the new device will join.
     */
    public String getSsid(Context context) {
        return new EspWifiHelper(context).getWifiConnectedSsid();
    }

    /**
     * Starts a set-up by the product's method (its config type, else its module vendor's) and tries
     * the bind each second until it succeeds; the callback hears of it on the main thread. A run
     * ends with its success or failure, or with stopWifiSetup, which the caller calls when it has
     * waited long enough (SmartLink never reports a failure).
     */
    public void startWifiSetup(Context context, WifiSetupInfo info, WifiSetupCallback callback) {
        // Stopping first drops the previous run's pending retry; its late answers no longer match
        // mBind and are ignored.
        stopWifiSetup();
        WifiConfigCallback configCallback = new WifiConfigCallback() {
            @Override
            public void connectSucceed() {
                callback.connectSucceed();
            }

            @Override
            public void connectFailed() {
                // Stopped before the caller hears, so no further bind attempt follows the failure.
                stopWifiSetup();
                callback.joinFailed("no device answered");
            }
        };
        if (info.getConfigType() != null) {
            mWifiConfig.startWifiConfig2(context, info.getConfigType(), info.getSsid(), info.getPassword(), configCallback);
        } else {
            mWifiConfig.startWifiConfig(context, info.getWifiVendor(), info.getSsid(), info.getPassword(), configCallback);
        }
        mBind = new Bind(info, callback);
        // The first attempt goes out at once; later ones only after an error.
        mBind.run();
    }

    public void stopWifiSetup() {
        if (mBind != null) {
            mHandler.removeCallbacks(mBind);
            mBind = null;
        }
        mWifiConfig.stopWifiConfig();
    }

    private final class Bind implements Runnable {
        private final WifiSetupInfo mInfo;
        private final WifiSetupCallback mCallback;

        Bind(WifiSetupInfo info, WifiSetupCallback callback) {
            mInfo = info;
            mCallback = callback;
        }

        @Override
        public void run() {
            IotKitDeviceManager.getInstance().deviceBind(mInfo.getProductKey(), mInfo.getSsid(), new IotKitHttpCallback<DeviceBindRes>() {
                @Override
                public void onSuccess(DeviceBindRes data) {
                    // Identity rather than a flag, so answers of a run that was stopped or
                    // replaced meanwhile are ignored.
                    if (mBind == Bind.this) {
                        // Stopping ends the Wi-Fi broadcast and any pending retry before the
                        // caller hears of success.
                        stopWifiSetup();
                        mCallback.joinSucceed();
                    }
                }

                @Override
                public void onError(String code, String msg) {
                    // not joined yet: try again, unless the run was ended meanwhile
                    if (mBind == Bind.this) {
                        // Any error, not only "not joined yet", is retried without limit until a
                        // success or stopWifiSetup.
                        mHandler.postDelayed(Bind.this, BIND_RETRY_MS);
                    }
                }
            });
        }
    }
}
