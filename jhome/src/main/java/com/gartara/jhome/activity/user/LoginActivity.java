/*
 * Login screen that validates the account and password, passes them to LoginViewModel, and reacts
 * to its success and error LiveData by opening MainActivity or showing a toast. It also offers a
 * server-area picker, which writes the chosen HTTP and EMQ hosts into shared preferences for later
 * requests. Five quick taps on the name label append Test and Dev entries to the area list, and a
 * delayed runnable removes them again. mAreaNameList, isTest and isHide are the state shared by
 * the click handler, the tap gesture, the picker and the text watchers. initView wires the views
 * first, then initData fills the area list and registers the observers.
 */
package com.gartara.jhome.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import cc.lormerel.lib.http.utils.SharedPrefUtils;
import cc.lormerel.lib.http.utils.log.LogbackUtil;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.gartara.jhome.MyApplication;
import com.gartara.jhome.R;
import com.gartara.jhome.activity.MainActivity;
import com.gartara.jhome.activity.base.BaseActivity;
import com.gartara.jhome.activity.web.UrlToWebActivity;
import com.gartara.jhome.common.AppConfig;
import com.gartara.jhome.common.XJHost;
import com.gartara.jhome.data.develop.LoginViewModel;
import com.gartara.jhome.databinding.ActivityLoginBinding;
import com.gartara.jhome.utils.SIMCardUtil;
import com.gartara.jhome.utils.SoftInputUtil;
import com.gartara.jhome.utils.ToastUtils;
import com.gartara.jhome.utils.ViewUtil;
import com.gartara.jhome.utils.app.ErrorMessageUtil;
import com.gartara.jhome.utils.app.LocaleUtil;
import com.gartara.jhome.utils.data.DataUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static main-looper handler used to post delayRun.
     */
    public static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Number of regular areas (cn and us) added in initData; a longer list means Test and Dev have
     * been appended.
     */
    static final int AREA_FORMAT_SIZE = 2;
    /**
     * Substring looked for in the stored HTTP_HOST; a match preselects the second picker entry and
     * makes checkParams require an email account.
     */
    static final String US = "us";
    LoginViewModel mViewModel;
    /**
     * Tap times of the last five name-label taps; created lazily and set back to null once the
     * gesture fires.
     */
    long[] mHits = null;
    private ActivityLoginBinding mBinding;
    private final ArrayList<String> mAreaNameList = new ArrayList<>();
    /**
     * True while the password is masked, which is the starting state; it decides which eye icon is
     * shown.
     */
    private boolean isHide = true;
    /**
     * True while Test and Dev are offered; it lets a welcome tap open the picker.
     */
    private boolean isTest = false;

    /**
     * Set in onDestroy so a delayRun still queued on the static handler leaves the list alone.
     */
    private boolean isDestroy = false;
    String privacyUrl = "";
    String userAgreementUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        enableBackNav(true);

        mViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        initView();
        initData();
    }

    private void initView() {
        // Builds without CN support show the area row and disable the welcome text, so welcome
        // taps do nothing there; CN builds hide the area row instead.
        if (!AppConfig.AREA_SUPPORT.contains("CN")) {
            mBinding.llAreaSetting.setVisibility(View.VISIBLE);
            mBinding.tvWelcome.setEnabled(false);
        } else {
            mBinding.tvWelcome.setEnabled(true);
            mBinding.llAreaSetting.setVisibility(View.GONE);
        }
        setPadding();
        mBinding.llAreaSetting.setOnClickListener(this);
        mBinding.btnLogin.setOnClickListener(this);
        mBinding.tvRegister.setOnClickListener(this);
        mBinding.tvResetPwd.setOnClickListener(this);

        mBinding.tvName.setOnClickListener(this);
        mBinding.ivPassword.setOnClickListener(this);
        mBinding.tvWelcome.setOnClickListener(this);

        mBinding.tvWelcome.setText(getString(R.string.welcome_to_use, getString(R.string.app_name)));
        mBinding.tvArea.setText(LocaleUtil.getArea(this));
        mBinding.etAccount.setHint(getString(R.string.mail_or_phone));
        setSpan();
        addTextChangedListener();
    }

    private void setPadding() {
        double height = (int) (MyApplication.getContext().getResources().getDisplayMetrics().heightPixels * 0.65);
        double line = height * 0.02;
        double l = height * 0.04;
        mBinding.tvArea.setPadding(0, (int) line, 0, (int) line);
        mBinding.etAccount.setPadding(0, (int) line, 0, (int) line);
        mBinding.etPassword.setPadding(0, (int) line, 0, (int) line);
        mBinding.llAreaSetting.setPadding(0, (int) l, 0, 0);
        mBinding.llS1.setPadding(0, (int) l, 0, 0);
        mBinding.llS2.setPadding(0, (int) l, 0, 0);
        mBinding.llS3.setPadding(0, (int) l, 0, (int) l);
        mBinding.rlS2.setPadding(0, (int) line, 0, 0);
        mBinding.tvWelcome.setPadding(0, (int) line, 0, 0);
        mBinding.viewLogin.setPadding(0, (int) l, 0, (int) l);
    }

    private void addTextChangedListener() {
        mBinding.etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                validateInput();
            }
        });
        mBinding.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The eye icon appears only after the first password edit and then matches the
                // current mask state.
                mBinding.ivPassword.setVisibility(View.VISIBLE);
                if (isHide) {
                    mBinding.ivPassword.setImageResource(R.drawable.icon_hide);
                } else {
                    mBinding.ivPassword.setImageResource(R.drawable.icon_show);
                }
                validateInput();
            }
        });
    }

    private void setSpan() {
        String privacyPolicyUrl = AppConfig.getTargetUrl(this, AppConfig.PRIVACY_URL);
        String licenseUrl = AppConfig.getTargetUrl(this, AppConfig.LICENSE_URL);
        // getLinkString supplies the link index: 0 opens the user agreement at the license URL and
        // 1 the privacy policy; any other index throws.
        SpannableString clickString = DataUtils.getLinkString(getString(R.string.privacy_check_desc), getResources().getColor(R.color.colorPrimary), index -> new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                switch (index) {
                    case 0:
                        UrlToWebActivity.startAction(LoginActivity.this, getString(R.string.user_agreement), licenseUrl);
                        break;
                    case 1:
                        UrlToWebActivity.startAction(LoginActivity.this, getString(R.string.privacy), privacyPolicyUrl);
                        break;
                    default:
                        throw new IllegalStateException("Unexpected value: " + index);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
            }
        });
        // Without LinkMovementMethod the clickable spans get no taps; the highlight colour
        // replaces the default tap highlight.
        mBinding.tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.tvPrivacy.setHighlightColor(getResources().getColor(R.color.dialog_trans));
        mBinding.tvPrivacy.setText(clickString);
    }

    private void validateInput() {
        // Runs after every edit of either field; login stays disabled until both fields are
        // non-empty.
        mBinding.btnLogin.setEnabled(!"".equals(ViewUtil.getText(mBinding.etAccount)) && !"".equals(ViewUtil.getText(mBinding.etPassword)));
    }

    private void initAreaPicker() {
        // Preselects index 0 (cn) unless the stored host contains "us", which selects index 1.
        int locale = 0;
        if (SharedPrefUtils.getString("HTTP_HOST").contains(US)) {
            locale = 1;
        }

        OptionsPickerView build = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            String area = mAreaNameList.get(options1);
            mBinding.tvArea.setText(area);
            // options1 indexes both mAreaNameList and the XJHost arrays, so the list order must
            // match those arrays.
            SharedPrefUtils.putString("HTTP_HOST", XJHost.HTTP_HOST[options1]);
            SharedPrefUtils.putString("EMQ_HOST", XJHost.EMQ_HOST[options1]);
        }).setTitleText(getString(R.string.area))
                .setSubmitText(getString(R.string.ok))
                .setCancelText(getString(R.string.cancel))
                .setCancelColor(getResources().getColor(R.color.colorPrimary))
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setSelectOptions(locale)
                .build();
        build.setPicker(mAreaNameList);
        // Opening the picker while Test and Dev are listed clears isTest, so the next welcome tap
        // or delayRun removes them.
        if (mAreaNameList.size() > AREA_FORMAT_SIZE) {
            isTest = false;
        }
        build.show();
    }

    private void initData() {
        // These adds fix indices 0 and 1 for the picker preselection and the host arrays.
        mAreaNameList.add(getString(R.string.cn));
        mAreaNameList.add(getString(R.string.us));

        //Observe the login result
        mViewModel.getLoginState().observe(this, isSuccess -> {
            SharedPrefUtils.putString("account", mBinding.etAccount.getEditableText().toString());
            dismissWaitingDialog();
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            successFinish(1000);
        });

        // Obtain the error message of the login
        mViewModel.getErrorMsgLiveData().observe(this, errorBean -> {
            dismissWaitingDialog();
            LogbackUtil.getLogger().info("Login failed" + errorBean);
            // Code -1 shows the server's own message, 400 means bad credentials, and other codes
            // go to ErrorMessageUtil.
            if (errorBean.getCode() == -1) {
                ToastUtils.showShort(errorBean.getMessage());
            } else if (errorBean.getCode() == 400) {
                ToastUtils.showShort(getString(R.string.wrong_user_name_or_password));
            } else {
                ErrorMessageUtil.showError(LoginActivity.this, errorBean.getCode());
            }
        });
    }

    private void removeArea() {
        // Removes every entry containing "Test" or "Dev"; the iterator's remove avoids a
        // ConcurrentModificationException during the loop.
        Iterator<String> iterator = mAreaNameList.iterator();
        while (iterator.hasNext()) {
            String area = iterator.next();
            if (area.contains("Test") || area.contains("Dev")) {
                iterator.remove();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_welcome:
                SoftInputUtil.hideSoftInput(MyApplication.getContext(), view);
                // In test mode a welcome tap opens the picker; otherwise it only removes leftover
                // test entries.
                if (isTest) {
                    initAreaPicker();
                } else { // release environment
                    if (mAreaNameList.size() > AREA_FORMAT_SIZE) {
                        removeArea();
                    }
                }
                break;
            case R.id.tv_name:
                onDisplaySettingButton();
                break;
            case R.id.btn_login:
                SoftInputUtil.hideSoftInput(MyApplication.getContext(), view);
                // The dialog is shown before validation and dismissed again if checkParams rejects
                // the input; country code "86" is always sent.
                showWaitingDialog(getString(R.string.loading));
                if (checkParams(mBinding.etAccount.getEditableText().toString(), mBinding.etPassword.getEditableText().toString(), mBinding.checkbox.isChecked())) {
                    mViewModel.login(mBinding.etAccount.getEditableText().toString(), mBinding.etPassword.getEditableText().toString(), "86");
                } else {
                    dismissWaitingDialog();
                }
                break;
            case R.id.tv_register:
                RegisterActivity.actionStart(this, "REG");
                break;
            case R.id.tv_reset_pwd:
                RegisterActivity.actionStart(this, "UPD");
                break;
            case R.id.iv_password:
                if (isHide) {
                    isHide = false;
                    mBinding.ivPassword.setImageResource(R.drawable.icon_show);
                    // Show the password as plain text
                    mBinding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    isHide = true;
                    // Hide the password
                    mBinding.ivPassword.setImageResource(R.drawable.icon_hide);
                    mBinding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.ll_area_setting:
                SoftInputUtil.hideSoftInput(MyApplication.getContext(), view);
                // In release mode test entries are removed before the picker opens; in test mode
                // they appear as choices.
                if (!isTest) { // release environment
                    if (mAreaNameList.size() > AREA_FORMAT_SIZE) {
                        removeArea();
                    }
                }
                initAreaPicker();
                break;
            default:
                // Only the views registered in initView reach this switch, so any other id throws.
                throw new IllegalStateException("Unexpected value: " + view.getId());
        }
    }

    /**
     * Five seconds after the test environments are shown, they are hidden again.
     */
    public Runnable delayRun = () -> {
        if (!isDestroy) {
            isTest = false;
            if (mAreaNameList.size() > AREA_FORMAT_SIZE) {
                removeArea();
            }
        }
    };

    /**
     * Five clicks within two seconds toggle the test environments in the area list;
     * when shown, they are hidden again after five seconds.
     */
    public void onDisplaySettingButton() {
        // Keeps a sliding window of five tap times: shift out the oldest and append the current
        // time. Taps at 0, 400, 800, 1200 and 1600 ms give 1600 - 0 ≤ 2000, so the gesture fires.
        if (mHits == null) {
            mHits = new long[5];
        }

        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        if (SystemClock.uptimeMillis() - mHits[0] <= 2000) {
            // Dropping the array means the next toggle needs five fresh taps.
            mHits = null;
            if (isTest) {
                isTest = false;
                if (mAreaNameList.size() > AREA_FORMAT_SIZE) {
                    removeArea();
                    // Clear a stored test or dev host
                    if (SharedPrefUtils.getString("HTTP_HOST").contains("test") || SharedPrefUtils.getString("HTTP_HOST").contains("dev")) {
                        SharedPrefUtils.remove("HTTP_HOST");
                        SharedPrefUtils.remove("EMQ_HOST");
                    }
                }
            } else {
                // Adds Test and Dev only when the list holds at most two entries, so repeated
                // gestures add no duplicates.
                if (mAreaNameList.size() < (AREA_FORMAT_SIZE + 1)) {
                    isTest = true;
                    mAreaNameList.add("Test");
                    mAreaNameList.add("Dev");
                }
                // Posted even when nothing was added; the same runnable instance is reused, and
                // earlier posts are not cancelled.
                handler.postDelayed(delayRun, 5000);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Set before super so a pending delayRun sees the activity as gone.
        isDestroy = true;
        super.onDestroy();
    }

    /**
     * Checks run in order (password length of at least 6, agreement ticked, then an email account
     * for a US host) and the first failure shows a toast and returns false. For example, password
     * "12345" fails on length.
     */
    private boolean checkParams(String account, String password, boolean isAgree) {
        if (password.length() < 6) {
            ToastUtils.showLong(getString(R.string.password_cannot_be_less_than_6_digits));
            return false;
        }
        if (!isAgree) {
            ToastUtils.showLong(getString(R.string.privacy_tip));
            return false;
        }
        if (SharedPrefUtils.getString("HTTP_HOST").contains(US)) {
            if (!SIMCardUtil.isMail(account)) {
                ToastUtils.showShort(getString(R.string.invalid_email));
                return false;
            }
        }
        return true;
    }
}
