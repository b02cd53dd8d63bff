/*
 * Shows the device grid for one step of an automation and, on a tap, moves on to AutoAttrActivity
 * with the tapped device, the step kind and the automation. The kind and the automation travel in
 * the intent from start to the tap.
 */
package com.gartara.jhome.activity.auto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cc.lormerel.lib.http.model.AutoListEntity;

import com.gartara.jhome.R;
import com.gartara.jhome.activity.base.BaseActivity;
import com.gartara.jhome.activity.scene.SceneDeviceActivity;
import com.gartara.jhome.databinding.ActivityAutoDeviceBinding;

/**
 * Chooses the device of a new trigger, condition or action of an automation (the kinds of
 * AutoAttrActivity, where its attribute is chosen next).
 */
public class AutoDeviceActivity extends BaseActivity {

    /**
     * Only the action kind has a public entry. Other kinds go through the package-level start.
     */
    public static void startAction(Activity activity, AutoListEntity.ContentBean auto) {
        start(activity, auto, AutoAttrActivity.ACTION);
    }

    static void start(Activity activity, AutoListEntity.ContentBean auto, int kind) {
        Intent intent = new Intent(activity, AutoDeviceActivity.class);
        intent.putExtra("auto", auto);
        intent.putExtra("kind", kind);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAutoDeviceBinding binding = ActivityAutoDeviceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        enableBackNav(true);
        setTitle(getString(R.string.choose_device));
        // The extras are read only when a device is tapped. A missing kind falls back to ACTION.
        SceneDeviceActivity.showDevices(this, binding.rvDeviceList, binding.tvNoData, device -> AutoAttrActivity.start(this,
                getIntent().getIntExtra("kind", AutoAttrActivity.ACTION), device,
                (AutoListEntity.ContentBean) getIntent().getSerializableExtra("auto")));
    }
}
