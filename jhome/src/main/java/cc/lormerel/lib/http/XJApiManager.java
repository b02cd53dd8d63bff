/*
 * Wraps each server endpoint of the app in one method: the method builds a request body or query
 * map, resolves the path through UrlUtils (and, for the OTA and feedback paths, XJUrls.getUrl
 * first), and hands it to the shared HttpClient singleton. Most calls are asynchronous and report
 * through the HttpCallback they are given; the device-pairing and OTA calls use the Sync client
 * methods or pass a null callback, and take no callback themselves. init must run before any
 * request, because it sets up HttpClient and stores the company suffix that the account calls
 * append to user names, phone numbers and emails. Server host choice and login state are read from
 * SharedPrefUtils.
 */
package cc.lormerel.lib.http;

import android.app.Application;
import android.text.TextUtils;

import cc.lormerel.lib.http.core.HttpCallback;
import cc.lormerel.lib.http.core.HttpClient;
import cc.lormerel.lib.http.core.IHttpInterceptor;
import cc.lormerel.lib.http.core.XJUrls;
import cc.lormerel.lib.http.model.DeviceBean;
import cc.lormerel.lib.http.model.DeviceBindBean;
import cc.lormerel.lib.http.model.FeedbackBean;
import cc.lormerel.lib.http.model.SceneEntity;
import cc.lormerel.lib.http.model.UpdateInfoBean;
import cc.lormerel.lib.http.utils.SharedPrefUtils;
import cc.lormerel.lib.http.utils.SignUtil;
import cc.lormerel.lib.http.utils.UrlUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description api集合
 */
public class XJApiManager {
    /**
     * Default server base used by getServerUrl when no host has been stored under the "HTTP_HOST"
     * preference.
     */
    public final static String CN_HTTP_URL = "https://app.cloud-service.example/applicationApi";

    /**
     * Created eagerly when the class loads, so getInstance needs no locking and every caller
     * shares this one object.
     */
    private static final XJApiManager instance = new XJApiManager();

    public static XJApiManager getInstance() {
        return instance;
    }

    private XJApiManager() {

    }

    /**
     * Static, so the values set by init apply to every caller in the process. company holds the
     * raw name with a "[]" prefix added by init.
     */
    public static String company = "";
    public static String appKey = "";
    public static String appSecret = "";

    /**
     * app的初始化
     *
     * @param company              公司名
     * @param httpInterceptor      公共拦截器
     */
    public void init(Application application, String company, String appKey, String appSecret, IHttpInterceptor httpInterceptor) {
        // HttpClient is set up first so that it holds the application and the shared interceptor
        // before any request method below uses it.
        HttpClient.getInstance().init(application, httpInterceptor);
        // The stored value gets a "[]" prefix: init with company "abc" stores "[]abc", and the
        // account calls later append its upper-cased form "[]ABC".
        XJApiManager.company = "[]" + company;
        XJApiManager.appKey = appKey;
        XJApiManager.appSecret = appSecret;
    }

    public static String getCompany() {
        return company;
    }

    /**
     * A non-empty "HTTP_HOST" preference overrides CN_HTTP_URL. The preference is read once for
     * the check and again for the return value.
     */
    public static String getServerUrl() {
        if (!SharedPrefUtils.getString("HTTP_HOST").isEmpty()) {
            return SharedPrefUtils.getString("HTTP_HOST");
        } else {
            return CN_HTTP_URL;
        }
    }


    /**
     * 登录
     */
    public String login(String username, String password, String country, HttpCallback caller) {
        // The body is sent as JSON text through postJson, and the callback receives the answer.
        JsonObject map = new JsonObject();
        // The upper-cased company suffix is appended to the user name. For example, user "tom"
        // with company "abc" is sent as "tom[]ABC".
        map.addProperty("username", username + XJApiManager.getCompany().toUpperCase());
        // The password is not sent as typed. It goes through SignUtil.RSAEncrypt with this fixed
        // string as the second argument. The same call appears in registerByPhone, registerByEmail
        // and resetPwd.
        map.addProperty("password", SignUtil.RSAEncrypt(password, "MFwwDQBQHiXClnxSFFPAGDBEBfVaDDCSWAH681i2KxJKGr1DgHqwG2aTSCkK6wRW0wMn90NoMBE1QXfCaExf1QcHPbLC4SXBTIpGcnI6dJlDgkThkBucOmkOIzRKUL=="));
        // areaCode is left out of the body when country is null or empty.
        if (!TextUtils.isEmpty(country)) {
            map.addProperty("areaCode", country);
        }
        return HttpClient.getInstance().postJson(UrlUtils.assemblePostUrl("/authserver/auth/login"), map.toString(), caller);
    }


