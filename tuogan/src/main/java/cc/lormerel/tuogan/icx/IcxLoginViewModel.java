/*
 * Validates login input, sends a password-grant login through the data manager, and on success
 * stores the token, the phone and password pair and the user id before logging in
 * IotKitAccountManager. Progress goes through the shared state LiveData, which login returns
 * whatever the outcome.
 */
package cc.lormerel.tuogan.icx;

import android.arch.lifecycle.LiveData;

import cc.lormerel.iotkit.account.IotKitAccountManager;
import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.BaseViewModel;
import cc.lormerel.tuogan.data.http.Resource;
import cc.lormerel.tuogan.net.http.xjbean.ResLogin;
import cc.lormerel.tuogan.utils.RxUtil;
import cc.lormerel.tuogan.utils.ToastUtils;
import cc.lormerel.tuogan.widget.rxjava.CommonObserver;

public class IcxLoginViewModel extends BaseViewModel {

    public String getPhone() {
        return getDataManager().getPhone();
    }

    public String getPassword() {
        return getDataManager().getPassword();
    }

    public void putUserLocation(String locX) {
        getDataManager().putUserLocation(locX);
    }

    /**
     * A blank phone or a password under six characters only shows a toast and returns the state
     * unchanged; "12345" fails, "123456" passes.
     */
    public LiveData<Resource> login(String phone, String account, String password) {
            if (phone.equals("")) {
                ToastUtils.showShort(R.string.login_phone_not_be_blank);
            } else if (password.length() < 6) {
                ToastUtils.showShort(R.string.login_password_not_less_6);
            } else {
                getState().setValue(Resource.loading());
                LoginBody loginBody = new LoginBody();
                // The account, not the phone, is sent as username; the phone is stored only after
                // a successful login.
                loginBody.setUsername(account);
                loginBody.setPassword(password);
                loginBody.setGrant_type("password");
                addSubscribe(getDataManager()
                        .login(loginBody)
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleResult())
                        .subscribeWith(new CommonObserver<ResLogin>(getState()) {
                            @Override
                            public void onNext(ResLogin resLogin) {
                                // These stores run before the IotKit login, and success is set
                                // only when its callback fires, whatever result it reports.
                                getDataManager().putToken(resLogin.getToken());
                                getDataManager().putPhonePassword(phone, password);
                                getDataManager().putXJUserId(resLogin.getUserId());
                                IotKitAccountManager.getInstance().login((result, msg) ->
                                        getState().setValue(Resource.success(true)));
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Any error from the chain sets a fixed message string instead of
                                // the Throwable's text.
                                getState().setValue(Resource.error("手机号或密码错误"));
                            }
                        })
                );
            }
        return getState();
    }
}
