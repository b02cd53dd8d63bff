package cc.lormerel.lib.netconfig;

/**
 * Progress of one XJWifiConfig session, on the main thread: the device reached the network
 * (its app_notify), then the device's add_device answer with its id, or a failure.
 */
public interface WifiConfigCallback {
    void connectSucceed();

    /**
     * deviceId is data.device_id of the device's add_device answer.
     */
    void onSucceed(String deviceId);

    void onFailed(int code);
}
