/*
 * Help screen shown when no Bluetooth device is found. actionStart opens it, and onCreate binds
 * the view and fills two headings and two instruction texts from string resources. The feedback
 * button opens the suggestion screen and closes this one.
 */
package com.gartara.jhome.activity.ble;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.gartara.jhome.R;
import com.gartara.jhome.activity.base.BaseActivity;
import com.gartara.jhome.activity.setting.SuggestionActivity;
import com.gartara.jhome.databinding.ActivityNoBleDeviceBinding;

/**
 * 未找到蓝牙设备界面/操作指引界面
 */
public class NoBleDeviceActivity extends BaseActivity implements View.OnClickListener    {

    private ActivityNoBleDeviceBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityNoBleDeviceBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Must follow setContentView because the base class helpers search the inflated layout by
        // id.
        initView();
    }

    private void initView() {
        // Relies on the layout containing title_bar, since enableBackNav does not null-check it.
        enableBackNav(true);
        mBinding.btnFeedback.setOnClickListener(this);
        setTitle(getString(R.string.unfounded_ble_device_title));

        mBinding.tvTitle1.setText(getResources().getString(R.string.ble_t1));
        mBinding.tvTitle2.setText(getResources().getString(R.string.ble_t2));

        mBinding.tvMake1.setText(getResources().getString(R.string.ble_d1));
        mBinding.tvMake2.setText(getResources().getString(R.string.ble_d2));
    }

    /**
     * Static entry point, so callers need only a Context to open this screen.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, NoBleDeviceActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_feedback) {
            // Passes these arguments to SuggestionActivity unchanged. This screen then finishes,
            // so back from the suggestion screen skips it.
            SuggestionActivity.actionStart(this, true, "0", "");
            finish();
        }
    }
}
