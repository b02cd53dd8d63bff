package cc.lormerel.iotkit.account;

import android.content.Context;

/**
 * Superseded by IotKitAccountConfig2, which drops login and logout so the host app handles sign-in
 * itself and only reports who is signed in.
 */
@Deprecated
public interface IotKitAccountConfig {

    /**
     * 接口唯一获取方式，从relationId唯一标识用户
     * @return String relationId
     */
    String getXJUserId();

    /**
     * 登录调用 如果登录带入参
     * @param context context
     * @param o 登录入参
     * @param iotKitAccountCallback 回调接口
     */
    void login(Context context, Object o, IotKitAccountCallback iotKitAccountCallback);

    /**
     * 登出调用
     * @param iotKitAccountCallback 登出成功或失败后回调接口
     */
    void logout(IotKitAccountCallback iotKitAccountCallback);

    /**
     * 用户是否已经登录
     * @return boolean 是否已登录
     */
    boolean isLogin();

    /**
     * 开发者key，必填
     * @return String develop key
     */
    String getDevelopKey();

    /**
     * 开发者secret，必填
     * @return String develop secret
     */
    String getDevelopSecret();

    /**
     * context
     * @return Context
     */
    Context getApplicationContext();

    /**
     * 用户来源，必填
     * @return String
     */
    String getAppSource();
}
