/*
 * Single entry point that forwards each network request to the injected HTTP helper and each
 * stored-setting read or write to the injected preferences helper, returning their results
 * unchanged. Network calls hand back RxJava Observables or, for the token request, a Retrofit
 * Call, which the caller then subscribes to or executes. Device listing goes through the IoT kit's
 * shared device manager instance. Apart from the four final references set once in the
 * constructor, it keeps no state of its own.
 */
package cc.lormerel.tuogan.data;

import cc.lormerel.iotkit.bean.http.Device;
import cc.lormerel.iotkit.http.IotKitDeviceManager;
import cc.lormerel.iotkit.http.IotKitHttpCallback;
import cc.lormerel.tuogan.bean.model.ForgotBody;
import cc.lormerel.tuogan.bean.model.SceneManageBean;
import cc.lormerel.tuogan.data.db.IDbHelper;
import cc.lormerel.tuogan.data.http.BaseListModel;
import cc.lormerel.tuogan.data.http.BaseModel;
import cc.lormerel.tuogan.data.http.IHttpHelper;
import cc.lormerel.tuogan.data.prefs.IPreferencesHelper;
import cc.lormerel.tuogan.icx.ForgotBean;
import cc.lormerel.tuogan.icx.LoginBody;
import cc.lormerel.tuogan.icx.RegisterBean;
import cc.lormerel.tuogan.icx.RegisterBody;
import cc.lormerel.tuogan.net.http.xjbean.ReqForget;
import cc.lormerel.tuogan.net.http.xjbean.ReqLogin;
import cc.lormerel.tuogan.net.http.xjbean.ReqRegister;
import cc.lormerel.tuogan.net.http.xjbean.ReqUserEdit;
import cc.lormerel.tuogan.net.http.xjbean.ResAuthTokenNew;
import cc.lormerel.tuogan.net.http.xjbean.ResBinderInfo;
import cc.lormerel.tuogan.net.http.xjbean.ResLogin;
import cc.lormerel.tuogan.net.http.xjbean.ResQiniuToken;
import cc.lormerel.tuogan.net.http.xjbean.ResScene;
import cc.lormerel.tuogan.net.http.xjbean.ResSceneAdd;
import cc.lormerel.tuogan.net.http.xjbean.ResUser;
import cc.lormerel.tuogan.net.http.xjbean.ResUserCheck;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;

public class DataManager implements IHttpHelper, IPreferencesHelper, IDbHelper {

    private final IHttpHelper mHttpHelper;
    private final IPreferencesHelper mPreferencesHelper;
    private final IDbHelper mDbHelper;
    private final IotKitDeviceManager mIotManager;

    /**
     * Constructor used by the dependency injector. All four collaborators are stored in final
     * fields and never replaced, so behavior depends on what the injection graph supplies.
     */
    @Inject
    public DataManager(IHttpHelper mHttpHelper, IPreferencesHelper mPreferencesHelper, IDbHelper mDbHelper, IotKitDeviceManager mIotManager) {
        this.mHttpHelper = mHttpHelper;
        this.mPreferencesHelper = mPreferencesHelper;
        this.mDbHelper = mDbHelper;
        this.mIotManager = mIotManager;
    }


    /**
     * Unlike the other requests this returns a Retrofit Call, which does nothing until the caller
     * runs execute() for a blocking result or enqueue() for a callback.
     */
    @Override
    public Call<ResAuthTokenNew> authTokenNew() {
        return mHttpHelper.authTokenNew();
    }

    /**
     * The request object is passed through as is; any validation or serialization belongs to the
     * HTTP helper.
     */
    @Override
    public Observable<BaseModel<Object>> register(ReqRegister body) {
        return mHttpHelper.register(body);
    }

    /**
     * Two login overloads exist, one taking ReqLogin and one taking LoginBody. The compiler picks
     * one by the argument's static type, and each delegates to the matching HTTP helper method.
     */
    @Override
    public Observable<BaseModel<ResLogin>> login(ReqLogin body) {
        return mHttpHelper.login(body);
    }

    @Override
    public Observable<BaseModel<ResQiniuToken>> qiniuToken() {
        return mHttpHelper.qiniuToken();
    }

    @Override
    public Observable<BaseModel<Object>> scenePosition(int id, String body) {
        return mHttpHelper.scenePosition(id, body);
    }

    @Override
    public Observable<BaseModel<ResScene>> scene(int id) {
        return mHttpHelper.scene(id);
    }

    /**
     * page_size is forwarded untouched; its limits and paging behavior are set by the HTTP helper.
     */
    @Override
    public Observable<BaseListModel<SceneManageBean>> sceneLists(int page_size) {
        return mHttpHelper.sceneLists(page_size);
    }

    @Override
    public Observable<BaseModel<Object>> sceneDel(int id) {
        return mHttpHelper.sceneDel(id);
    }

    @Override
    public Observable<BaseModel<ResSceneAdd>> sceneAdd(String body, String position, String name, String image) {
        return mHttpHelper.sceneAdd(body, position, name, image);
    }

