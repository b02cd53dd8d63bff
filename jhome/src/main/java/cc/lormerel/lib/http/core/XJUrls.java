/*
 * Holds the server paths for auth, device, product, scene, OTA and log endpoints; each starts with
 * "/" and has no host, and HttpClient turns the login and refresh paths into full URLs with
 * UrlUtils. getUrl rewrites a path for use without a login: when the caller marks it offline and
 * no user is logged in, "offlineApp" is inserted as its second segment.
 */
package cc.lormerel.lib.http.core;

import cc.lormerel.lib.http.XJApiManager;

import java.util.ArrayList;
import java.util.Arrays;

public class XJUrls {

    //user部分
    public static final String AUTH_REGISTER_PHONE = "/authserver/auth/registerByPhone"; //注册手机号
    public static final String AUTH_REGISTER_EMAIL = "/authserver/auth/register"; //注册邮箱
    public static final String AUTH_SMS_CODE = "/authserver/auth/smscode"; //发送验证码
    /**
     * HttpClient.init builds the login URL from this path, and the interceptor saves the token,
     * user UUID and user secret from answers at exactly that URL.
     */
    public static final String AUTH_LOGIN = "/authserver/auth/login"; //登录认证
    public static final String AUTH_EMAIL_CODE = "/authserver/auth/emailcode";//邮箱验证码
    public static final String AUTH_UPDATE_PASS = "/authserver/auth/updatepass";//重置密码
    /**
     * Also the target of HttpInterceptor.refreshToken; answers at this URL replace the stored
     * token.
     */
    public static final String REFRESH_TOKEN = "/authserver/auth/resettoken";//刷新token
    public static final String UPDATE_INFO = "/authserver/users/updateinfo";//更新个人信息
    public static final String USER_INFO = "/authserver/users/info";//查询用户信息
    public static final String ACCOUNT_DELETE = "/authserver/users/off";//注销账号
    public static final String LOGIN_OUT = "/authserver/users/logout"; //注销登录

    // App获取设备列表
    public static final String DEVICE_LIST = "/appapi/iot/userdevice";

    // *获取本号拥有的所有的产品
    public static final String PRODUCT_LIST = "/appapi/product/page";

    // *获取当前用户已配置的设备列表
    public static final String USER_DEVICE = "/appapi/iot/userdevice";

    // *获取App开发者添加的产品类别+添加的产品
    public static final String PRODUCT_CATEGORY = "/appapi/product/category";

    // *获取指定产品详细信息
    public static final String PRODUCT_INFO = "/appapi/product/info";

    // * 设备配网 Token获取
    public static final String GET_TOKEN = "/appapi/iot/getDeviceNetSetToken";


    // * 设备配网随机数获取
    public static final String GET_RANDOM = "/appapi/iot/getDeviceNetSetRandom";

    // *设备绑定
    public static final String DEVICE_BIND = "/appapi/iot/bind";

    // *蓝牙设备绑定Key下发
    public static final String GET_BLE_KEY = "/appapi/iot/deviceBleBindAuthorize";

    // *绑定duer无密设备 单品
    public static final String DEVICE_BIND_SECRET = "/appapi/iot/bindSecret";

    // *设备解绑
    public static final String DEVICE_UNBIND = "/appapi/iot/unbind";

    // *设备修改-修改设备基础信息
    public static final String EDIT_DEVICE = "/appapi/iot/editdevice";

    //场景部分 ////////////////////////////////
    // *获取场景列表
    public static final String USER_SCENE = "/scene/api/scene";

    // *删除场景
    public static final String DEL_SCENE = "/scene/api/scene/del";

    // *创建场景
    public static final String ADD_SCENE = "/scene/api/scene";
    // 场景自动配置
    public static final String MANUAL_AUTO = "/scene/api/scene/auto";


    // * 创建手动执行类型的场景
    public static final String MANUAL_SCENE = "/scene/api/scene/manual";

    // *获取指定设备的所有可联动拷贝
    public static final String DEVICE_ATTR = "/scene/api/scene/device/attr";

    // *获取场景关联设备
    public static final String SCENE_DEVICE = "/scene/api/scene/device";

    // 设备固件升级 OTA 部分 ////////////////////////////////
    public static final String OTA_VERSION = "/iotservice/api/iot/ota/synchronizeOtaVersion";
    public static final String OTA_UPGRADE_DEVICE = "/iotservice/api/iot/ota/upgradeDevice";
    public static final String OTA_PROGRESS = "/iotservice/api/iot/ota/updateOtaProgressById";
    public static final String OTA_VERSION_SAVE = "/iotservice/api/iot/ota/version/save";
    public static final String OTA_VERSION_RESULT = "/iotservice/api/iot/ota/version/result";


    // log部分 ////////////////////////////////
    public static final String UPLOAD_LOG_FILE = "/uploadfile/log";
    public static final String APP_FEEDBACK = "/log/api/appFeedback";


    // 未登录时在路径第二段插入 offlineApp
    public static String getUrl(String url, Boolean offline) {
        // offline is a Boolean, so a null argument throws NullPointerException when it is unboxed.
        if (offline && !XJApiManager.getInstance().isLogin()) {
            // For example "/scene/api/scene" splits into "", "scene", "api", "scene"; inserting at
            // index 2 and rejoining gives "/scene/offlineApp/api/scene". Index 2 counts the empty
            // piece before the leading slash, so a path without one, such as "a/b", becomes
            // "/a/b/offlineApp". A path that splits into fewer than two pieces throws
            // IndexOutOfBoundsException.
            String seg[] = url.split("/");
            ArrayList<String> list = new ArrayList<String>(Arrays.asList(seg));
            list.add(2, "offlineApp");
            StringBuilder builder = new StringBuilder();
            for (String s : list) {
                // Empty pieces are dropped, so the leading empty piece and any doubled slash
                // disappear and each kept piece gets its own "/"; the result starts with "/" and
                // never ends with one.
                if (!s.equals("")) {
                    builder.append("/");
                    builder.append(s);
                }
            }
            return builder.toString();
        } else {
            // When the user is logged in, or the path is not marked offline, it is returned
            // unchanged.
            return url;
        }
    }
}
