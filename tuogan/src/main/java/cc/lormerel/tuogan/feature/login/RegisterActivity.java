/*
 * Shows the sign-up screen, where the user enters a phone number, requests an SMS code, sets a
 * password and submits after agreeing to the linked terms. The activity only collects input and
 * forwards it to the injected RegisterViewModel. It registers that view model as a lifecycle
 * observer so its ON_CREATE setup runs, then observes three LiveData streams: registration success
 * closes the screen, countdown updates drive the code button, and error state is toasted. A text
 * watcher caps the password length, and an icon toggles whether the password is visible.
 */
package cc.lormerel.tuogan.feature.login;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.BaseActivity;
import cc.lormerel.tuogan.data.http.Resource;
import cc.lormerel.tuogan.data.http.model.CountDownStatus;
import cc.lormerel.tuogan.utils.PwdEditTextUtils;
import cc.lormerel.tuogan.utils.ToastUtils;
import cc.lormerel.tuogan.widget.SimpleTextWatcher;

import javax.inject.Inject;

/**
 * 类描述：注册页面
 */
public class RegisterActivity extends BaseActivity {

    private static final String TAG = "RegisterActivity";

    @Inject
    RegisterViewModel mAccountViewModel;

    @BindView(R.id.edTxt_register_username)
    AppCompatEditText edTxtRegisterUsername;
    @BindView(R.id.edTxt_register_verify_code)
    AppCompatEditText edTxtRegisterVerifyCode;
    @BindView(R.id.tv_register_get_verify_code)
    TextView tvRegisterVerifyCode;
    @BindView(R.id.edTxt_register_password)
    AppCompatEditText edTxtRegisterPassword;
    @BindView(R.id.iv_register_password_visible)
    ImageView ivRegisterPasswordVisible;
    @BindView(R.id.btn_register_register)
    Button btnRegisterRegister;
    @BindView(R.id.protocolCheckBox)
    CheckBox protocolCheckBox;
    @BindView(R.id.protocolTextView)
    TextView protocolTextView;

    /**
     * Tracks whether the password is shown in plain text; each tap on the eye icon inverts it
     * before the field is updated.
     */
    private boolean isPasswordVisible = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound views are used from here on, so this relies on them being bound by the time
        // super.onCreate returns.
        passwordMonitor();

        // Without this movement method the anchor tags in the HTML text would render but not
        // respond to taps.
        protocolTextView.setMovementMethod(LinkMovementMethod.getInstance());
        protocolTextView.setText(Html.fromHtml("注册账号需要同意示例《<a href='http://terms.example/terms/tuoganAndroid.html'>软件使用许可</a>》和《<a href='http://terms.example/terms/privacy.html'>隐私政策</a>》"));

        // This triggers the view model's ON_CREATE handler, which creates the countdown timer and
        // the SMS event handler that the code flow depends on.
        getLifecycle().addObserver(mAccountViewModel);

        // The posted boolean is not inspected; any value posted here shows the success message and
        // closes the screen.
        mAccountViewModel.getRegisterData().observe(this, aBoolean -> {
            showMessage(getString(R.string.register_success));
            finish();
        });

        // The view model re-posts one shared CountDownStatus object, so its fields are read
        // immediately rather than kept.
        mAccountViewModel.getCountDownData().observe(this, countDownStatus -> {
            setCountDownView(countDownStatus);
        });
        mAccountViewModel.getState().observe(this, new Observer<Resource>() {
            @Override
            public void onChanged(@Nullable Resource resource) {
                ToastUtils.showLong(resource.message);
            }
        });
    }

    /**
     * Clears the password field, puts the cursor at its end, and attaches a watcher that truncates
     * input beyond 16 characters.
     */
    public void passwordMonitor(){
        edTxtRegisterPassword.setText("");
        edTxtRegisterPassword.setSelection(edTxtRegisterPassword.getText().toString().length());
        edTxtRegisterPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // setText fires onTextChanged again, but the new text is exactly 16 characters, so
                // the branch does not repeat. The cursor is then placed after the last kept
                // character. Pasting 20 characters keeps the first 16.
                if (s.length() > 16) {                                  //最大长度为16
                    ToastUtils.showShort("密码不能超过16个字符");
                    String account = s.toString().substring(0, 16);
                    edTxtRegisterPassword.setText(account);
                    int length = account.length();
                    edTxtRegisterPassword.setSelection(length);
                }
            }
        });
    }

    /**
     * While the countdown runs, the button is disabled and shows whole seconds left: 45,300 ms
     * gives 45 by integer division. When it finishes, the original label returns and the button is
     * re-enabled.
     */
    private void setCountDownView(CountDownStatus countDownStatus) {
        if (!countDownStatus.isFinish()) {
            tvRegisterVerifyCode.setEnabled(false);
            String content = String.format(getResources().getString(R.string.register_second_retry), countDownStatus.getMillisUntilFinished() / 1000);
            tvRegisterVerifyCode.setText(content);
        } else {
            tvRegisterVerifyCode.setText(R.string.register_get_verify_code);
            tvRegisterVerifyCode.setEnabled(true);
        }
    }

    @OnClick({R.id.tv_register_get_verify_code, R.id.iv_register_password_visible, R.id.btn_register_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 发送验证码
            case R.id.tv_register_get_verify_code:
                String username = edTxtRegisterUsername.getText().toString();
                // The country code is fixed to "86". The view model checks the number's format and
                // whether it is already registered before any SMS is requested.
                mAccountViewModel.userCheck("86", username);
                break;
            // 是否显示密码
            case R.id.iv_register_password_visible:
                showHidePassword();
                break;
            // 提交验证码
            case R.id.btn_register_register:
                submitVerificationCode();
                break;
            default:
                break;
        }
    }

    /**
     * 是否显示密码
     */
    private void showHidePassword() {
        isPasswordVisible = !isPasswordVisible;
        PwdEditTextUtils.showHidePwd(isPasswordVisible, edTxtRegisterPassword, ivRegisterPasswordVisible);
    }

    /**
     * 提交验证码
     */
    private void submitVerificationCode() {
        // Submission stops here until the agreement box is ticked; the fields are validated only
        // after that, in the view model.
        if(!protocolCheckBox.isChecked()){
            ToastUtils.showLong("请同意示例《软件使用许可》和《隐私政策》");
            return;
        }
        String username = edTxtRegisterUsername.getText().toString();
        String password = edTxtRegisterPassword.getText().toString();
        String verificationCode = edTxtRegisterVerifyCode.getText().toString();

        mAccountViewModel.submitVerificationCode(username, password, verificationCode);
    }
}