    /**
     * 邮箱验证
     */
    public String getEmailCode(String email, String type, HttpCallback caller) {
        // The map becomes query parameters of a GET request built by UrlUtils.assembleGetUrl.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(email)) {
            // The email gets the same company suffix as the user names, and it is omitted entirely
            // when empty.
            map.put("email", email + XJApiManager.getCompany().toUpperCase());
        }
        map.put("type", type);
        // The appKey parameter carries the upper-cased company value (for example "[]ABC"), not
        // the appKey field set by init.
        map.put("appKey", XJApiManager.getCompany().toUpperCase());
        return HttpClient.getInstance().getJson(UrlUtils.assembleGetUrl("/authserver/auth/emailcode", map), caller);
    }

    /**
     * 手机号验证
     */
    public String getPhoneCode(String phoneNum, String countryCode, String type, HttpCallback caller) {
        // This method follows the same pattern as getEmailCode. phoneNum and areaCode are each
        // skipped when empty, while type and appKey are always present.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(phoneNum)) {
            map.put("phoneNum", phoneNum + XJApiManager.getCompany().toUpperCase());
        }
        if (!TextUtils.isEmpty(countryCode)) {
            map.put("areaCode", countryCode);
        }
        map.put("type", type);
        map.put("appKey", XJApiManager.getCompany().toUpperCase());
        return HttpClient.getInstance().getJson(UrlUtils.assembleGetUrl("/authserver/auth/smscode", map), caller);
    }

    /**
     * 手机号注册
     */
    public String registerByPhone(String username, String password, String randomCode, String countryCode, HttpCallback caller) {
        JsonObject map = new JsonObject();
        map.addProperty("username", username + XJApiManager.getCompany().toUpperCase());
        // The password is sent as "password", after the same encryption used by login.
        map.addProperty("password", SignUtil.RSAEncrypt(password, "MFwwDQBQHiXClnxSFFPAGDBEBfVaDDCSWAH681i2KxJKGr1DgHqwG2aTSCkK6wRW0wMn90NoMBE1QXfCaExf1QcHPbLC4SXBTIpGcnI6dJlDgkThkBucOmkOIzRKUL=="));
        map.addProperty("randomCode", randomCode);
        // Unlike login and resetPwd, areaCode is added here without an empty check.
        map.addProperty("areaCode", countryCode);
        return HttpClient.getInstance().postJson(UrlUtils.assemblePostUrl("/authserver/auth/registerByPhone"), map.toString(), caller);
    }

    /**
     * 邮箱注册
     */
    public String registerByEmail(String username, String password, String randomCode, HttpCallback caller) {
        JsonObject map = new JsonObject();
        map.addProperty("username", username + XJApiManager.getCompany().toUpperCase());
        // This endpoint sends no areaCode; only the suffixed name, the encrypted password and
        // randomCode go in the body.
        map.addProperty("password", SignUtil.RSAEncrypt(password, "MFwwDQBQHiXClnxSFFPAGDBEBfVaDDCSWAH681i2KxJKGr1DgHqwG2aTSCkK6wRW0wMn90NoMBE1QXfCaExf1QcHPbLC4SXBTIpGcnI6dJlDgkThkBucOmkOIzRKUL=="));
        map.addProperty("randomCode", randomCode);
        return HttpClient.getInstance().postJson(UrlUtils.assemblePostUrl("/authserver/auth/register"), map.toString(), caller);

    }

    /**
     * 修改密码
     */
    public String resetPwd(String username, String password, String randomCode, String countryCode, HttpCallback caller) {
        JsonObject map = new JsonObject();
        map.addProperty("username", username + XJApiManager.getCompany().toUpperCase());
        // For a password change the encrypted password goes under "newPass", not "password".
        map.addProperty("newPass", SignUtil.RSAEncrypt(password, "MFwwDQBQHiXClnxSFFPAGDBEBfVaDDCSWAH681i2KxJKGr1DgHqwG2aTSCkK6wRW0wMn90NoMBE1QXfCaExf1QcHPbLC4SXBTIpGcnI6dJlDgkThkBucOmkOIzRKUL=="));
        // The verification code is named "code" here, whereas the register calls use "randomCode".
        map.addProperty("code", randomCode);
        if (!TextUtils.isEmpty(countryCode)) {
            map.addProperty("areaCode", countryCode);
        }
        return HttpClient.getInstance().postJson(UrlUtils.assemblePostUrl("/authserver/auth/updatepass"), map.toString(), caller);
    }


    /**
     * 获取设备列表
     */
    public String getDeviceList(HttpCallback caller) {
        // A null map means the GET URL is built without query parameters.
        return HttpClient.getInstance().getJson(UrlUtils.assembleGetUrl("/appapi/iot/userdevice", null), caller);
    }

    /**
     * 设备蓝牙绑定
     */
    public String bleBind(DeviceBindBean deviceBindBean, HttpCallback caller) {
        Gson gson = new Gson();
        String s = gson.toJson(deviceBindBean, DeviceBindBean.class);
        // The flag on the bean decides the endpoint: isAuth true posts to
        // "/appapi/iot/bindSecret", and false posts to "/appapi/iot/bind". The same serialized
        // bean is sent in both cases.
        if (deviceBindBean.isAuth()) {
            return HttpClient.getInstance().postJson(UrlUtils.assemblePostUrl("/appapi/iot/bindSecret"), s, caller);
        } else {
            return HttpClient.getInstance().postJson(UrlUtils.assemblePostUrl("/appapi/iot/bind"), s, caller);
        }
    }

    /**
     * 设备绑定
     */
    public String deviceBind(DeviceBindBean deviceBindBean, HttpCallback caller) {
        Gson gson = new Gson();
        // Serializes the whole bean with Gson and posts it to the plain bind path, with no isAuth
        // branch.
        String s = gson.toJson(deviceBindBean, DeviceBindBean.class);
        return HttpClient.getInstance().postJson(UrlUtils.assemblePostUrl("/appapi/iot/bind"), s, caller);
    }


    /**
     * 获取用户信息
     */
    public String getUserInfo(HttpCallback caller) {
        return HttpClient.getInstance().getJson(UrlUtils.assembleGetUrl("/authserver/users/info", null), caller);
    }

    /**
     * 修改用户信息
     */
    public String updateInfo(UpdateInfoBean updateInfoBean, HttpCallback caller) {
        // The JSON body mirrors the fields of UpdateInfoBean as Gson serializes them.
        Gson gson = new Gson();
        String s = gson.toJson(updateInfoBean, UpdateInfoBean.class);
        return HttpClient.getInstance().postJson(UrlUtils.assemblePostUrl("/authserver/users/updateinfo"), s, caller);
    }

    /**
     * 注销登录
     */
    public String loginOut(HttpCallback caller) {
        return HttpClient.getInstance().getJson(UrlUtils.assembleGetUrl("/authserver/users/logout", null), caller);
    }

    /**
     * 注销账号
     */
    public String deleteAccount(HttpCallback caller) {
        return HttpClient.getInstance().getJson(UrlUtils.assembleGetUrl("/authserver/users/off", null), caller);
    }

    /**
     * 获取设备列表
     */
    public String getUserDeviceList(HttpCallback caller) {
        // Builds the same request as getDeviceList: same path, no parameters.
        return HttpClient.getInstance().getJson(UrlUtils.assembleGetUrl("/appapi/iot/userdevice", null), caller);
    }


    /**
     * 修改设备名称
     */
    public String editDeviceName(DeviceBean entity, HttpCallback caller) {
        // The entire DeviceBean is serialized, so the server receives every field Gson writes, not
        // only the name.
        Gson gson = new Gson();
        String s = gson.toJson(entity, DeviceBean.class);
        return HttpClient.getInstance().postJson(UrlUtils.assemblePostUrl("/appapi/iot/editdevice"), s, caller);
    }


    /**
     * 解除绑定
     */
    public String deviceUnBind(List<String> list, HttpCallback caller) {
        // The list goes out as a bare JSON array; for example, ids "a" and "b" become ["a","b"].
        Gson gson = new Gson();
        String s = gson.toJson(list);
        return HttpClient.getInstance().postJson(UrlUtils.assemblePostUrl("/appapi/iot/unbind"), s, caller);
    }

    /**
     * 获取分类的接口
     */
    public String getCategoryList(HttpCallback caller) {
        return HttpClient.getInstance().getJson(UrlUtils.assembleGetUrl("/appapi/product/category", null), caller);
    }

    /**
     * 获取产品列表
     */
    public String getProductList(String ids, HttpCallback caller) {
        // getProductList and getProductInfo query the same "/appapi/product/page" path and differ
        // only in the parameter they send: "ids" here, "productKey" there.
        Map map = new HashMap<String, Object>();
        map.put("ids", ids);
        return HttpClient.getInstance().getJson(UrlUtils.assembleGetUrl("/appapi/product/page", map), caller);
    }


    /**
     * 获取产品信息
     */
    public String getProductInfo(String productKey, HttpCallback caller) {
        Map map = new HashMap<String, Object>();
        map.put("productKey", productKey);
        return HttpClient.getInstance().getJson(UrlUtils.assembleGetUrl("/appapi/product/page", map), caller);
    }


    /**
     * 获取分类
     */
    public String getProductCategory(HttpCallback caller) {
        // Unlike getCategoryList, which requests the same path, this URL is built with
        // UrlUtils.assembleGetUrl2.
        return HttpClient.getInstance().getJson(UrlUtils.assembleGetUrl2("/appapi/product/category", null), caller);
    }


    /**
     * 获取对应的场景列表
     */
    public String getSceneList(int sceneType, HttpCallback caller) {
        // The int is boxed into the map and becomes the "sceneType" query parameter.
        Map map = new HashMap<String, Object>();
        map.put("sceneType", sceneType);
        return HttpClient.getInstance().getJson(UrlUtils.assembleGetUrl("/scene/api/scene", map), caller);
    }

    /**
     * 获取场景设备的列表
     */
    public String getSceneDeviceList(HttpCallback caller) {
        return HttpClient.getInstance().getJson(UrlUtils.assembleGetUrl("/scene/api/scene/device", null), caller);
    }


    /**
     * 获取场景设备的属性列表
     */
    public String getDeviceAttrList(int type, String productKey, HttpCallback caller) {
        // Both values become query parameters; type is sent as a number and productKey as given.
        Map map = new HashMap<String, Object>();
        map.put("type", type);
        map.put("productKey", productKey);
        return HttpClient.getInstance().getJson(UrlUtils.assembleGetUrl("/scene/api/scene/device/attr", map), caller);
    }


    /**
     * 场景添加
     */
    public String addScene(SceneEntity sceneEntity, HttpCallback caller) {
        // Posting a SceneEntity to the scene path adds a scene, while deleteScene posts to the
        // "/del" sub-path.
        Gson gson = new Gson();
        String s = gson.toJson(sceneEntity, SceneEntity.class);
        return HttpClient.getInstance().postJson(UrlUtils.assemblePostUrl("/scene/api/scene"), s, caller);
    }


    /**
     * 删除场景
     */
    public String deleteScene(List<Integer> list, HttpCallback caller) {
        // Scene ids are sent as a JSON number array; for example, ids 3 and 7 give [3,7].
        Gson gson = new Gson();
        String s = gson.toJson(list);
        return HttpClient.getInstance().postJson(UrlUtils.assemblePostUrl("/scene/api/scene/del"), s, caller);
    }


    /**
     * 手动开启
     */
    public String manualScene(int sceneId, HttpCallback caller) {
        Map map = new HashMap<String, Object>();
        map.put("sceneId", sceneId);
        return HttpClient.getInstance().getJson(UrlUtils.assembleGetUrl("/scene/api/scene/manual", map), caller);
    }

    /**
     * 自动开启场景
     */
    public String manualAuto(int sceneId, int type, HttpCallback caller) {
        // The type argument is sent under the name "open", next to sceneId.
        Map map = new HashMap<String, Object>();
        map.put("sceneId", sceneId);
        map.put("open", type);
        return HttpClient.getInstance().getJson(UrlUtils.assembleGetUrl("/scene/api/scene/auto", map), caller);
    }


