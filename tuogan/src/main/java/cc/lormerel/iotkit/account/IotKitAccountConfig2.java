package cc.lormerel.iotkit.account;

import android.content.Context;

/**
 * Read-only account view: the SDK queries identity and credentials through it and never starts a
 * login or logout.
 */
public interface IotKitAccountConfig2 {

    /**
     * 接口唯一获取方式，从第三方userId唯一标识用户
     * @return String userId
     */
    String getXJUserId();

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
     * 第三方用户来源
     * @return String
     */
    String getAppSource();
}
