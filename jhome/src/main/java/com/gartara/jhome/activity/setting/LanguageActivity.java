/*
 * Hosts a single language row whose click opens LanguageSettingActivity, where the actual choice
 * is made; the screen keeps no state beyond its view binding.
 */
package com.gartara.jhome.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.gartara.jhome.R;
import com.gartara.jhome.activity.base.BaseActivity;
import com.gartara.jhome.databinding.ActivityLanguageBinding;

public class LanguageActivity extends BaseActivity implements View.OnClickListener {
    private ActivityLanguageBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityLanguageBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    private void initView() {
        enableBackNav(true);
        mBinding.llLanguage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_language) {
            // The settings screen is pushed on top without finishing this one, so back navigation
            // returns here.
            startActivity(new Intent(this, LanguageSettingActivity.class));
        }
    }
}
