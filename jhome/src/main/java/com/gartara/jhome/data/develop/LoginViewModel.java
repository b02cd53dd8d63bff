/*
 * Backs the login, registration, verification-code and password-reset screens. Each action is
 * passed to UserRepository, the getters expose that repository's result LiveData, and errors go to
 * this model's error LiveData. initCountDownTimer builds a resend countdown that publishes to a
 * static event shared by all instances. It only creates the timer, so the caller must start
 * mCountDownTimer.
 */
package com.gartara.jhome.data.develop;

import android.os.CountDownTimer;

import com.gartara.jhome.data.BaseNewViewModel;
import com.gartara.jhome.data.SingleLiveEvent;
import com.gartara.jhome.respository.UserRepository;
import com.gartara.jhome.utils.CountDownStatus;

public class LoginViewModel extends BaseNewViewModel {

    /**
     * Because this event is static, observers on any screen see the countdown started from
     * another.
     */
    public static final SingleLiveEvent<CountDownStatus> mCountDownLiveData = new SingleLiveEvent<>();

    private final UserRepository mUserRepository = new UserRepository(getErrorMsgLiveData());

    public SingleLiveEvent<CountDownStatus> getCountDownData() {
        return mCountDownLiveData;
    }

    public SingleLiveEvent<Boolean> getLoginState() {
        return mUserRepository.mLoginResultLiveData;
    }

    public SingleLiveEvent<Boolean> getCodeState() {
        return mUserRepository.mVerifyCodeResultLiveData;
    }

    public SingleLiveEvent<Boolean> getFinishState() {
        return mUserRepository.mFinishResultLiveData;
    }

    public void login(String account, String pwd, String longAreaId) {
        mUserRepository.login(account, pwd, longAreaId);
    }

    public void getPhoneCode(String phone, String areaNo, String codeType) {
        mUserRepository.getPhoneCode(phone, areaNo, codeType);
    }

    public void getEmailCode(String email, String codeType) {
        mUserRepository.getEmailCode(email, codeType);
    }

    public void registerByPhone(String phone, String code, String pwd, String areaId) {
        // passed on as they stand to XJApiManager, which takes the password before the code
        mUserRepository.registerByPhone(phone, pwd, code, areaId);
    }

    public void registerByEmail(String email, String code, String pwd) {
        // The password is passed before the code here too, the same order used for
        // registerByPhone.
        mUserRepository.registerByEmail(email, pwd, code);
    }

    public void resetPwd(String account, String code, String pwd, String longAreaId) {
        // The order is swapped in the same way: the password goes before the code.
        mUserRepository.resetPwd(account, pwd, code, longAreaId);
    }

    /**
     * Because the field is static, all instances share one timer reference.
     */
    public static CountDownTimer mCountDownTimer;

    public void initCountDownTimer(Long countTime) {
        // countTime is in seconds, ticks every second
        CountDownStatus countDownStatus = new CountDownStatus();
        // countTime is multiplied by 1000, so 60 gives a 60000 ms countdown that ticks every 1000
        // ms. A null countTime throws NullPointerException when it is unboxed.
        mCountDownTimer = new CountDownTimer(countTime * 1000, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // One CountDownStatus object is reused and posted again on each tick, so any
                // observer holding it sees it change.
                countDownStatus.setFinish(false);
                countDownStatus.setMillisUntilFinished(millisUntilFinished);
                // CountDownTimer calls back on the looper of the thread that created it, so build
                // the timer on the main thread for setValue to be allowed.
                mCountDownLiveData.setValue(countDownStatus);
            }

            @Override
            public void onFinish() {
                countDownStatus.setFinish(true);
                mCountDownLiveData.setValue(countDownStatus);
            }
        };
    }
}
