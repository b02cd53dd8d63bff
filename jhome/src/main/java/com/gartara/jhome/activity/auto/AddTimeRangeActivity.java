/*
 * A two-way chooser for conditions that hands the automation being edited, as the "auto" extra, on
 * to whichever screen is picked.
 */
package com.gartara.jhome.activity.auto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cc.lormerel.lib.http.model.AutoListEntity;

import com.gartara.jhome.R;
import com.gartara.jhome.activity.base.BaseActivity;
import com.gartara.jhome.databinding.ActivityAddTimeRangeBinding;

/**
 * Adds a condition to an automation: a time range (AutoRangeActivity) or a device's state
 * (AutoDeviceActivity, then AutoAttrActivity).
 */
public class AddTimeRangeActivity extends BaseActivity {

    public static void start(Activity activity, AutoListEntity.ContentBean auto) {
        Intent intent = new Intent(activity, AddTimeRangeActivity.class);
        // Read back in onCreate under the same key; it may be null for a new automation.
        intent.putExtra("auto", auto);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAddTimeRangeBinding binding = ActivityAddTimeRangeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        enableBackNav(true);
        setTitle(getString(R.string.label_add_condition));
        AutoListEntity.ContentBean auto = (AutoListEntity.ContentBean) getIntent().getSerializableExtra("auto");
        // Unlike AutoTimeActivity.startEdit, the position comes before the automation here; null
        // and -1 ask for a new range.
        binding.llTimeRange.setOnClickListener(v -> AutoRangeActivity.startEdit(this, null, -1, auto));
        // CONDITION makes AutoAttrActivity store the picked option as a condition.
        binding.llDevice.setOnClickListener(v -> AutoDeviceActivity.start(this, auto, AutoAttrActivity.CONDITION));
    }
}