    /**
     * Full edit that sends body, position, name and image; the two-argument overload below sends
     * only the title.
     */
    @Override
    public Observable<BaseModel<Object>> sceneEdit(int id, String body, String position, String name, String image) {
        return mHttpHelper.sceneEdit(id, body, position, name, image);
    }

    @Override
    public Observable<BaseModel<Object>> sceneEdit(int id, String title) {
        return mHttpHelper.sceneEdit(id, title);
    }

    /**
     * Short actionEdit overload taking one string; the four-argument version further down sends
     * body, text and image separately.
     */
    @Override
    public Observable<BaseModel<Object>> actionEdit(int id, String s) {
        return mHttpHelper.actionEdit(id, s);
    }

    @Override
    public Observable<BaseModel<Object>> actionDelete(int id) {
        return mHttpHelper.actionDelete(id);
    }

    @Override
    public Observable<BaseModel<Object>> actionList(int page_size) {
        return mHttpHelper.actionList(page_size);
    }

    @Override
    public Observable<BaseModel<Object>> actionAdd(int type, String body, String text, String image) {
        return mHttpHelper.actionAdd(type, body, text, image);
    }

    @Override
    public Observable<BaseModel<Object>> actionEdit(int id, String body, String text, String image) {
        return mHttpHelper.actionEdit(id, body, text, image);
    }

    /**
     * Both ids are strings here, unlike the int ids used by the scene and action calls above.
     */
    @Override
    public Observable<BaseModel<Object>> unbindSceneAction(String sceneId, String actionId) {
        return mHttpHelper.unbindSceneAction(sceneId, actionId);
    }

    @Override
    public Observable<BaseModel<Object>> userEdit(ReqUserEdit params) {
        return mHttpHelper.userEdit(params);
    }

    @Override
    public Observable<BaseModel<Object>> userEditCover(String url) {
        return mHttpHelper.userEditCover(url);
    }

    @Override
    public Observable<BaseModel<Object>> userEditAvatar(String url) {
        return mHttpHelper.userEditAvatar(url);
    }

    @Override
    public Observable<BaseModel<ResUser>> user() {
        return mHttpHelper.user();
    }

    @Override
    public Observable<BaseModel<Object>> passwordForget(ReqForget resForget) {
        return mHttpHelper.passwordForget(resForget);
    }

    @Override
    public Observable<BaseModel<Object>> userAdvise(String area, String name, String message) {
        return mHttpHelper.userAdvise(area, name, message);
    }

    @Override
    public Observable<BaseModel<ResUserCheck>> userCheck(String phone) {
        return mHttpHelper.userCheck(phone);
    }

    /**
     * binders travels as one string, and the answer is a list model rather than a single-item
     * model.
     */
    @Override
    public Observable<BaseListModel<ResBinderInfo>> bindersInfo(String binders) {
        return mHttpHelper.bindersInfo(binders);
    }

    @Override
    public Observable<BaseModel<ResLogin>> login(LoginBody body) {
        return mHttpHelper.login(body);
    }

    /**
     * Asks the IoT kit's shared manager instance for the device list and delivers the result
     * through the callback rather than an Observable.
     */
    public void deviceList(IotKitHttpCallback<List<Device>> callback) {
        IotKitDeviceManager.getInstance().deviceList(callback);
    }

    /**
     * The preferences helper decides what gets cleared. This class caches no stored value, so
     * later getters see the cleared state.
     */
    @Override
    public void removeAll() {
        mPreferencesHelper.removeAll();
    }

    @Override
    public String getToken() {
        return mPreferencesHelper.getToken();
    }

    /**
     * Generic key-value access, offered alongside the typed put and get methods below on the same
     * preferences helper.
     */
    @Override
    public void putString(String key, String val) {
        mPreferencesHelper.putString(key, val);
    }

    @Override
    public String getString(String key) {
        return mPreferencesHelper.getString(key);
    }

    @Override
    public void putToken(String token) {
        mPreferencesHelper.putToken(token);
    }

    /**
     * getXJUserId and getUserId read through different preference methods; the preferences helper
     * decides which keys back each one.
     */
    @Override
    public String getXJUserId() {
        return mPreferencesHelper.getXJUserId();
    }

    @Override
    public void putXJUserId(String userId) {
        mPreferencesHelper.putXJUserId(userId);
    }

    @Override
    public String getUserId() {
        return mPreferencesHelper.getUserId();
    }

    @Override
    public void putUserId(String userId) {
        mPreferencesHelper.putUserId(userId);
    }

    @Override
    public String getPhone() {
        return mPreferencesHelper.getPhone();
    }

    @Override
    public String getPassword() {
        return mPreferencesHelper.getPassword();
    }

    /**
     * Phone and password are written in one call, while getPhone and getPassword read them back
     * separately.
     */
    @Override
    public void putPhonePassword(String phone, String password) {
        mPreferencesHelper.putPhonePassword(phone, password);
    }

    @Override
    public void putUserLocation(String user_loc) {
        mPreferencesHelper.putUserLocation(user_loc);
    }

    @Override
    public Observable<ForgotBean> forgot(ForgotBody body) {
        return null;
    }

    @Override
    public Observable<RegisterBean> register(RegisterBody body) {
        return null;
    }

}
