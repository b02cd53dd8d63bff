/*
 * Declares local settings storage for the token, two user ids, phone and password, and location,
 * plus generic string access and a wipe.
 */
package cc.lormerel.tuogan.data.prefs;

/**
 * <p>描述：本地配置管理接口</p>
 */
public interface IPreferencesHelper {

    void removeAll();
    /**
     * 获取token
     *
     * @return String 获取到的token值
     */
    String getToken();

    /**
     * Generic access under caller-chosen keys, alongside the named accessors.
     */
    void putString(String key, String value);

    String getString(String key);

    /**
     * 缓存token
     *
     * @param token token的值
     */
    void putToken(String token);

    String getXJUserId();

    void putXJUserId(String xj_user_id);
    String getUserId();

    void putUserId(String user_id);

    String getPhone();

    String getPassword();

    void putPhonePassword(String phone, String password);

    void putUserLocation(String location);
}
