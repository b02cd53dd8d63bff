package cc.lormerel.iotkit.account;

/**
 * 用户登录登出回调接口
 */

public interface IotKitAccountCallback {

    /**
     * 回调接口调用
     * @param isSuccessful 是否成功
     * @param msg 结果信息
     */
    void onCompleted(boolean isSuccessful, String msg);
}
