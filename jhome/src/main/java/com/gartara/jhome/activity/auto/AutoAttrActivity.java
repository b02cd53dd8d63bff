/*
 * Carries a kind, an attribute bean, a list position and the automation through intent extras,
 * then shows the device's attribute options. On a pick it writes the choice into the bean, wraps
 * the bean for its kind and hands it to AutoDataModel. Edits also overwrite the entry at their
 * position in AddAutoActivity's static lists, while new entries use position -1 and skip that
 * step. Every pick ends in backToAuto, which returns to the automation screen.
 */
package com.gartara.jhome.activity.auto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cc.lormerel.lib.http.model.AutoListEntity;
import cc.lormerel.lib.http.model.Device;
import cc.lormerel.lib.http.model.SceneEntity;

import com.gartara.jhome.activity.base.BaseActivity;
import com.gartara.jhome.activity.scene.DeviceAttrActivity;
import com.gartara.jhome.data.develop.AutoDataModel;
import com.gartara.jhome.databinding.ActivityAutoAttrBinding;

/**
 * Sets a device's attribute option as a trigger, a condition (both compared with "==") or an
 * action of an automation: a new one for a device from AutoDeviceActivity, or the one at its
 * position. The automation screen then opens again; the lists are in AutoDataModel.
 */
public class AutoAttrActivity extends BaseActivity {
    /**
     * Kinds travel as the "kind" int extra; onCreate falls back to ACTION when it is missing.
     */
    static final int TRIGGER = 0;
    static final int CONDITION = 1;
    static final int ACTION = 2;

    public static void startEditTimeAttr(Activity activity, SceneEntity.TriggerListBean trigger, int position, AutoListEntity.ContentBean auto) {
        // Edits pass the trigger's inner device condition, not the trigger itself; onCreate wraps
        // it in a new TriggerListBean.
        start(activity, TRIGGER, trigger.getDeviceAttributeCondition(), position, auto);
    }

    public static void startEditRangeAttr(Activity activity, SceneEntity.ConditionListBean condition, int position, AutoListEntity.ContentBean auto) {
        start(activity, CONDITION, condition.getDeviceAttributeCondition(), position, auto);
    }

    public static void startEditActionAttr(Activity activity, SceneEntity.ActionListBean action, int position, AutoListEntity.ContentBean auto) {
        // An action is its own attribute bean and is passed as is.
        start(activity, ACTION, action, position, auto);
    }

    /**
     * A new trigger, condition or action of the device.
     */
    static void start(Activity activity, int kind, Device device, AutoListEntity.ContentBean auto) {
        // Triggers and conditions get a DeviceAttributeConditionBean, which equal() later casts
        // back.
        SceneEntity.AttrBean bean = kind == ACTION ? new SceneEntity.ActionListBean() : new SceneEntity.DeviceAttributeConditionBean();
        bean.setDevice(device);
        start(activity, kind, bean, -1, auto);
    }

    private static void start(Activity activity, int kind, SceneEntity.AttrBean bean, int position, AutoListEntity.ContentBean auto) {
        Intent intent = new Intent(activity, AutoAttrActivity.class);
        intent.putExtra("kind", kind);
        intent.putExtra("bean", bean);
        intent.putExtra("position", position);
        intent.putExtra("auto", auto);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAutoAttrBinding binding = ActivityAutoAttrBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        enableBackNav(true);
        int kind = getIntent().getIntExtra("kind", ACTION);
        int position = getIntent().getIntExtra("position", -1);
        SceneEntity.AttrBean bean = (SceneEntity.AttrBean) getIntent().getSerializableExtra("bean");
        setTitle(bean.getLocaleDeviceName(this));
        // The sixth argument is 1 for actions and 2 for triggers and conditions; the lambda runs
        // once an option is picked.
        DeviceAttrActivity.showAttrs(this, binding.ivDeviceIcon, binding.tvDeviceName, binding.rvAttrList, bean, kind == ACTION ? 1 : 2, attr -> {
            bean.setAttr(attr);
            AutoDataModel model = AutoDataModel.getInstance();
            // An edited entry takes the place of the old one in the model's own list.
            if (kind == ACTION) {
                SceneEntity.ActionListBean action = (SceneEntity.ActionListBean) bean;
                // Position -1 means a new action, so nothing is replaced and only the model
                // receives it.
                if (position >= 0) {
                    AddAutoActivity.actionSaveList.set(position, action);
                }
                model.updateAction(action);
            } else if (kind == TRIGGER) {
                SceneEntity.TriggerListBean trigger = new SceneEntity.TriggerListBean();
                // Conditions below get the same conditionType 3; the device condition built by
                // equal() goes inside.
                trigger.setConditionType(3);
                trigger.setDeviceAttributeCondition(equal(bean));
                if (position >= 0) {
                    AddAutoActivity.triggerSaveList.set(position, trigger);
                }
                model.updateTrigger(trigger);
            } else {
                SceneEntity.ConditionListBean condition = new SceneEntity.ConditionListBean();
                condition.setConditionType(3);
                condition.setDeviceAttributeCondition(equal(bean));
                if (position >= 0) {
                    AddAutoActivity.conditionSaveList.set(position, condition);
                }
                model.updateCondition(condition);
            }
            backToAuto(this);
        });
    }

    private static SceneEntity.DeviceAttributeConditionBean equal(SceneEntity.AttrBean bean) {
        SceneEntity.DeviceAttributeConditionBean condition = (SceneEntity.DeviceAttributeConditionBean) bean;
        // The cast relies on non-action kinds carrying a DeviceAttributeConditionBean, as
        // start(activity, kind, device, auto) creates; the bean itself is changed, not copied.
        condition.setCompareType("==");
        return condition;
    }

    /**
     * Opens the automation screen again (over the screens that led here) with the automation
     * being edited, null for a new one.
     */
    static void backToAuto(Activity activity) {
        Intent intent = new Intent(activity, AddAutoActivity.class);
        // CLEAR_TOP finishes the screens above an AddAutoActivity already in the task, so the
        // screens opened from it close instead of a second copy stacking on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Forwards the "auto" extra this screen received, which is null for a new automation.
        intent.putExtra("auto", activity.getIntent().getSerializableExtra("auto"));
        activity.startActivity(intent);
        // Finishing this screen as well keeps it off the stack when no AddAutoActivity was there
        // to clear.
        activity.finish();
    }
}
