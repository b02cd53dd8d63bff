/*
 * Runs a two-step code flow on one form, either for registration or for a password reset. A tap on
 * the get-code view asks the LoginViewModel for an e-mail or SMS code, and the countdown LiveData
 * keeps that view disabled while it shows the seconds left. The confirm button validates the form
 * and sends registerByEmail, registerByPhone or resetPwd. The mode comes from the intent's type
 * extra and is read through isRegister at each decision. The countdown timer is held statically on
 * LoginViewModel, so initCountDownTimer runs before any code can be requested, and onDestroy
 * cancels the timer.
 */
package com.gartara.jhome.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.gartara.jhome.R;
import com.gartara.jhome.activity.base.BaseActivity;
import com.gartara.jhome.activity.web.UrlToWebActivity;
import com.gartara.jhome.common.AppConfig;
import com.gartara.jhome.data.develop.LoginViewModel;
import com.gartara.jhome.databinding.ActivityRegisterBinding;
import com.gartara.jhome.utils.SIMCardUtil;
import com.gartara.jhome.utils.ToastUtils;
import com.gartara.jhome.utils.ViewUtil;
import com.gartara.jhome.utils.app.ErrorMessageUtil;
import com.gartara.jhome.utils.data.DataUtils;

/**
 * Registers an account (type "REG") or sets a new password ("UPD") with a verification code. An
 * account with an "@" is an e-mail address and gets its code by e-mail, any other a phone number
 * (area 86, as the login sends) by SMS. Done, the screen closes back to the login.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private static final String TYPE = "type";
    private static final String REG = "REG";
    /**
     * Area code sent with every phone request; resetPwd gets an empty area instead when the
     * account is an e-mail address.
     */
    private static final String AREA = "86";
    /**
     * Seconds before another code can be asked for.
     */
    private static final long CODE_WAIT = 60L;

    private ActivityRegisterBinding mBinding;
    private LoginViewModel mViewModel;
    private String mType;
    /**
     * Starts true to match a masked password field; each tap on the eye icon flips it.
     */
    private boolean isHide = true;

    /**
     * Pass REG to register; any other value, null included, opens the password reset mode.
     */
    public static void actionStart(Context context, String type) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityRegisterBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mType = getIntent().getStringExtra(TYPE);
        mViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        // Must run before initData, because the code-sent observer calls
        // LoginViewModel.mCountDownTimer.start() directly.
        mViewModel.initCountDownTimer(CODE_WAIT);
        initView();
        initData();
    }

    /**
     * REG.equals is null-safe, so a missing extra gives false instead of a crash.
     */
    private boolean isRegister() {
        return REG.equals(mType);
    }

    private void initView() {
        setTitle(getString(isRegister() ? R.string.label_register : R.string.label_forgot_password));
        enableBackNav(true);
        mBinding.etPassword.setHint(isRegister() ? R.string.label_password_hint : R.string.label_new_password_hint);
        mBinding.btnConfirm.setText(isRegister() ? R.string.label_register : R.string.ok);
        // Only a new account has to accept the agreement and the privacy policy.
        mBinding.llPrivacy.setVisibility(isRegister() ? View.VISIBLE : View.GONE);
        mBinding.tvGetCode.setOnClickListener(this);
        mBinding.ivPassword.setOnClickListener(this);
        mBinding.btnConfirm.setOnClickListener(this);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Confirm is enabled only while all three fields hold text; this one watcher is
                // attached to all three fields, so any edit recomputes it.
                mBinding.btnConfirm.setEnabled(!ViewUtil.getText(mBinding.etAccount).isEmpty()
                        && !ViewUtil.getText(mBinding.etCode).isEmpty() && !ViewUtil.getText(mBinding.etPassword).isEmpty());
            }
        };
        mBinding.etAccount.addTextChangedListener(watcher);
        mBinding.etCode.addTextChangedListener(watcher);
        mBinding.etPassword.addTextChangedListener(watcher);
        // The same links as on the login screen: 0 the user agreement, 1 the privacy policy.
        mBinding.tvPrivacy.setText(DataUtils.getLinkString(getString(R.string.privacy_check_desc), getResources().getColor(R.color.colorPrimary), index -> new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (index == 0) {
                    UrlToWebActivity.startAction(RegisterActivity.this, getString(R.string.user_agreement), AppConfig.getTargetUrl(RegisterActivity.this, AppConfig.LICENSE_URL));
                } else {
                    UrlToWebActivity.startAction(RegisterActivity.this, getString(R.string.privacy), AppConfig.getTargetUrl(RegisterActivity.this, AppConfig.PRIVACY_URL));
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
            }
        }));
        // Without LinkMovementMethod the ClickableSpans would be drawn but would not receive taps.
        mBinding.tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void initData() {
        // A code was sent: no new one until the countdown ends.
        mViewModel.getCodeState().observe(this, sent -> {
            dismissWaitingDialog();
            ToastUtils.showShort(getString(R.string.code_sent));
            mBinding.tvGetCode.setEnabled(false);
            // The view stays disabled until the countdown's finish status enables it again below.
            LoginViewModel.mCountDownTimer.start();
        });
        mViewModel.getCountDownData().observe(this, status -> {
            if (status.isFinish()) {
                mBinding.tvGetCode.setEnabled(true);
                mBinding.tvGetCode.setText(R.string.label_get_code);
            } else {
                // Whole seconds left, rounded down: 45,500 ms shows as 45.
                mBinding.tvGetCode.setText(getString(R.string.code_resend_in, status.getMillisUntilFinished() / 1000));
            }
        });
        // Fires in both modes; finish() returns to the screen that started this one.
        mViewModel.getFinishState().observe(this, done -> {
            dismissWaitingDialog();
            ToastUtils.showShort(getString(isRegister() ? R.string.register_success : R.string.password_reset_success));
            finish();
        });
        // As on the login screen: code -1 carries its own message, the others are looked up.
        mViewModel.getErrorMsgLiveData().observe(this, errorBean -> {
            dismissWaitingDialog();
            if (errorBean.getCode() == -1) {
                ToastUtils.showShort(errorBean.getMessage());
            } else {
                ErrorMessageUtil.showError(this, errorBean.getCode());
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Read on every click, even for the eye icon, where it goes unused.
        String account = ViewUtil.getText(mBinding.etAccount);
        int id = view.getId();
        if (id == R.id.tv_get_code) {
            if (account.isEmpty()) {
                ToastUtils.showShort(getString(R.string.mail_or_phone));
            } else if (SIMCardUtil.isMail(account)) {
                showWaitingDialog(getString(R.string.loading));
                mViewModel.getEmailCode(account, mType);
            } else {
                showWaitingDialog(getString(R.string.loading));
                mViewModel.getPhoneCode(account, AREA, mType);
            }
        } else if (id == R.id.iv_password) {
            // Switching the transformation method changes only how the text is shown (dots or
            // plain), not the typed characters.
            isHide = !isHide;
            mBinding.ivPassword.setImageResource(isHide ? R.drawable.icon_hide : R.drawable.icon_show);
            mBinding.etPassword.setTransformationMethod(isHide ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
        } else if (id == R.id.btn_confirm) {
            submit(account, ViewUtil.getText(mBinding.etCode), mBinding.etPassword.getText().toString());
        }
    }

    private void submit(String account, String code, String password) {
        // Checks stop at the first failure, in the order code, password length, then the agreement
        // checkbox for registration only.
        if (code.isEmpty()) {
            ToastUtils.showShort(getString(R.string.label_code_hint));
            return;
        }
        // Length counts every character as typed: "12345" is rejected and "123456" passes.
        if (password.length() < 6) {
            ToastUtils.showLong(getString(R.string.password_cannot_be_less_than_6_digits));
            return;
        }
        if (isRegister() && !mBinding.checkbox.isChecked()) {
            ToastUtils.showLong(getString(R.string.privacy_tip));
            return;
        }
        showWaitingDialog(getString(R.string.loading));
        boolean mail = SIMCardUtil.isMail(account);
        // A reset uses one call for both channels, with an empty area for e-mail; registration has
        // a separate call for each channel.
        if (!isRegister()) {
            mViewModel.resetPwd(account, code, password, mail ? "" : AREA);
        } else if (mail) {
            mViewModel.registerByEmail(account, code, password);
        } else {
            mViewModel.registerByPhone(account, code, password, AREA);
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is shared (static); this screen's countdown ends with it.
        if (LoginViewModel.mCountDownTimer != null) {
            LoginViewModel.mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
