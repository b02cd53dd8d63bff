/*
 * Receives the final success or failure of a WifiConfig provisioning run.
 */
package cc.lormerel.iotkit.wifi;

public interface WifiConfigCallback {

    /**
     * 配网成功回调
     */
    void connectSucceed();

    /**
     * 配网失败回调
     */
    void connectFailed();

}
