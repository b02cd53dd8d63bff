/*
 * Handles account work (login, verification codes, registration, password reset, profile fetch and
 * update, logout, account deletion, feedback and file uploads), publishing each result on a
 * LiveData-style field. Most calls go through XJApiManager with an AppHttpModelCallback. The two
 * uploads instead build an OkHttp multipart request and run it on a new thread, posting with
 * postValue because LiveData.setValue needs the main thread. Login also stores the token, user
 * keys, avatar and display name through SharedPrefUtils. Many fields are static and shared by
 * every instance, while the login, code and finish results are per instance.
 */
package com.gartara.jhome.respository;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import cc.lormerel.lib.http.XJApiManager;
import cc.lormerel.lib.http.core.HttpException;
import cc.lormerel.lib.http.core.XJUrls;
import cc.lormerel.lib.http.model.FeedbackBean;
import cc.lormerel.lib.http.model.LoginEntity;
import cc.lormerel.lib.http.model.UpdateInfoBean;
import cc.lormerel.lib.http.utils.SharedPrefUtils;
import cc.lormerel.lib.http.utils.UrlUtils;

import com.gartara.jhome.common.AppConfig;
import com.gartara.jhome.data.SingleLiveEvent;
import com.gartara.jhome.data.develop.LoginViewModel;
import com.gartara.jhome.model.Http.ErrorBean;
import com.gartara.jhome.model.Http.develop.UserEntity;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UserRepository extends BaseRepository {
    public SingleLiveEvent<Boolean> mLoginResultLiveData = new SingleLiveEvent<>();
    /**
     * Static, so a value set from any instance reaches observers registered through any other.
     */
    public static SingleLiveEvent<Boolean> mUpdateInfoStatusLiveData = new SingleLiveEvent<>();
    public static SingleLiveEvent<Boolean> mLogoutStatusLiveData = new SingleLiveEvent<>();
    public static SingleLiveEvent<Boolean> mDeleteAccountStatusLiveData = new SingleLiveEvent<>();
    /**
     * This is UserRepository's own static field, separate from the field of the same name in
     * DeviceDataRepository.
     */
    public static SingleLiveEvent<Boolean> mUploadLog = new SingleLiveEvent<>();
    public static SingleLiveEvent<Boolean> mFeedback = new SingleLiveEvent<>();
    /**
     * A plain MutableLiveData, so, as with any LiveData, new observers receive the last user info
     * already stored.
     */
    public static MutableLiveData<UserEntity> mUserLiveData = new MutableLiveData<>();
    public static SingleLiveEvent<String> uploadPhoneUrl = new SingleLiveEvent<>();

    /**
     * Shared by getPhoneCode and getEmailCode, so a true does not say which channel sent the code.
     */
    public SingleLiveEvent<Boolean> mVerifyCodeResultLiveData = new SingleLiveEvent<>();
    /**
     * Shared by registerByPhone, registerByEmail and resetPwd.
     */
    public SingleLiveEvent<Boolean> mFinishResultLiveData = new SingleLiveEvent<>();

    public UserRepository(MutableLiveData<ErrorBean> errorLiveData) {
        super(errorLiveData);
    }

    /**
     * Only success is handled, and a null response publishes nothing, so no false is ever sent for
     * a failed login.
     */
    public void login(String account, String password, String type) {
        XJApiManager.getInstance().login(account, password, type, new AppHttpModelCallback<LoginEntity>() {
            @Override
            public void onSuccess(String msg, LoginEntity response) {
                if (response != null) {
                    // The session values are saved before mLoginResultLiveData is set, so code
                    // reacting to true finds them already stored.
                    SharedPrefUtils.saveToken(response.getToken());
                    SharedPrefUtils.saveUserUuid(response.getUser().getUserUuid());
                    SharedPrefUtils.saveUserSecret(response.getUser().getUserSecret());
                    SharedPrefUtils.saveUserKey(response.getUser().getUserKey());
                    SharedPrefUtils.putString("avatar", response.getUser().getAvatar());
                    // A nick of exactly "" stores the username instead; for example, nick "" and
                    // username "user01" store "user01", while a null nick is stored as null.
                    SharedPrefUtils.putString("username", "".equals(response.getUser().getNick()) ? response.getUser().getUsername() : response.getUser().getNick());
                    mLoginResultLiveData.setValue(true);
                }
            }
        });
    }

    /**
     * mobile, pre and type are forwarded as given; success sets mVerifyCodeResultLiveData true,
     * and failure sets nothing here.
     */
    public void getPhoneCode(String mobile,String pre,String type) {
        XJApiManager.getInstance().getPhoneCode(mobile, pre, type, new AppHttpModelCallback<Object>() {
            @Override
            public void onSuccess(String msg, Object response) {
                mVerifyCodeResultLiveData.setValue(true);
            }
        });
    }

    public void getEmailCode(String email,String type) {
        XJApiManager.getInstance().getEmailCode(email, type, new AppHttpModelCallback<Object>() {
            @Override
            public void onSuccess(String msg, Object response) {
                mVerifyCodeResultLiveData.setValue(true);
            }
        });
    }

    /**
     * Success sets mFinishResultLiveData and, unlike registerByEmail and resetPwd, does not start
     * LoginViewModel.mCountDownTimer.
     */
    public void registerByPhone(String account, String pre, String code, String password) {
        XJApiManager.getInstance().registerByPhone(account, pre, code, password, new AppHttpModelCallback<Object>() {
            @Override
            public void onSuccess(String msg, Object response) {
                mFinishResultLiveData.setValue(true);
            }
        });
    }

    /**
     * Parameters are ordered account, password, code, while registerByPhone takes code before
     * password; all are Strings, so a swapped call still compiles.
     */
    public void registerByEmail(String account, String password, String code) {
        XJApiManager.getInstance().registerByEmail(account, password, code, new AppHttpModelCallback<Object>() {
            @Override
            public void onSuccess(String msg, Object response) {
                // Starts the static timer on LoginViewModel before reporting success, as resetPwd
                // also does.
                LoginViewModel.mCountDownTimer.start();
                mFinishResultLiveData.setValue(true);
            }
        });
    }

    public void resetPwd(String account,String pre, String password, String code) {
        XJApiManager.getInstance().resetPwd(account, pre, password, code, new AppHttpModelCallback<Object>() {
            @Override
            public void onSuccess(String msg, Object response) {
                LoginViewModel.mCountDownTimer.start();
                mFinishResultLiveData.setValue(true);
            }
        });
    }

    /**
     * Returns the static mUserLiveData at once; a null response leaves its earlier value in place.
     */
    public MutableLiveData<UserEntity> queryUserInfo() {
        XJApiManager.getInstance().getUserInfo(new AppHttpModelCallback<UserEntity>() {
            @Override
            public void onSuccess(String msg, UserEntity response) {
                if (response != null) {
                    mUserLiveData.setValue(response);
                }
            }
        });
        return mUserLiveData;
    }

    /**
     * Only success is reported; this method never sets the static flag to false.
     */
    public void updateInfo(UpdateInfoBean updateInfoBean) {
        XJApiManager.getInstance().updateInfo(updateInfoBean, new AppHttpModelCallback<Object>() {
            @Override
            public void onSuccess(String msg, Object entity) {
                mUpdateInfoStatusLiveData.setValue(true);
            }
        });
    }

    public SingleLiveEvent<Boolean> loginOut() {
        XJApiManager.getInstance().loginOut(new AppHttpModelCallback<Object>() {
            @Override
            public void onSuccess(String msg, Object response) {
                mLogoutStatusLiveData.setValue(true);
            }

            @Override
            public void onError(String msg, HttpException e) {
                mLogoutStatusLiveData.setValue(false);
            }
        });
        return mLogoutStatusLiveData;
    }

    /**
     * Only success sets mDeleteAccountStatusLiveData; failure publishes nothing here.
     */
    public void deleteAccount() {
        XJApiManager.getInstance().deleteAccount(new AppHttpModelCallback<Object>() {
            @Override
            public void onSuccess(String msg, Object entity) {
                mDeleteAccountStatusLiveData.setValue(true);
            }
        });
    }

    /**
     * Builds a multipart form with a fixed key field plus the file under "file" (named by its full
     * path) and sends it to AppConfig.getFileUpload().
     */
    public SingleLiveEvent<String> uploadImage(String filePath) {
        OkHttpClient client = new OkHttpClient();
        Log.d("imagePath",filePath);
        File file = new File(filePath);
        // The type is fixed to image/png whatever the file actually holds.
        MediaType mediaType = MediaType.Companion.parse("image/png; charset=utf-8");
        RequestBody requestBody = RequestBody.Companion.create(file, mediaType);
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("key", "avatar/")
                .addFormDataPart("file", filePath, requestBody)
                .build();
        Request request = new Request.Builder()
                .url(AppConfig.getFileUpload())
                .post(body)
                .build();
        // execute blocks, so it runs on a new thread, and the method returns uploadPhoneUrl before
        // the upload ends.
        new Thread(() -> {
            String url = null;
            try {
                Response response = client.newCall(request).execute();
                JSONObject json = new JSONObject(response.body()
                        .string());
                // result is read as a string and parsed again, so either a nested object or JSON
                // text works; for example {"result":{"url":"u"}} yields "u".
                String result = json.optString("result");
                JSONObject json2 = new JSONObject(result);
                url = json2.optString("url");
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            // url stays null only when the request or parsing throws, and then nothing is posted;
            // a missing url key gives an empty string, which is posted.
            if (url != null) {
                uploadPhoneUrl.postValue(url);
            }
        }).start();
        return uploadPhoneUrl;
    }

    /**
     * Same threaded pattern as uploadImage, but the file is sent under its own name to the log URL
     * built by XJUrls and UrlUtils.assemblePostUrl.
     */
    public SingleLiveEvent<Boolean> uploadLogFile(String filePath) {
        OkHttpClient client = new OkHttpClient();
        Log.d("logPath",filePath);
        File file = new File(filePath);
        MediaType mediaType = MediaType.Companion.parse("*/*; charset=utf-8");
        RequestBody requestBody = RequestBody.Companion.create(file, mediaType);
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), requestBody)
                .build();
        Request request = new Request.Builder()
                .post(body)
                .url(UrlUtils.assemblePostUrl(XJUrls.getUrl("/uploadfile/log", false)))
                .build();

        new Thread(() -> {
            try {
                Response response = client.newCall(request).execute();
                JSONObject json = new JSONObject(response.body()
                        .string());
                String status = json.optString("status");
                // Only the string "0" counts as success; any other status, including a missing one
                // read as empty, posts false.
                if ("0".equals(status)) {
                    mUploadLog.postValue(true);
                } else {
                    mUploadLog.postValue(false);
                }
            } catch (Exception e) {
                mUploadLog.postValue(false);
                e.printStackTrace();
            }
        }).start();
        return mUploadLog;
    }

    /**
     * Reports true on success and false on error through the static mFeedback, returned at once.
     */
    public SingleLiveEvent<Boolean> addFeedback(FeedbackBean feedback) {
        XJApiManager.getInstance().addFeedback(feedback, new AppHttpModelCallback<Object>() {
            @Override
            public void onSuccess(String msg, Object entity) {
                mFeedback.setValue(true);
            }

            @Override
            public void onError(String msg, HttpException e) {
                mFeedback.setValue(false);
            }
        });
        return mFeedback;
    }
}
