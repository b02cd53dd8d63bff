package cc.lormerel.iotkit.wifi;

/**
 * Callbacks for setup progress: provisioning, then joining.
 */
public interface WifiSetupCallback {

    /**
     * 配网成功
     */
    void connectSucceed();

    /**
     * 加入成功回调
     */
    void joinSucceed();

    /**
     * 加入失败回调
     *
     * @param message 错误信息
     */
    void joinFailed(String message);

}
