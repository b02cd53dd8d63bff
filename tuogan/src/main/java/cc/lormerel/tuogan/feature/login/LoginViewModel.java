/*
 * Checks the phone number and password typed on the login form and, when they pass, sends a login
 * request through the data manager and publishes the outcome as a boolean. checkLogin runs the
 * local rules first; only if none reject the input does login build the request, run it through
 * the RxUtil transformers, store the returned token and user id, and post true, while any error
 * posts false. Observers read the outcome from getLoginStatusLiveData.
 */
package cc.lormerel.tuogan.feature.login;

import android.arch.lifecycle.MutableLiveData;
import android.text.TextUtils;

import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.BaseViewModel;
import cc.lormerel.tuogan.net.http.xjbean.ReqLogin;
import cc.lormerel.tuogan.net.http.xjbean.ResLogin;
import cc.lormerel.tuogan.utils.RxUtil;
import cc.lormerel.tuogan.utils.ToastUtils;
import cc.lormerel.tuogan.widget.rxjava.CommonObserver;

public class LoginViewModel extends BaseViewModel {

    /**
     * Holds the latest login outcome. It has no value until the first request finishes, and input
     * rejected by check never changes it.
     */
    private MutableLiveData<Boolean> mLoginStatusLiveData = new MutableLiveData<>();

    public void checkLogin(String mobile, String password) {
        if (check(mobile, password)) {
            return;
        }
        login(mobile, password);
    }

    /**
     * Returns true when the input is rejected, after a toast naming the first rule that failed.
     * For example, the 12-character mobile "123456789012" fails the length rule and the password
     * is never looked at.
     */
    private boolean check(String mobile, String password) {
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShort(R.string.login_phone_can_not_be_null);
            return true;
        }
        if (mobile.length() > 11) {
            ToastUtils.showShort(R.string.login_phone_can_not_exceed_11);
            return true;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort(R.string.login_password_can_not_be_null);
            return true;
        }
        if (password.length() < 6) {
            ToastUtils.showShort(R.string.login_password_can_not_less_6);
            return true;
        }

        return false;
    }

    public MutableLiveData<Boolean> getLoginStatusLiveData() {
        return mLoginStatusLiveData;
    }

    private void login(String mobile, String password) {
        ReqLogin reqLogin = new ReqLogin();
        reqLogin.setMobile(mobile);
        reqLogin.setPassword(password);

        addSubscribe(getDataManager().login(reqLogin)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonObserver<ResLogin>() {
                    @Override
                    public void onNext(ResLogin resLogin) {
                        // The token and user id are stored before true is posted, so an observer
                        // reacting to success can already read them.
                        getDataManager().putToken(resLogin.getToken());
                        getDataManager().putXJUserId(resLogin.getUserId());

                        mLoginStatusLiveData.setValue(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mLoginStatusLiveData.setValue(false);
                    }
                }));
    }
}
