/*
 * Runs the password-reset screen: the user types a phone number, asks for a verification code,
 * enters a new password and submits. The injected mRegisterViewModel does the work, and the
 * activity registers it as a lifecycle observer. The activity watches the view model's countdown
 * LiveData to lock the code label while a timer runs. A text watcher caps the password box at 16
 * characters. Clicks on the three bound controls all reach onViewClicked, which dispatches by view
 * id; input that passes checkInputAccount goes to postForgetPassword, and its result closes the
 * screen.
 */
package cc.lormerel.tuogan.feature.login;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.BaseActivity;
import cc.lormerel.tuogan.data.http.model.CountDownStatus;
import cc.lormerel.tuogan.utils.PwdEditTextUtils;
import cc.lormerel.tuogan.utils.ToastUtils;
import cc.lormerel.tuogan.widget.SimpleTextWatcher;

import javax.inject.Inject;

/**
 * Describe: 忘记密码
 *
 */
public class ForgetPasswordActivity extends BaseActivity {
    /**
     * Package-private so the members injector can assign it; onCreate dereferences it, so
     * injection must come before that.
     */
    @Inject
    RegisterViewModel mRegisterViewModel;
    private String mTitle;
    @BindView(R.id.edTxt_forget_password_username) AppCompatEditText edTxtForgetPasswordUsername;
    @BindView(R.id.edTxt_forget_password_verify_code) AppCompatEditText edTxtForgetPasswordVerifyCode;
    @BindView(R.id.tv_forget_password_verify_code) TextView tvForgetPasswordVerifyCode;
    @BindView(R.id.edTxt_forget_password_password) AppCompatEditText edTxtForgetPasswordPassword;
    @BindView(R.id.iv_forget_password_password_visible) ImageView ivForgetPasswordPasswordVisible;
    @BindView(R.id.btn_forget_password_forget_password) Button btnForgetPasswordForgetPassword;
    // 输入框密码是否可见
    private boolean isPasswordVisible = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hands this activity's lifecycle events to the view model; this throws if injection has
        // not run.
        getLifecycle().addObserver(mRegisterViewModel);

        // Uses the bound password EditText, so view binding must already be done when this runs.
        passwordMonitor();
        // LiveData delivers countdown updates only while this activity is at least started and
        // drops the observer on destroy, so no manual removal is needed.
        mRegisterViewModel.getCountDownData().observe(ForgetPasswordActivity.this, this::setCountDownView);
    }

    /**
     * 初始化密码输入框并限制最大长度
     */
    public void passwordMonitor() {
        edTxtForgetPasswordPassword.setText(mTitle);
        //将输入光标设置到密码框EditText的文字末尾
        edTxtForgetPasswordPassword.setSelection(edTxtForgetPasswordPassword.getText().toString().length());

        // Calling setText inside onTextChanged fires this callback again, but the second pass sees
        // exactly 16 characters and fails the check, so it stops after one round. Example: pasting
        // 20 characters keeps the first 16 and shows one toast.
        edTxtForgetPasswordPassword.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // 限制最大长度为16
                if (s.length() > 16) {
                    ToastUtils.showShort("密码不能超过16个字符");
                    String string = s.toString().substring(0, 16);
                    edTxtForgetPasswordPassword.setText(string);
                    // Puts the cursor back at the end of the cut text so the user can keep typing.
                    edTxtForgetPasswordPassword.setSelection(string.length());
                }
            }
        });
    }

    /**
     * 设置验证码计时器
     *
     * @param status 倒计时状态
     */
    private void setCountDownView(CountDownStatus status) {
        // While the timer runs, the label is disabled so the user cannot request another code.
        if (!status.isFinish()) {
            tvForgetPasswordVerifyCode.setEnabled(false);
            // Milliseconds are divided by 1000 for the seconds shown; for example, 30000 ms left
            // gives 30.
            String text = String.format(getResources().getString(R.string.forgot_password_second_retry),
                    status.getMillisUntilFinished() / 1000);
            tvForgetPasswordVerifyCode.setText(text);
        } else {
            tvForgetPasswordVerifyCode.setText(R.string.forget_password_get_verify_code);
            tvForgetPasswordVerifyCode.setEnabled(true);
        }
    }

    @OnClick({R.id.tv_forget_password_verify_code,
            R.id.iv_forget_password_password_visible,
            R.id.btn_forget_password_forget_password})
    public void onViewClicked(View view) {
        // Only the three ids listed in @OnClick are routed here, so no default branch is needed.
        switch (view.getId()) {
            // Sends the fixed string "86" with the raw username text; no check is made here, so an
            // empty field is passed as an empty string.
            case R.id.tv_forget_password_verify_code:
                // 获取验证码
                mRegisterViewModel.getForgetVerificationCode("86", edTxtForgetPasswordUsername.getText().toString());
                break;
            case R.id.iv_forget_password_password_visible:
                // 密码可见/不可见
                showHidePassword();
                break;
            // Fields are read without trimming, so spaces around the password are kept.
            case R.id.btn_forget_password_forget_password:
                // 确定修改密码
                forgetPassword(edTxtForgetPasswordUsername.getText().toString(),
                        edTxtForgetPasswordPassword.getText().toString(),
                        edTxtForgetPasswordVerifyCode.getText().toString());
                break;
        }
    }

    /**
     * 密码可见/不可见
     */
    private void showHidePassword() {
        // 点击一下反转一次
        isPasswordVisible = !isPasswordVisible;
        // 如果密码可见则显示密码，如果密码不可见访问隐藏密码
        // 同时设置切换图片
        PwdEditTextUtils.showHidePwd(isPasswordVisible, edTxtForgetPasswordPassword, ivForgetPasswordPasswordVisible);
    }

    /**
     * 修改密码
     *
     * @param phoneNumber 手机号码
     * @param password    密码
     * @param code        验证码
     */
    private void forgetPassword(String phoneNumber, String password, String code) {
        // 检查用户输入的设置密码手机号码
        if (mRegisterViewModel.checkInputAccount(phoneNumber, password, code)) return;

        // 修改密码
        mRegisterViewModel.postForgetPassword(phoneNumber, password, code).observe(this, isForgetPassword -> {
            // checkInputAccount returning true means the input was rejected, and nothing is
            // posted; otherwise any value the reset LiveData emits, true or false, finishes the
            // activity.
            finish();
        });
    }
}
