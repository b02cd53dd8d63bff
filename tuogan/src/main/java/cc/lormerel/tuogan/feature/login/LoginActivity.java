/*
 * Runs the login screen: the user enters a phone number and password, and the injected
 * LoginViewModel checks them and reports the outcome as a boolean LiveData observed in onCreate.
 * On success the activity posts a sticky LoginEvent and finishes. Before finishing, it either
 * hands control to a LoginCarrier passed in the launch intent under "invoker" or opens
 * MainActivity. On failure it shows an error toast and stays open. Other clicks open registration
 * or password reset, toggle password visibility, or show a toast for three social icons. A text
 * watcher caps the password box at 16 characters.
 */
package cc.lormerel.tuogan.feature.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.BaseActivity;
import cc.lormerel.tuogan.bean.event.LoginEvent;
import cc.lormerel.tuogan.feature.main.MainActivity;
import cc.lormerel.tuogan.utils.PwdEditTextUtils;
import cc.lormerel.tuogan.utils.ToastUtils;
import cc.lormerel.tuogan.widget.SimpleTextWatcher;
import cc.lormerel.tuogan.widget.login.LoginCarrier;
import cc.lormerel.tuogan.widget.rxjava.RxBus;

import javax.inject.Inject;

/**
 * Describe: 登录
 *
 */
public class LoginActivity extends BaseActivity {
    /**
     * Package-private so the injector can assign it; it must be set before onCreate observes its
     * LiveData.
     */
    @Inject LoginViewModel mLoginViewModel;
    private String mTitle;
    @BindView(R.id.edTxt_login_username) AppCompatEditText edTxtLoginUsername;
    @BindView(R.id.edTxt_login_password) AppCompatEditText edTxtLoginPassword;
    @BindView(R.id.tv_login_register) TextView tvLoginRegister;
    @BindView(R.id.tv_login_forget_password) TextView tvLoginForgetPassword;
    @BindView(R.id.btn_login_login) Button btnLoginLogin;
    @BindView(R.id.iv_login_password_visible) ImageView ivLoginPasswordVisible;
    @BindView(R.id.iv_login_weixin) ImageView ivLoginWeixin;
    @BindView(R.id.iv_login_weibo) ImageView ivLoginWeibo;
    @BindView(R.id.iv_login_taobao) ImageView ivLoginTaobao;
    @BindView(R.id.tv_login_privacy) TextView tvLoginPrivacy;
    // 输入框密码是否可见
    private boolean isPasswordVisible = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without LinkMovementMethod, the anchors that Html.fromHtml renders would look like links
        // but ignore taps.
        tvLoginPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        tvLoginPrivacy.setText(Html.fromHtml("登录即表示同意《<a href='http://www.vendor.example/terms/app.html'>软件使用许可</a>》和《<a href='http://www.vendor.example/terms/privacy.html'>隐私政策</a>》"));

        // Sets text and a watcher on edTxtLoginPassword, so that view must already be bound.
        passwordMonitor();

        // Runs for each emitted value while the activity is at least started; true means the
        // credentials were accepted.
        mLoginViewModel.getLoginStatusLiveData().observe(this, aBoolean -> {
            if (aBoolean) {
                // 发送登录事件
                RxBus.getDefault().postSticky(new LoginEvent(true));

                // 获取携带的信息
                LoginCarrier invoker = getIntent().getParcelableExtra("invoker");

                // The invoker extra lets the screen that launched login decide what follows; when
                // it is absent, the default is MainActivity. Either way the activity finishes
                // after the success message.
                if (invoker != null) {
                    // 外部调用登录页进行登录
                    invoker.invoke(LoginActivity.this);
                } else {
                    // 自己打开登录页进行登录
                    startToActivity(MainActivity.class);
                }

                showMessage("登录成功");
                finish();
            } else {
                // False leaves the activity open so the user can correct the input.
                ToastUtils.showLong("手机号或密码错误");
            }
        });
    }

    /**
     * 初始化密码输入框并限制最大长度
     */
    public void passwordMonitor() {
        edTxtLoginPassword.setText(mTitle);
        //将输入光标设置到密码框EditText的文字末尾
        edTxtLoginPassword.setSelection(edTxtLoginPassword.getText().toString().length());

        // setText inside the callback fires it again, but the second pass sees exactly 16
        // characters and stops; for example, 20 pasted characters become the first 16.
        edTxtLoginPassword.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // 限制最大长度为16
                if (s.length() > 16) {
                    ToastUtils.showShort("密码不能超过16个字符");
                    String string = s.toString().substring(0, 16);
                    edTxtLoginPassword.setText(string);
                    // Puts the cursor back at the end of the cut text.
                    edTxtLoginPassword.setSelection(string.length());
                }
            }
        });
    }

    @OnClick({R.id.tv_login_register,
            R.id.tv_login_forget_password,
            R.id.btn_login_login,
            R.id.iv_login_password_visible,
            R.id.iv_login_weixin,
            R.id.iv_login_weibo,
            R.id.iv_login_taobao})
    public void onViewClicked(View view) {
        // Only the seven ids listed in @OnClick reach this switch.
        switch (view.getId()) {
            case R.id.tv_login_register:
                // 点击“手机号注册”
                Intent intent1 = new Intent(this, RegisterActivity.class);
                startActivity(intent1);
                break;
            case R.id.tv_login_forget_password:
                // 点击“忘记密码”
                Intent intent2 = new Intent(this, ForgetPasswordActivity.class);
                startActivity(intent2);
                break;
            // Both values are trimmed, so a password typed with spaces around it is sent without
            // them, unlike on the reset screen. The result comes back through the LiveData
            // observed in onCreate, not here.
            case R.id.btn_login_login:
                // 点击“登录”
                String phoneNumber = edTxtLoginUsername.getText().toString().trim();
                String password = edTxtLoginPassword.getText().toString().trim();
                mLoginViewModel.checkLogin(phoneNumber, password);
                break;
            case R.id.iv_login_password_visible:
                // 密码可见/不可见
                showHidePassword();
                break;
            // This branch and the next two only show a short toast; none of them starts a login.
            case R.id.iv_login_weixin:
                // 点击“微信登录”
                ToastUtils.showShort("微信");
                break;
            case R.id.iv_login_weibo:
                // 点击“微博登录”
                ToastUtils.showShort("微博");
                break;
            case R.id.iv_login_taobao:
                // 点击“淘宝登录”
                ToastUtils.showShort("淘宝");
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
        PwdEditTextUtils.showHidePwd(isPasswordVisible, edTxtLoginPassword, ivLoginPasswordVisible);
    }
}
