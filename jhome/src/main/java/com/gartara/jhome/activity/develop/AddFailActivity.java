/*
 * Shows a fixed add-failure message and carries a failure code and params from the launching
 * intent on to a feedback screen. actionStart puts both values into the intent as extras, and
 * initView reads them back, falling back to "0" and "" when a key is absent. The add-device button
 * brings ProductActivity forward and closes this screen shortly after. The feedback link passes
 * code and params to SuggestionActivity and closes this screen at once.
 */
package com.gartara.jhome.activity.develop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.gartara.jhome.R;
import com.gartara.jhome.activity.base.BaseActivity;
import com.gartara.jhome.activity.setting.SuggestionActivity;
import com.gartara.jhome.databinding.ActivityAddFailBinding;

public class AddFailActivity extends BaseActivity implements View.OnClickListener {
    private ActivityAddFailBinding mBinding;
    private String code = "0";
    private String params = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityAddFailBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    private void initView() {
        enableBackNav(true);
        setTitle(getResources().getString(R.string.add_fail));
        mBinding.btnAddDevice.setOnClickListener(this);
        mBinding.tvFeedback.setOnClickListener(this);

        mBinding.tvTittle.setText(getString(R.string.wifi_udp_config_error_title));
        mBinding.tvMake.setText(getResources().getString(R.string.wifi_udp_config_error_detail));
        // This expects the intent to carry an extras bundle, as actionStart always supplies.
        Bundle bundle = getIntent().getExtras();
        code = bundle.getString("code", "0");
        params = bundle.getString("params", "");
    }


    public static void actionStart(Context context, String code, String params) {
        Intent intent = new Intent(context, AddFailActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("params", params);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.btn_add_device) {
            Intent intent = new Intent(this, ProductActivity.class);
            // With CLEAR_TOP, if a ProductActivity is already in the task, the activities above it
            // are removed and that instance comes to the front.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // The finish is posted to the main looper to run 500 ms after the start request rather
            // than immediately.
            new Handler(Looper.getMainLooper()).postDelayed(this::finish, 500L);
        } else if (i == R.id.tv_feedback) {
            // Hands over the values read in initView, so the feedback screen receives the same
            // code and params this activity was started with.
            SuggestionActivity.actionStart(this, false, this.code, this.params);
            finish();
        }
    }
}
