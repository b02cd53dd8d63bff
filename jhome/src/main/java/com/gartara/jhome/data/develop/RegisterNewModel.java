/*
 * Checks the entered verification code and password: on failure it shows a toast and posts false
 * to the status LiveData. It also runs a 60-second resend countdown that is published to a static
 * LiveData. initCountDownTimer only builds the timer, so the caller must start it. onCleared
 * cancels the timer if one was built.
 */
package com.gartara.jhome.data.develop;

import android.content.Context;
import android.os.CountDownTimer;

import androidx.lifecycle.MutableLiveData;

import com.gartara.jhome.R;
import com.gartara.jhome.data.BaseNewViewModel;
import com.gartara.jhome.utils.CountDownStatus;
import com.gartara.jhome.utils.SIMCardUtil;
import com.gartara.jhome.utils.ToastUtils;

/**
 * Describe: 注册和找回密码公共viewmodel
 */
public class RegisterNewModel extends BaseNewViewModel {
    /**
     * This LiveData receives false when validation fails.
     */
    private MutableLiveData<Boolean> mStatusLiveData = new MutableLiveData<>();

    public MutableLiveData<Boolean> getStatusLiveData() {
        return mStatusLiveData;
    }

    private final MutableLiveData<Boolean> codeStatusLiveData = new MutableLiveData<>();

    public MutableLiveData<Boolean> getCodeStatusLiveData() {
        return codeStatusLiveData;
    }

    /**
     * The field is static, so every instance shares it, and as a LiveData it hands its latest
     * status to a new observer straight away.
     */
    public static final MutableLiveData<CountDownStatus> mCountDownLiveData = new MutableLiveData<>();

    private CountDownTimer mCountDownTimer;

    public void initCountDownTimer() {
        //60s
        CountDownStatus countDownStatus = new CountDownStatus();
        // The timer is fixed at 60000 ms with a tick every 1000 ms.
        mCountDownTimer = new CountDownTimer(60000, 1000) {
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

    public MutableLiveData<CountDownStatus> getCountDownData() {
        return mCountDownLiveData;
    }


    /**
     * 注册界面点击注册验证内容
     *
     * @param phone 手机号
     * @param code  验证码
     * @param psw   密码
     * @param clientID
     */
    public void checkContent(Context context, String phone, String psw, String code,String clientID, String eventType) {
        // check takes the code before the password, and the arguments here are passed in that
        // order.
        if (check(context, code, psw)) {
            if (SIMCardUtil.isMail(phone)) {
                eventType.contains("REG");
            } else {
                eventType.contains("REG");
            }
        } else {
            mStatusLiveData.setValue(false);
        }
    }


    /**
     * 注册验证
     *
     * @param code     验证码
     * @param password 密码
     */
    private boolean check(Context context, String code, String password) {
        try {
            // A null or non-numeric code, for example "12a456", throws here and is handled by the
            // catch block.
            Integer integer = Integer.valueOf(code);
            // The code must be exactly six characters long, so "12345" fails even though it
            // parses.
            if (code.length() != 6) {
                ToastUtils.showShort(context.getString(R.string.incorrect_verification_code));
                return false;
            }
        } catch (Exception e) {
            ToastUtils.showShort(context.getString(R.string.incorrect_verification_code));
            return false;
        }
        // Passwords shorter than six characters fail. This check is outside the try block, so a
        // null password throws NullPointerException.
        if (password.length() < 6) {
            ToastUtils.showShort(context.getString(R.string.password_cannot_be_less_than_6_digits));
            return false;
        }

        return true;

    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // mCountDownTimer is null when initCountDownTimer was never called.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}
