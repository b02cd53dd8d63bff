/*
 * Drives phone-number registration, using SMSSDK for verification codes and the data manager for
 * the account itself. When the owner's lifecycle reaches ON_CREATE, it builds a 60-second
 * countdown and registers an SMSSDK event handler. userCheck asks the server whether the number is
 * free and only then requests a code; delivery of that code starts the countdown.
 * submitVerificationCode validates input and stores it in fields, and postRegister then sends it,
 * publishing success through mRegisterLiveData and mapping failures to error state. onCleared
 * unregisters the handler and stops the timer.
 */
package cc.lormerel.tuogan.feature.login;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.OnLifecycleEvent;
import android.os.CountDownTimer;
import android.text.TextUtils;

import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.BaseViewModel;
import cc.lormerel.tuogan.bean.MobThrowable;
import cc.lormerel.tuogan.data.http.Resource;
import cc.lormerel.tuogan.data.http.model.CountDownStatus;
import cc.lormerel.tuogan.net.http.xjbean.ReqForget;
import cc.lormerel.tuogan.net.http.xjbean.ReqRegister;
import cc.lormerel.tuogan.net.http.xjbean.ResUserCheck;
import cc.lormerel.tuogan.utils.GsonUtils;
import cc.lormerel.tuogan.utils.RxUtil;
import cc.lormerel.tuogan.utils.ToastUtils;
import cc.lormerel.tuogan.widget.rxjava.CommonObserver;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RegisterViewModel extends BaseViewModel implements LifecycleObserver {

    /**
     * Receives the server's registration result; the screen observes it to close itself.
     */
    private final MutableLiveData<Boolean> mRegisterLiveData = new MutableLiveData<>();
    /**
     * Receives one shared CountDownStatus object, re-posted on every tick and on finish.
     */
    private final MutableLiveData<CountDownStatus> mCountDownLiveData = new MutableLiveData<>();
    private EventHandler mEventHandler;

    /**
     * Stays null until initRegister runs, which is why onCleared checks it.
     */
    CountDownTimer mCountDownTimer;

    /**
     * Written by submitVerificationCode immediately before postRegister reads them.
     */
    private String mPhone, mPassword, mCode;


    /**
     * Runs only if the view model was added as an observer of its owner's lifecycle. The handler
     * has to exist before it is registered with SMSSDK.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void initRegister() {
        initCountDownTimer();
        initEventHandler();
        SMSSDK.registerEventHandler(mEventHandler);
    }

    private void initCountDownTimer() {
        CountDownStatus countDownStatus = new CountDownStatus();
        // The timer runs 60,000 ms with 1,000 ms ticks, so onTick fires about sixty times with
        // falling remaining time, then onFinish.
        mCountDownTimer = new CountDownTimer(1000 * 60, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                countDownStatus.setFinish(false);
                countDownStatus.setMillisUntilFinished(millisUntilFinished);
                mCountDownLiveData.setValue(countDownStatus);
            }

            @Override
            public void onFinish() {
                countDownStatus.setFinish(true);
                mCountDownLiveData.setValue(countDownStatus);
            }
        };
    }

    private void initEventHandler() {
        mEventHandler = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                // Moves the callback's data to the main thread, where the toasts are shown and the
                // countdown timer is started.
                addSubscribe(Observable.just(data)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((d) -> {
                            if (data instanceof Throwable) {
                                Throwable throwable = (Throwable) data;
                                try {
                                    // The error message is parsed as JSON into MobThrowable so its
                                    // detail can be shown. If parsing throws, the exception is
                                    // only printed and no toast appears.
                                    MobThrowable mobThrowable = GsonUtils.fromJson(throwable.getMessage(), MobThrowable.class);
                                    ToastUtils.showShort(mobThrowable.getDetail());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // 处理成功的结果
                                if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                                    // 验证码获取成功，开始倒计时
                                    mCountDownTimer.start();
                                    Logger.d("验证码获取成功");
                                    ToastUtils.showShort("验证码获取成功");
                                }
                                // A successful check of the code is only logged; whether the
                                // account is created is decided by the server response in
                                // postRegister.
                                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                                    Logger.d("验证码验证成功");
                                }
                            }
                        }));
            }
        };
    }

    public MutableLiveData<CountDownStatus> getCountDownData() {
        return mCountDownLiveData;
    }

    public MutableLiveData<Boolean> getRegisterData() {
        return mRegisterLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // These guards cover the case where ON_CREATE never ran and neither object was created.
        if (mEventHandler != null) {
            SMSSDK.unregisterEventHandler(mEventHandler);
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * A code is requested only when the server reports the number as unregistered ("N"); any other
     * value shows a prompt to log in instead. The countryName value is passed to SMSSDK unchanged.
     */
    public void userCheck(String countryName, String mobile) {
        if (checkPhone(mobile)) {
            return;
        }

        addSubscribe(getDataManager().userCheck(mobile)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonObserver<ResUserCheck>() {
                    @Override
                    public void onNext(ResUserCheck data) {
                        if (data.getIsRegister().equals("N")) {
                            SMSSDK.getVerificationCode(countryName, mobile);
                        } else {
                            ToastUtils.showLong("手机号已被注册，请登录");
                        }
                    }
                }));
    }

    /**
     * 校验手机号输入是否合理
     *
     * @param mobile 手机号
     */
    private boolean checkPhone(String mobile) {
        // Returns true on rejection, after a toast. The number must be exactly 11 characters, so a
        // 10-digit number fails.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShort(R.string.register_phone_can_not_be_null);
            return true;
        }
        if (mobile.length() != 11) {
            ToastUtils.showShort("请输入正确的手机号");
            return true;
        }

        return false;
    }

    /**
     * Applies the same phone rules as checkPhone but skips the registration lookup, so a code is
     * requested for any 11-character number.
     */
    public void getForgetVerificationCode(String countryName, String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShort(R.string.register_phone_can_not_be_null);
            return;
        }
        if (mobile.length() != 11) {
            ToastUtils.showShort("请输入正确的手机号");
            return;

        }

        SMSSDK.getVerificationCode(countryName, mobile);
    }


    /**
     * The fields are written only after validation passes, so postRegister never sends rejected
     * input.
     */
    public void submitVerificationCode(String mobile, String password, String code) {
        if (checkInputAccount(mobile, password, code)) {
            return;
        }

        // 先记录输入的账号
        this.mPhone = mobile;
        this.mPassword = password;
        this.mCode = code;

        postRegister();
    }

    /**
     * Returns true at the first failing rule, after a toast. The code must be non-empty and at
     * most 4 characters: "12345" is rejected, while "123" passes this check.
     */
    public boolean checkInputAccount(String mobile, String password, String code) {
        // 判断手机号输入是否合理
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShort("手机号不能为空");
            return true;
        }
        if (mobile.length() != 11) {
            ToastUtils.showShort("请输入正确的手机号");
            return true;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort("密码不能为空");
            return true;
        }
        if (password.length() < 6) {
            ToastUtils.showShort("密码不能少于6位");
            return true;
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort("验证码不能为空");
            return true;

        }
        if (code.length() > 4) {
            ToastUtils.showShort("验证码为4位数字");
            return true;
        }
        return false;
    }

    private void postRegister() {
        ReqRegister reqRegister = new ReqRegister();
        reqRegister.setMobile(mPhone);
        reqRegister.setPlatform("Android");
        reqRegister.setVerify_code(mCode);
        // The country code is fixed to "86", matching the value the screen passes to userCheck.
        reqRegister.setCountry_code("86");
        reqRegister.setPassword(mPassword);

        addSubscribe(getDataManager().register(reqRegister)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResponse())
                .subscribeWith(new CommonObserver<Boolean>() {
                    @Override
                    public void onError(Throwable e) {
                        // A result code of 400 is reported as a wrong verification code; any other
                        // failure is reported as a general registration failure.
                        int resultCode = getResultCode(e);
                        if(resultCode == 400){
                            getState().setValue(Resource.error("验证码错误"));
                        }else{
                            getState().setValue(Resource.error("注册失败"));
                        }
                    }

                    @Override
                    public void onNext(Boolean resRegister) {
                        // 向请求回来的数据源抛出数据
                        mRegisterLiveData.setValue(resRegister);
                    }
                }));
    }

    /**
     * Returns a new LiveData on each call, set to true only on success. No onError is overridden
     * here, so after a failure the returned LiveData never receives a value.
     */
    public LiveData<Boolean> postForgetPassword(String mobile, String newPwd, String vCode) {
        MutableLiveData<Boolean> data = new MutableLiveData<>();
        ReqForget reqForget = new ReqForget();
        reqForget.setMobile(mobile);
        reqForget.setNewPassword(newPwd);
        reqForget.setVerify_code(vCode);

        addSubscribe(getDataManager().passwordForget(reqForget)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResponse())
                .subscribeWith(new CommonObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean resForget) {
                        ToastUtils.showShort(R.string.forget_password_change_success);
                        data.setValue(true);
                    }
                }));
        return data;
    }
}
