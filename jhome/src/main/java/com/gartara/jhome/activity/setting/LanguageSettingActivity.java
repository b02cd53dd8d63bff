/*
 * Lets the user pick the app language (English, Simplified Chinese, Traditional Chinese for
 * Taiwan, or the system language) through the MultiLanguages library. initData reads the stored
 * app locale and shows the tick image on the matching row. A click stores the new choice and, when
 * the library reports a change, restarts at MainActivity with a fade so screens are rebuilt in the
 * new language.
 */
package com.gartara.jhome.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hjq.language.MultiLanguages;
import com.gartara.jhome.R;
import com.gartara.jhome.activity.MainActivity;
import com.gartara.jhome.activity.base.BaseActivity;
import com.gartara.jhome.databinding.ActivityLanguageSettingBinding;

import java.util.Locale;

public class LanguageSettingActivity extends BaseActivity implements View.OnClickListener {
    private ActivityLanguageSettingBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityLanguageSettingBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
        initData();
    }

    private void initView() {
        setTitle(getString(R.string.language_settings));
        enableBackNav(true);
        mBinding.llEnglish.setOnClickListener(this);
        mBinding.llSimplifiedChinese.setOnClickListener(this);
        mBinding.llTwChinese.setOnClickListener(this);
        mBinding.llFollowSystem.setOnClickListener(this);
    }

    private void initData() {
        // Locale.equals compares language, country and variant, so only exact matches count: a
        // stored en_US locale does not equal Locale.ENGLISH (language en, no country) and falls
        // through to the last branch.
        Locale locale = MultiLanguages.getAppLanguage();
        if (Locale.CHINA.equals(locale)) {
            mBinding.imgFollowSystem.setVisibility(View.GONE);
            mBinding.imgEnglish.setVisibility(View.GONE);
            mBinding.imgTwChinese.setVisibility(View.GONE);
            mBinding.imgSimplifiedChinese.setVisibility(View.VISIBLE);
        } else if (Locale.TAIWAN.equals(locale)) {
            mBinding.imgFollowSystem.setVisibility(View.GONE);
            mBinding.imgEnglish.setVisibility(View.GONE);
            mBinding.imgTwChinese.setVisibility(View.VISIBLE);
            mBinding.imgSimplifiedChinese.setVisibility(View.GONE);
        } else if (Locale.ENGLISH.equals(locale)) {
            mBinding.imgFollowSystem.setVisibility(View.GONE);
            mBinding.imgSimplifiedChinese.setVisibility(View.GONE);
            mBinding.imgTwChinese.setVisibility(View.GONE);
            mBinding.imgEnglish.setVisibility(View.VISIBLE);
        } else {
            // Any locale not matched above lands here and ticks the Simplified Chinese row; the
            // follow-system tick is set to GONE in every branch, including this one.
            mBinding.imgFollowSystem.setVisibility(View.GONE);
            mBinding.imgEnglish.setVisibility(View.GONE);
            mBinding.imgTwChinese.setVisibility(View.GONE);
            mBinding.imgSimplifiedChinese.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_english:
                restartActivity(MultiLanguages.setAppLanguage(this, Locale.ENGLISH));
                break;
            case R.id.ll_follow_system:
                restartActivity(MultiLanguages.setSystemLanguage(this));
                break;
            case R.id.ll_simplified_chinese:
                restartActivity(MultiLanguages.setAppLanguage(this, Locale.CHINA));
                break;
            case R.id.ll_tw_chinese:
                restartActivity(MultiLanguages.setAppLanguage(this, Locale.TAIWAN));
                break;
            default:
        }
    }

    /**
     * Acts only when the language call returned true, otherwise the screen stays open unchanged.
     * MainActivity is started before finish so the fade set by overridePendingTransition covers
     * the switch.
     */
    private void restartActivity(boolean isChange) {
        if (isChange) {
            startActivity(new Intent(this, MainActivity.class));
            overridePendingTransition(R.anim.activity_alpha_in, R.anim.activity_alpha_out);
            finish();
        }
    }

    /**
     * These lifecycle overrides only call the superclass and add no behaviour.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