//-----------------------------------mqtt设备配网--------------------------------------------------

    /**
     * 设备配网获取随机数
     *
     * @param productId 产品id
     * @param deviceId  设备id
     * @param mac       设备mac
     */
    public String getRandomSync(String productId, String deviceId, String mac) {
        // Begins the pairing calls. Each one takes no callback and hands its body to postJsonSync,
        // returning that call's string to the caller.
        JsonObject map = new JsonObject();
        map.addProperty("productId", productId);
        map.addProperty("deviceId", deviceId);
        map.addProperty("mac", mac);
        return HttpClient.getInstance().postJsonSync(UrlUtils.assemblePostUrl("/appapi/iot/getDeviceNetSetRandom"), map.toString());
    }

    /**
     * 设备蓝牙绑定流程--获取密钥
     *
     * @param cipher    设备发送的密文
     * @param productId 产品id
     * @param deviceId  设备id
     * @param mac       设备mac
     */
    public String getBleKeySync(String cipher, String deviceId, String productId, String mac) {
        JsonObject map = new JsonObject();
        // The cipher is upper-cased before sending, so "ab12" goes out as "AB12". A null cipher
        // throws here. Note the parameter order: deviceId comes before productId, the reverse of
        // getRandomSync.
        map.addProperty("cipher", cipher.toUpperCase());
        map.addProperty("deviceId", deviceId);
        map.addProperty("productId", productId);
        map.addProperty("mac", mac);
        return HttpClient.getInstance().postJsonSync(UrlUtils.assemblePostUrl("/appapi/iot/deviceBleBindAuthorize"), map.toString());
    }


    /**
     * 设备配网获取token
     *
     * @param deviceId  设备id
     * @param productId 产品id
     * @param mac       设备mac
     * @param random    随机数
     */
    public String getTokenSync(String deviceId, String productId, String mac, String random) {
        // The random value sent here is passed in by the caller and sent unchanged.
        JsonObject map = new JsonObject();
        map.addProperty("productId", productId);
        map.addProperty("deviceId", deviceId);
        map.addProperty("mac", mac);
        map.addProperty("random", random);
        return HttpClient.getInstance().postJsonSync(UrlUtils.assemblePostUrl("/appapi/iot/getDeviceNetSetToken"), map.toString());
    }


    /**
     * 设备绑定接口
     *
     * @param token     token
     * @param productId 产品id
     * @param deviceId  设备id
     * @param mac       设备mac
     */
    public String deviceBind(String productId, String deviceId, String mac, String token, HttpCallback caller) {
        // This overload builds its body from four separate strings rather than a DeviceBindBean,
        // and adds the token from the pairing steps.
        JsonObject map = new JsonObject();
        map.addProperty("productId", productId);
        map.addProperty("deviceId", deviceId);
        map.addProperty("mac", mac);
        map.addProperty("token", token);
        // This binding call posts to the bind path, the same path the other deviceBind uses,
        // through the asynchronous postJson with a callback.
        return HttpClient.getInstance().postJson(UrlUtils.assemblePostUrl("/appapi/iot/bind"), map.toString(), caller);
    }

