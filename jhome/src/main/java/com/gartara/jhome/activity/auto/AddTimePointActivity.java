/*
 * A two-way chooser that hands the automation being edited, as the "auto" extra, on to whichever
 * screen is picked.
 */
package com.gartara.jhome.activity.auto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cc.lormerel.lib.http.model.AutoListEntity;

import com.gartara.jhome.R;
import com.gartara.jhome.activity.base.BaseActivity;
import com.gartara.jhome.databinding.ActivityAddTimePointBinding;

/**
 * Adds a trigger to an automation: a time point (AutoTimeActivity) or a device's state
 * (AutoDeviceActivity, then AutoAttrActivity).
 */
public class AddTimePointActivity extends BaseActivity {

    public static void start(Activity activity, AutoListEntity.ContentBean auto) {
        Intent intent = new Intent(activity, AddTimePointActivity.class);
        // The automation travels as a Serializable extra; onCreate reads it back under the same
        // key.
        intent.putExtra("auto", auto);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAddTimePointBinding binding = ActivityAddTimePointBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        enableBackNav(true);
        setTitle(getString(R.string.label_add_trigger));
        // Null when the automation is new; it is passed on unchanged.
        AutoListEntity.ContentBean auto = (AutoListEntity.ContentBean) getIntent().getSerializableExtra("auto");
        // A null trigger with position -1 asks AutoTimeActivity for a new time point.
        binding.llTimePoint.setOnClickListener(v -> AutoTimeActivity.startEdit(this, null, auto, -1));
        // TRIGGER makes AutoAttrActivity store the picked option as a trigger.
        binding.llDevice.setOnClickListener(v -> AutoDeviceActivity.start(this, auto, AutoAttrActivity.TRIGGER));
    }
}
