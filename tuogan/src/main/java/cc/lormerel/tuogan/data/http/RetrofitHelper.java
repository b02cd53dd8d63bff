/*
 * Implements IHttpHelper as a thin layer over injected Retrofit service interfaces, so callers
 * depend only on IHttpHelper while the injector supplies the concrete services. Most methods
 * forward their arguments unchanged, in the same order, to mXjApiService and return its Observable
 * or Call as is. No subscribing, scheduling, mapping or error handling happens here, so all of
 * that falls to the caller. Both services arrive once through the injected constructor and stay in
 * final fields for the object's whole life.
 */
package cc.lormerel.tuogan.data.http;

import cc.lormerel.tuogan.bean.model.ForgotBody;
import cc.lormerel.tuogan.bean.model.SceneManageBean;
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

import javax.inject.Inject;

import retrofit2.Call;

/**
 * 配合 Dagger 实现依赖注入
 */
public class RetrofitHelper implements IHttpHelper {

    /**
     * Target of the forwarding methods below, each of which passes its arguments in the same order
     * and returns the service's result unchanged.
     */
    private final XJApis mXjApiService;
    /**
     * Second injected service, held alongside the first and fixed at construction.
     */
    private final IcxApis mIcxApis;

    /**
     * Called by RetrofitHelper_Factory, which obtains both services from their providers;
     * newRetrofitHelper on that factory calls it directly with ready instances.
     */
    @Inject
    public RetrofitHelper(XJApis jApis, IcxApis icxApis) {
        this.mXjApiService = jApis;
        this.mIcxApis = icxApis;
    }

    /**
     * Hands back the Call unexecuted, so running it is up to the caller.
     */
    @Override
    public Call<ResAuthTokenNew> authTokenNew() {
        return mXjApiService.authTokenNew();
    }

    @Override
    public Observable<BaseModel<Object>> register(ReqRegister reqRegister) {
        return mXjApiService.register(reqRegister);
    }

    @Override
    public Observable<BaseModel<ResLogin>> login(ReqLogin reqLogin) {
        return mXjApiService.login(reqLogin);
    }

    @Override
    public Observable<BaseModel<ResQiniuToken>> qiniuToken() {
        return mXjApiService.qiniuToken();
    }

    @Override
    public Observable<BaseModel<Object>> scenePosition(int id, String list) {
        // id and list pass through unchanged; nothing here checks for a null or empty list string.
        return mXjApiService.scenePosition(id,list);
    }

    @Override
    public Observable<BaseModel<ResScene>> scene(int id) {
        return mXjApiService.scene(id);
    }

    @Override
    public Observable<BaseListModel<SceneManageBean>> sceneLists(int page) {
        // page is forwarded as is, so the caller must follow whatever page numbering the server
        // expects.
        return mXjApiService.sceneLists(page);
    }

    @Override
    public Observable<BaseModel<Object>> sceneDel(int sceneid) {
        return mXjApiService.sceneDel(sceneid);
    }

    @Override
    public Observable<BaseModel<ResSceneAdd>> sceneAdd(String device_id, String name, String type, String configuration) {
        return mXjApiService.sceneAdd(device_id,name,type,configuration);
    }

    @Override
    public Observable<BaseModel<Object>> sceneEdit(int id, String device_id, String name, String type, String configuration) {
        // The five-argument edit forwards every scene field to the matching five-argument service
        // method.
        return mXjApiService.sceneEdit(id,device_id,name,type,configuration);
    }

    @Override
    public Observable<BaseModel<Object>> sceneEdit(int id, String configuration) {
        // The short form forwards only id and configuration to the service's two-argument
        // overload.
        return mXjApiService.sceneEdit(id,configuration);
    }

    @Override
    public Observable<BaseModel<Object>> actionEdit(int action_id, String configuration) {
        return mXjApiService.actionEdit(action_id,configuration);
    }

    @Override
    public Observable<BaseModel<Object>> actionDelete(int action_id) {
        return mXjApiService.actionDelete(action_id);
    }

    @Override
    public Observable<BaseModel<Object>> actionList(int action_id) {
        return mXjApiService.actionList(action_id);
    }

    @Override
    public Observable<BaseModel<Object>> actionAdd(int scene_id, String device_id, String type, String configuration) {
        return mXjApiService.actionAdd(scene_id,device_id,type,configuration);
    }

    @Override
    public Observable<BaseModel<Object>> actionEdit(int action_id, String type, String device_id, String configuration) {
        // type goes before device_id here, in the service call and in the interface alike.
        // Swapping them would send the device id in the type position.
        return mXjApiService.actionEdit(action_id,type,device_id,configuration);
    }

    @Override
    public Observable<BaseModel<Object>> unbindSceneAction(String action_id, String status) {
        // Both values are Strings and are forwarded without conversion.
        return mXjApiService.unbindSceneAction(action_id,status);
    }

    @Override
    public Observable<BaseModel<Object>> userEdit(ReqUserEdit reqUserEdit) {
        return mXjApiService.userEdit(reqUserEdit);
    }

    @Override
    public Observable<BaseModel<Object>> userEditCover(String cover) {
        return mXjApiService.userEditCover(cover);
    }

    @Override
    public Observable<BaseModel<Object>> userEditAvatar(String avatar) {
        return mXjApiService.userEditAvatar(avatar);
    }

    @Override
    public Observable<BaseModel<ResUser>> user() {
        return mXjApiService.user();
    }

    @Override
    public Observable<BaseModel<Object>> passwordForget(ReqForget reqForget) {
        return mXjApiService.passwordForget(reqForget);
    }

    @Override
    public Observable<BaseModel<Object>> userAdvise(String content, String contact, String contact_type) {
        return mXjApiService.userAdvise(content,contact,contact_type);
    }

    @Override
    public Observable<BaseModel<ResUserCheck>> userCheck(String phone) {
        // phone is passed unchanged; no format check happens here.
        return mXjApiService.userCheck(phone);
    }

    @Override
    public Observable<BaseListModel<ResBinderInfo>> bindersInfo(String jids) {
        return mXjApiService.bindersInfo(jids);
    }

    @Override
    public Observable<BaseModel<ResLogin>> login(LoginBody loginBody) {
        // Uses mXjApiService's LoginBody overload, whose result already fits BaseModel<ResLogin>.
        // IcxApis.login returns a bare ResLogin and so would not match this return type.
        return mXjApiService.login(loginBody);
    }

    @Override
    public Observable<ForgotBean> forgot(ForgotBody forgotBody) {
        return null;
    }

    @Override
    public Observable<RegisterBean> register(RegisterBody registerBody) {
        return null;
    }
}
