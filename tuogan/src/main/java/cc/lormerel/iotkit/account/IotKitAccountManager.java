/*
 * Holds the signed-in user's config and developer token in one process-wide instance, and runs the
 * login chain: developer token, then user secret, then MQTT connect, then a device-list fetch that
 * subscribes each device. IotKitDeviceManager's interceptor reads the stored token for every HTTP
 * request. The config supplies the user id that calls add, so init must come before login or any
 * getter.
 */
package cc.lormerel.iotkit.account;

import cc.lormerel.iotkit.bean.http.Device;
import cc.lormerel.iotkit.bean.http.DevelopTokenRes;
import cc.lormerel.iotkit.bean.http.UserSecretRes;
import cc.lormerel.iotkit.http.IotKitApis;
import cc.lormerel.iotkit.http.IotKitDeviceManager;
import cc.lormerel.iotkit.http.IotKitHttpCallback;
import cc.lormerel.iotkit.mqtt.IotKitMqttManager;

import java.util.List;

/**
 * Signs the host app's user in to the device cloud: the developer token for the HTTP calls, then
 * the user's secret, with which the MQTT connection is opened, and then the user's devices'
 * reports are subscribed to. Who the user is comes from the IotKitAccountConfig2 the host app
 * hands to init.
 */
public class IotKitAccountManager {
    private static final IotKitAccountManager sInstance = new IotKitAccountManager();

    private IotKitAccountConfig2 mConfig;
    /**
     * Starts empty and changes only when developToken succeeds; the interceptor reads it per
     * request, so each later request's token header carries the latest value.
     */
    private String mToken = "";

    public static IotKitAccountManager getInstance() {
        return sInstance;
    }

    public void init(IotKitAccountConfig2 config) {
        mConfig = config;
    }

    public String getAppSource() {
        return mConfig.getAppSource();
    }

    public String getUserId() {
        return mConfig.getXJUserId();
    }

    public String getToken() {
        return mToken;
    }

    public void login(IotKitAccountCallback callback) {
        // Without a signed-in host user the chain stops before any network call, and the callback
        // gets false.
        if (!mConfig.isLogin()) {
            completed(callback, false, "not logged in");
            return;
        }
        IotKitApis apis = IotKitDeviceManager.getInstance().getApis();
        apis.developToken(mConfig.getDevelopKey(), mConfig.getDevelopSecret()).enqueue(new IotKitHttpCallback<DevelopTokenRes>() {
            @Override
            public void onSuccess(DevelopTokenRes data) {
                // Stored before userSecret is sent, because that request takes its token header
                // from this field.
                mToken = data.getToken();
                apis.userSecret(getUserId()).enqueue(new IotKitHttpCallback<UserSecretRes>() {
                    @Override
                    public void onSuccess(UserSecretRes secret) {
                        IotKitMqttManager.getInstance().connect(getUserId(), secret.getUserSecret(), (ok, msg) -> {
                            if (ok) {
                                // Fetched only for its side effect: deviceList subscribes every
                                // listed device, so the empty callbacks below need do nothing with
                                // the result.
                                IotKitDeviceManager.getInstance().deviceList(new IotKitHttpCallback<List<Device>>() {
                                    @Override
                                    public void onSuccess(List<Device> devices) {
                                    }

                                    @Override
                                    public void onError(String code, String msg) {
                                    }
                                });
                            }
                            // Runs whether or not MQTT connected, and without waiting for the
                            // device list, so the caller hears the connect result as soon as it is
                            // known.
                            completed(callback, ok, msg);
                        });
                    }

                    @Override
                    public void onError(String code, String msg) {
                        completed(callback, false, msg);
                    }
                });
            }

            @Override
            public void onError(String code, String msg) {
                completed(callback, false, msg);
            }
        });
    }

    /**
     * A null callback is allowed; the result is then dropped.
     */
    private static void completed(IotKitAccountCallback callback, boolean ok, String msg) {
        if (callback != null) {
            callback.onCompleted(ok, msg);
        }
    }
}