//-----------------------------------------OTA------------------------------------------------------

    /**
     * 同步固件的版本号
     *
     * @param mcuVersion 新版MCU版号
     */
    public String synchronizeOtaVersion(String productKey, String deviceUuid, String mcuVersion, String moduleVersion) {
        JsonObject map = new JsonObject();
        map.addProperty("deviceUuid", deviceUuid);
        map.addProperty("mcuVersion", mcuVersion);
        map.addProperty("moduleVersion", moduleVersion);
        map.addProperty("productKey", productKey);
        // The OTA paths first go through XJUrls.getUrl with false before UrlUtils assembles them,
        // unlike the app and auth paths above.
        return HttpClient.getInstance().postJsonSync(UrlUtils.assemblePostUrl(XJUrls.getUrl("/iotservice/api/iot/ota/synchronizeOtaVersion", false)), map.toString());
    }

    /**
     * 上报升级进度的接口
     *
     * @param status     升级状态
     * @param notifyParm 与升级状态相关的数值
     */
    public String updateOtaProgress(int status, int notifyParm, long taskId) {
        JsonObject map = new JsonObject();
        map.addProperty("status", status);
        // notifyParm is sent under the key "step". taskId is a long here and in upgradeDevice, but
        // an int in reportOtaResult.
        map.addProperty("step", notifyParm);
        map.addProperty("taskId", taskId);
        return HttpClient.getInstance().postJsonSync(UrlUtils.assemblePostUrl(XJUrls.getUrl("/iotservice/api/iot/ota/updateOtaProgressById", false)), map.toString());
    }

    /**
     * 固件升级前上报当前固件版本信息
     *
     * @param deviceId      设备的id，可从设备上获取
     * @param mcuVersion    设备通知上报的mcu升级版本号
     * @param moduleVersion 设备通知上报的wifi升级版本号
     */
    public String updateOtaVersion(String deviceId, String mcuVersion, String moduleVersion) {
        Map<String, Object> map = new HashMap<>();
        map.put("deviceId", deviceId);
        map.put("mcuVersion", mcuVersion);
        map.put("moduleVersion", moduleVersion);
        // With a null callback the outcome is not delivered to any handler, and the path goes
        // straight to assembleGetUrl without XJUrls.getUrl.
        return HttpClient.getInstance().getJson(UrlUtils.assembleGetUrl("/iotservice/api/iot/ota/version/save", map), null);
    }

    /**
     * 获取是否要升级模块
     *
     * @param taskId id
     */
    public String upgradeDevice(long taskId) {
        Map<String, Object> map = new HashMap<>();
        map.put("taskId", taskId);
        // The taskId becomes a query parameter of the XJUrls-resolved path, and the request is
        // sent through getJson with a null callback.
        return HttpClient.getInstance().getJson(UrlUtils.assembleGetUrl(XJUrls.getUrl("/iotservice/api/iot/ota/upgradeDevice", false), map), null);
    }

    /**
     * 上报升级结果
     *
     * @param deviceUuid   设备uuid
     * @param firmwareType 升级类型
     * @param taskId       任务id
     * @param version      版本号
     */
    public String reportOtaResult(String deviceUuid, int firmwareType, int taskId, String version) {
        // firmwareType and taskId are boxed ints, so they appear as plain numbers in the query
        // string.
        Map<String, Object> map = new HashMap<>();
        map.put("deviceUuid", deviceUuid);
        map.put("firmwareType", firmwareType);
        map.put("taskId", taskId);
        map.put("version", version);
        // All four values are sent as query parameters of a GET request, not as a JSON body; the
        // caller reads the answer's result, so the call waits for it.
        return HttpClient.getInstance().getJsonSync(UrlUtils.assembleGetUrl(XJUrls.getUrl("/iotservice/api/iot/ota/version/result", false), map));
    }


    /**
     * 反馈信息
     */
    public String addFeedback(FeedbackBean feedbackBean, HttpCallback caller) {
        Gson gson = new Gson();
        String s = gson.toJson(feedbackBean, FeedbackBean.class);
        // The feedback path is also resolved through XJUrls.getUrl before the serialized
        // FeedbackBean is posted asynchronously.
        return HttpClient.getInstance().postJson(UrlUtils.assemblePostUrl(XJUrls.getUrl("/log/api/appFeedback", false)), s, caller);
    }


    /**
     * 取消请求
     **/
    public void cancel(String tag) {
        // Passes the tag straight to HttpClient, which decides which requests it matches.
        HttpClient.getInstance().cancel(tag);
    }

    /**
     * 取消所有请求
     **/
    public void cancelAll() {
        // Delegates to HttpClient with no filtering done here.
        HttpClient.getInstance().cancelAll();
    }

    public Boolean isLogin() {
        // Logged in means the stored token is not the empty string. The check calls equals on the
        // returned value, so it relies on getToken not returning null.
        return !SharedPrefUtils.getToken().equals("");
    }
}
