/*
 * Backs the "mine" screens with user data: it fetches the current user, edits it, lists the users
 * bound to a device, and uploads a file to Qiniu storage to get a public URL. Each request goes
 * through the data manager, passes RxUtil's scheduler and result transformers, and is registered
 * with addSubscribe. Its result is then pushed into a LiveData that the caller observes. The
 * current user lives in one static LiveData shared by every instance, so the setters, userInfo and
 * setEmptyValue all change the same value for all observers.
 */
package cc.lormerel.tuogan.feature.mine;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.net.Uri;

import cc.lormerel.iotkit.IotKit;

import cc.lormerel.tuogan.base.BaseViewModel;
import cc.lormerel.tuogan.data.http.Resource;
import cc.lormerel.tuogan.net.http.xjbean.ReqUserEdit;
import cc.lormerel.tuogan.net.http.xjbean.ResBinderInfo;
import cc.lormerel.tuogan.net.http.xjbean.ResQiniuToken;
import cc.lormerel.tuogan.net.http.xjbean.ResUser;
import cc.lormerel.tuogan.utils.RxUtil;
import cc.lormerel.tuogan.widget.login.LoginInterceptor;
import cc.lormerel.tuogan.widget.rxjava.CommonObserver;

import com.orhanobut.logger.Logger;
import com.qiniu.android.collect.Config;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserViewModel extends BaseViewModel {

  /**
   * Static, so every UserViewModel and any other class reading it see one user, which stays set
   * across screens until something replaces it.
   */
  public static MutableLiveData<ResUser> sUserLiveData = new MutableLiveData<>();
  /**
   * One per instance, and every uploadQiNiu call returns it, so repeated uploads on the same view
   * model report to the same observers, each new URL replacing the last.
   */
  MutableLiveData<String> uploadPhoneUrl = new MutableLiveData<>();
  
  /**
   * Posts rather than sets, so it may be called off the main thread. Observers receive a blank
   * ResUser, not null, and getUserInfo then returns that blank object.
   */
  public static void setEmptyValue() {
    sUserLiveData.postValue(new ResUser());
  }

  /**
   * Works in two steps: it fetches an upload token from the backend, then hands the file and token
   * to the UploadManager. On success the returned LiveData gets the host prefix joined with the
   * "key" field of the upload response. On failure nothing is set and only a log line is written.
   */
  public LiveData<String> uploadQiNiu(File file) {
    UploadManager uploadManager = new UploadManager(uploadConfiguration());
    addSubscribe(getDataManager().qiniuToken()
      .compose(RxUtil.rxSchedulerHelper())
      .compose(RxUtil.handleResult())
      .subscribeWith(new CommonObserver<ResQiniuToken>() {
        @Override
        public void onNext(ResQiniuToken s) {

          // A null key lets the storage side name the object, which is why the name is read back
          // from the response instead of from the file.
          uploadManager.put(file, null, s.getUpToken(), (k, info, res) -> {
            if (info.isOK()) {
              JSONObject jsonObject;
              try {
                jsonObject = res;
                // getString throws JSONException when the response has no "key", and the catch
                // then leaves the LiveData unchanged.
                String value = jsonObject.getString("key");
                uploadPhoneUrl.setValue(IotKit.host("http://static.cdn.example/") + value);
              } catch (JSONException e) {
                e.printStackTrace();
              }
            } else {
              Logger.i("Upload qiniu Fail");
            }
            // Runs for success and failure alike.
            Logger.i(k + ",\r\n " + info + ",\r\n " + res);
          }, null);
        }
      }));
    return uploadPhoneUrl;
  }

  /**
   * Qiniu's own upload settings (the zone is looked up from the token); with the tuogan.host
   * setting, its host is the upload host instead, and no upload log is kept for Qiniu's log host.
   */
  private static Configuration uploadConfiguration() {
    Configuration.Builder builder = new Configuration.Builder();
    String host = IotKit.host(null);
    if (host != null) {
      Uri uri = Uri.parse(host);
      builder.zone(new FixedZone(new String[] {uri.getEncodedAuthority()})).useHttps("https".equals(uri.getScheme()));
      Config.isRecord = false;
    }
    return builder.build();
  }

  /**
   * 用户信息接口
   */
  public LiveData<ResUser> userInfo() {

    // Returns the shared static LiveData, so a caller sees any user already loaded at once and the
    // fresh one when the request completes.
    addSubscribe(getDataManager().user()
      .compose(RxUtil.rxSchedulerHelper())
      .compose(RxUtil.handleResult())
      .subscribeWith(new CommonObserver<ResUser>() {
        @Override
        public void onNext(ResUser s) {
          if (s != null) {
            sUserLiveData.setValue(s);
            // Only a non-null user replaces the shared value. Its id is stored as a string, e.g.
            // id 42 becomes "42".
            getDataManager().putUserId(s.getId() + "");
          }
        }
      }));
    return sUserLiveData;
  }

  /**
   * 修改用户信息接口
   */
  public LiveData<Boolean> editUserInfo(ReqUserEdit reqUser) {
    // A fresh LiveData per call carries the server's Boolean. Errors never reach it; they set the
    // shared state to an error resource instead, so callers must watch getState to learn of a
    // failure.
    MutableLiveData<Boolean> data = new MutableLiveData<>();

    addSubscribe(getDataManager().userEdit(reqUser)
      .compose(RxUtil.rxSchedulerHelper())
      .compose(RxUtil.handleResponse())
      .subscribeWith(new CommonObserver<Boolean>() {
        @Override
        public void onNext(Boolean integer) {
          data.setValue(integer);
        }

        @Override
        public void onError(Throwable t) {
          getState().setValue(Resource.error("修改失败,请重试"));
        }
      }));
    return data;
  }

  /**
   * 绑定设备用户信息接口
   */
  public LiveData<List<ResBinderInfo>> bindDeviceUserLists(String uuid) {
    MutableLiveData<List<ResBinderInfo>> listMutableLiveData = new MutableLiveData<>();

    // A fresh LiveData per device id; if the request fails it is never given a value.
    addSubscribe(getDataManager().bindersInfo(uuid)
      .compose(RxUtil.rxSchedulerHelper())
      .compose(RxUtil.handleListResult())
      .subscribeWith(new CommonObserver<List<ResBinderInfo>>() {
        @Override
        public void onNext(List<ResBinderInfo> value) {
          listMutableLiveData.setValue(value);
        }
      }));
    return listMutableLiveData;
  }

  /**
   * 判断登录状态的方法
   */
  public boolean isLogin() {
    return LoginInterceptor.getLogin();
  }

  /**
   * Read-modify-write on the shared user: the object held by the LiveData is changed in place and
   * set again, which notifies observers. With no user loaded, a new ResUser with only the title
   * set becomes the shared value. setAvatar and setNick follow the same pattern.
   */
  public void setUserTitle(String title) {
    ResUser userInfo = getUserInfo();
    userInfo.setTitle(title);
    setUserInfo(userInfo);
  }

  public ResUser getUserInfo() {
    // Returns the held object itself, so a change to it is visible to anyone else holding that
    // object even before setUserInfo runs.
    return (sUserLiveData.getValue() == null) ? new ResUser() : sUserLiveData.getValue();
  }

  public void setUserInfo(ResUser userLiveData) {
    // setValue must run on the main thread, unlike the postValue in setEmptyValue.
    sUserLiveData.setValue(userLiveData);
  }

  public void setUserAvatar(String url) {
    ResUser userInfo = getUserInfo();
    userInfo.setAvatar(url);
    setUserInfo(userInfo);
  }

  public void setUserNick(String nick) {
    ResUser userInfo = getUserInfo();
    userInfo.setNickname(nick);
    setUserInfo(userInfo);
  }
  
  
}
