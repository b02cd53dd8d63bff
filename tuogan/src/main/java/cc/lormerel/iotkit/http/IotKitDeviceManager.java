/*
 * Builds one Retrofit client for the device cloud and wraps its calls, adding the signed-in user's
 * id from IotKitAccountManager to most calls and a developer token header to every call through an
 * OkHttp interceptor. Most methods forward the answer straight to the caller's IotKitHttpCallback.
 * deviceList, acceptDeviceShare, deviceBind and deviceUnbind also keep the MQTT subscriptions in
 * step with the devices bound to the user. Every call is queued asynchronously except
 * upgradeStatus, which blocks.
 */
package cc.lormerel.iotkit.http;

import cc.lormerel.iotkit.IotKit;
import cc.lormerel.iotkit.account.IotKitAccountManager;
import cc.lormerel.iotkit.bean.http.AcceptShareRes;
import cc.lormerel.iotkit.bean.http.BaseCallModel;
import cc.lormerel.iotkit.bean.http.CrontabListInfo;
import cc.lormerel.iotkit.bean.http.Device;
import cc.lormerel.iotkit.bean.http.DeviceBindBody;
import cc.lormerel.iotkit.bean.http.DeviceBindRes;
import cc.lormerel.iotkit.bean.http.DeviceBinders;
import cc.lormerel.iotkit.bean.http.DeviceCrontabAddRes;
import cc.lormerel.iotkit.bean.http.DeviceCrontabDelRes;
import cc.lormerel.iotkit.bean.http.DeviceCrontabStatusRes;
import cc.lormerel.iotkit.bean.http.DeviceInfo;
import cc.lormerel.iotkit.bean.http.DeviceNickRes;
import cc.lormerel.iotkit.bean.http.DeviceShareRes;
import cc.lormerel.iotkit.bean.http.DeviceUnbindRes;
import cc.lormerel.iotkit.bean.http.Product;
import cc.lormerel.iotkit.bean.http.ProductInfo;
import cc.lormerel.iotkit.mqtt.IotKitMqttManager;
import cc.lormerel.tuogan.net.sds.bean.UpgradeInfo;
import cc.lormerel.tuogan.net.sds.bean.UpgradeStatus;

import java.io.IOException;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The device cloud's HTTP calls for the signed-in user: each call adds the user id and delivers
 * its answer to the callback.
 */
public class IotKitDeviceManager {
    /**
     * Created when the class is first loaded, so IotKit's base URL must already be set by then; it
     * is read only once.
     */
    private static final IotKitDeviceManager sInstance = new IotKitDeviceManager();

    private final IotKitApis mApis;

    private IotKitDeviceManager() {
        // The interceptor asks IotKitAccountManager for the token on each request, so a token
        // stored after login reaches calls without rebuilding the client. Connect and read each
        // give up after 20 seconds, after which the callback gets onError with code -1.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("token", IotKitAccountManager.getInstance().getToken()).build()))
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        // Gson maps each answer's JSON into BaseCallModel, which IotKitHttpCallback then unwraps.
        mApis = new Retrofit.Builder()
                .baseUrl(IotKit.getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(IotKitApis.class);
    }

    public static IotKitDeviceManager getInstance() {
        return sInstance;
    }

    /**
     * Raw interface, used by calls that need no user id or subscription handling, such as the
     * login chain.
     */
    public IotKitApis getApis() {
        return mApis;
    }

    /**
     * Read per call, so each call uses whichever account config is current; the account manager
     * must have had init called first.
     */
    private static String userId() {
        return IotKitAccountManager.getInstance().getUserId();
    }

    /**
     * The listed devices' reports are subscribed to before the list is handed on.
     */
    public void deviceList(IotKitHttpCallback<List<Device>> callback) {
        mApis.deviceList(userId()).enqueue(new IotKitHttpCallback<List<Device>>() {
            @Override
            public void onSuccess(List<Device> devices) {
                // A success without data gives null here; it is passed on unchanged and nothing is
                // subscribed.
                if (devices != null) {
                    for (Device device : devices) {
                        IotKitMqttManager.getInstance().subscribe(device.getProductKey(), device.getDeviceId());
                    }
                }
                callback.onSuccess(devices);
            }

            @Override
            public void onError(String code, String msg) {
                callback.onError(code, msg);
            }
        });
    }

    public void acceptDeviceShare(String qrcode, IotKitHttpCallback<AcceptShareRes> callback) {
        // A successful accept adds a device to the user, so the list is refreshed to subscribe it
        // before the caller is told.
        mApis.acceptShare(userId(), qrcode).enqueue(subscribedFirst(callback));
    }

    public void productList(IotKitHttpCallback<List<Product>> callback) {
        // Needs no user id; only the token header goes with it.
        mApis.productList().enqueue(callback);
    }

    public void productInfo(String productKey, IotKitHttpCallback<ProductInfo> callback) {
        mApis.productInfo(productKey).enqueue(callback);
    }

    /**
     * Binds to the user the new device of the product that has joined the Wi-Fi network ssid; the
     * cloud answers an error until such a device has reported to it.
     */
    public void deviceBind(String productKey, String ssid, IotKitHttpCallback<DeviceBindRes> callback) {
        // Wrapped the same way as acceptDeviceShare, so the bound device is subscribed before
        // success is reported; IotKitWifiSetupManager repeats this call each second while it
        // errors.
        mApis.deviceBind(new DeviceBindBody(userId(), productKey, ssid)).enqueue(subscribedFirst(callback));
    }

    /**
     * Hands a success on once the user's devices, the one just bound among them, are subscribed
     * to, so that its reports reach the app.
     */
    private <T> IotKitHttpCallback<T> subscribedFirst(IotKitHttpCallback<T> callback) {
        return new IotKitHttpCallback<T>() {
            @Override
            public void onSuccess(T data) {
                deviceList(new IotKitHttpCallback<List<Device>>() {
                    @Override
                    public void onSuccess(List<Device> devices) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        // A failed refresh still reports the earlier success, since the accept or
                        // bind itself already went through; only the subscription may be missing.
                        callback.onSuccess(data);
                    }
                });
            }

            @Override
            public void onError(String code, String msg) {
                callback.onError(code, msg);
            }
        };
    }

