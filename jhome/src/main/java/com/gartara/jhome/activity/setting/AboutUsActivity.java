/*
 * Shows the about screen: the app's version name plus two rows that open the user agreement and
 * the privacy policy in the in-app web page. onCreate inflates the view binding, sets it as
 * content and then wires the listeners, title, back navigation and version text, while onClick
 * tells the two rows apart by view id.
 */
package com.gartara.jhome.activity.setting;

import android.os.Bundle;
import android.view.View;

import com.gartara.jhome.R;
import com.gartara.jhome.activity.base.BaseActivity;
import com.gartara.jhome.activity.web.UrlToWebActivity;
import com.gartara.jhome.common.AppConfig;
import com.gartara.jhome.databinding.ActivityAboutUsBinding;
import com.gartara.jhome.utils.app.AppUtils;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener {
    private ActivityAboutUsBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityAboutUsBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    private void initView() {
        mBinding.llUserAgreement.setOnClickListener(this);
        mBinding.llPolicy.setOnClickListener(this);
        setTitle(getString(R.string.about_us));
        enableBackNav(true);
        // The version text is read from AppUtils once, at creation, and is not refreshed while the
        // screen stays open.
        mBinding.tvVersion.setText(AppUtils.getAppVersionName(this));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_user_agreement) {//用户协议
            // Both rows pass a localized title and a URL that AppConfig.getTargetUrl resolves
            // against this context; any other clicked id does nothing.
            UrlToWebActivity.startAction(this, getString(R.string.user_agreement), AppConfig.getTargetUrl(this, AppConfig.LICENSE_URL));
        } else if (id == R.id.ll_policy) {//隐私政策
            UrlToWebActivity.startAction(this, getString(R.string.privacy), AppConfig.getTargetUrl(this, AppConfig.PRIVACY_URL));
        }
    }
}
