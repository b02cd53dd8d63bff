/*
 * Declares the network operations of the data layer, so callers depend on this interface rather
 * than on the Retrofit services behind it. Apart from authTokenNew, which returns a retrofit2
 * Call, each method returns an RxJava Observable of the response body. Single results arrive as
 * BaseModel and list results as BaseListModel, while forgot and register(RegisterBody) return
 * their bean types unwrapped. Several names are overloaded with different argument types or
 * counts.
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

import retrofit2.Call;

public interface IHttpHelper {
    /**
     * Returns a Call rather than an Observable, so the caller chooses execute() on the current
     * thread or enqueue(). A Call instance can run only once.
     */
    Call<ResAuthTokenNew> authTokenNew();
    Observable<BaseModel<Object>> register(ReqRegister reqRegister);
    Observable<BaseModel<ResLogin>> login(ReqLogin reqLogin);
    Observable<BaseModel<ResQiniuToken>> qiniuToken();
    /**
     * The list is passed as one String, so any encoding of the new order is up to the caller.
     */
    Observable<BaseModel<Object>> scenePosition(int id,String list);
    Observable<BaseModel<ResScene>> scene(int id);
    /**
     * page selects the slice requested. The BaseListModel result gives an empty list, not null,
     * when there are no items.
     */
    Observable<BaseListModel<SceneManageBean>> sceneLists(int page);
    Observable<BaseModel<Object>> sceneDel(int sceneid);
    Observable<BaseModel<ResSceneAdd>> sceneAdd(String device_id,
                                                String name,
                                                String type,
                                                String configuration);
    /**
     * Full form carrying the device id, name, type and configuration, in contrast to the
     * two-argument overload below.
     */
    Observable<BaseModel<Object>> sceneEdit(int id,
                                            String device_id,
                                            String name,
                                            String type,
                                            String configuration);
    /**
     * Short overload that takes only the scene id and configuration.
     */
    Observable<BaseModel<Object>> sceneEdit(int id,
                                            String configuration);
    /**
     * actionEdit is also overloaded, and this form takes only the id and configuration.
     */
    Observable<BaseModel<Object>> actionEdit(int action_id,String configuration);
    Observable<BaseModel<Object>> actionDelete(int action_id);
    Observable<BaseModel<Object>> actionList(int action_id);
    Observable<BaseModel<Object>> actionAdd(int scene_id,String device_id,String type,String configuration);
    /**
     * This form takes type before device_id, while actionAdd above takes device_id before type.
     */
    Observable<BaseModel<Object>> actionEdit(int action_id,String type,String device_id,String configuration);
    /**
     * Unlike the other action methods, the action id here is a String, not an int.
     */
    Observable<BaseModel<Object>> unbindSceneAction(String action_id,String status);
    Observable<BaseModel<Object>> userEdit(ReqUserEdit reqUserEdit);
    Observable<BaseModel<Object>> userEditCover(String cover);
    Observable<BaseModel<Object>> userEditAvatar(String avatar);
    Observable<BaseModel<ResUser>> user();
    Observable<BaseModel<Object>> passwordForget(ReqForget reqForget);
    Observable<BaseModel<Object>> userAdvise(String content,String contact,String contact_type);
    Observable<BaseModel<ResUserCheck>> userCheck(String phone);
    /**
     * All ids travel as one String, jids, and the answer comes back as a BaseListModel.
     */
    Observable<BaseListModel<ResBinderInfo>> bindersInfo(String jids);
    /**
     * Overloads of login and register using body classes sit beside the ReqLogin and ReqRegister
     * versions above; the static type of the argument picks the overload.
     */
    Observable<BaseModel<ResLogin>> login(LoginBody loginBody);
    Observable<ForgotBean> forgot(ForgotBody forgotBody);
    Observable<RegisterBean> register(RegisterBody registerBody);
}