    /**
     * Asks the cloud to share one of the user's devices; the result's qrcode is what the other
     * account scans.
     */
    public void sendDeviceShare(String productKey, String deviceId, IotKitHttpCallback<DeviceShareRes> callback) {
        mApis.share(userId(), productKey, deviceId).enqueue(callback);
    }

    /**
     * Adds a fixed timer: at the times the cron names, the cloud sends cmd (a scene command's JSON)
     * to the device.
     */
    public void deviceCrontabAdd(String deviceId, String cron, String cmd, IotKitHttpCallback<DeviceCrontabAddRes> callback) {
        mApis.deviceCrontabAdd(deviceId, userId(), cron, cmd).enqueue(callback);
    }

    /**
     * Changes the timer scheduleId in place, with the same cron and cmd meaning as
     * deviceCrontabAdd.
     */
    public void deviceCrontabEdit(String scheduleId, String deviceId, String cron, String cmd,
                                  IotKitHttpCallback<DeviceCrontabAddRes> callback) {
        mApis.deviceCrontabEdit(scheduleId, deviceId, userId(), cron, cmd).enqueue(callback);
    }

    public void deviceCrontabStatus(String scheduleId, String deviceId, String status,
                                    IotKitHttpCallback<DeviceCrontabStatusRes> callback) {
        mApis.deviceCrontabStatus(scheduleId, deviceId, userId(), status).enqueue(callback);
    }

    public void deviceCrontabDelete(String scheduleId, String deviceId, IotKitHttpCallback<DeviceCrontabDelRes> callback) {
        mApis.deviceCrontabDelete(scheduleId, deviceId, userId()).enqueue(callback);
    }

    public void deviceCrontabLists(String deviceId, IotKitHttpCallback<List<CrontabListInfo>> callback) {
        mApis.deviceCrontabLists(deviceId, userId()).enqueue(callback);
    }

    public void deviceInfo(String deviceId, IotKitHttpCallback<DeviceInfo> callback) {
        mApis.deviceInfo(deviceId, userId()).enqueue(callback);
    }

    /**
     * Lists the accounts bound to the device; unlike most calls here it sends no user id.
     */
    public void deviceAccountBinders(String deviceId, IotKitHttpCallback<List<DeviceBinders>> callback) {
        mApis.deviceAccountBinders(deviceId).enqueue(callback);
    }

    /**
     * Renames the device for the signed-in user.
     */
    public void deviceNick(String deviceId, String nickname, IotKitHttpCallback<DeviceNickRes> callback) {
        // IotKitApis takes the user and nickname before the device id, unlike the other calls
        // here.
        mApis.deviceNick(userId(), nickname, deviceId).enqueue(callback);
    }

    /**
     * Unbinds the signed-in user himself, so his subscription to the device is dropped too.
     */
    public void deviceUnbind(String productKey, String deviceId, IotKitHttpCallback<DeviceUnbindRes> callback) {
        deviceUnbind(productKey, deviceId, userId(), callback);
    }

    /**
     * Unbinds destUserId from the device; the signed-in user stops getting its reports when it is
     * his own binding.
     */
    public void deviceUnbind(String productKey, String deviceId, String destUserId,
                             IotKitHttpCallback<DeviceUnbindRes> callback) {
        // Only the cloud's success changes subscriptions; on error everything stays as it was.
        mApis.deviceUnbind(destUserId, deviceId).enqueue(new IotKitHttpCallback<DeviceUnbindRes>() {
            @Override
            public void onSuccess(DeviceUnbindRes data) {
                // Unbinding another account leaves the signed-in user's own subscription in place.
                // destUserId must not be null, since equals is called on it.
                if (destUserId.equals(userId())) {
                    IotKitMqttManager.getInstance().unSubscribe(productKey, deviceId, null);
                }
                callback.onSuccess(data);
            }

            @Override
            public void onError(String code, String msg) {
                callback.onError(code, msg);
            }
        });
    }

    public void upgradeInfo(String deviceId, IotKitHttpCallback<UpgradeInfo> callback) {
        mApis.upgradeInfo(deviceId, userId()).enqueue(callback);
    }

    /**
     * The payload is typed as Object, so only success or error matters to the caller.
     */
    public void upgrade(String deviceId, IotKitHttpCallback<Object> callback) {
        mApis.upgrade(deviceId, userId()).enqueue(callback);
    }

    /**
     * Asks for the upgrade's progress and waits for it: the callback is answered on the calling
     * thread before this returns.
     */
    public void upgradeStatus(String deviceId, IotKitHttpCallback<UpgradeStatus> callback) {
        // Built the same way as the queued calls, but run below with execute instead of enqueue.
        Call<BaseCallModel<UpgradeStatus>> call = mApis.upgradeStatus(deviceId, userId());
        try {
            // execute blocks until the answer arrives or a 20-second timeout passes, so this must
            // run off the main thread, where Android forbids network access. The callback's own
            // onResponse then unwraps the body exactly as a queued call would.
            callback.onResponse(call, call.execute());
        } catch (IOException e) {
            callback.onFailure(call, e);
        }
    }
}
