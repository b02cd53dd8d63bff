package com.gartara.jhome.activity.auto;

import com.gartara.jhome.activity.base.BaseActivity;

// PENDING: placeholder screen, written with its issue
public class AutoAttrActivity extends BaseActivity {
    public static void startEditTimeAttr(android.app.Activity activity, cc.lormerel.lib.http.model.SceneEntity.TriggerListBean trigger, int position, cc.lormerel.lib.http.model.AutoListEntity.ContentBean auto) {
    }

    public static void startEditRangeAttr(android.app.Activity activity, cc.lormerel.lib.http.model.SceneEntity.ConditionListBean condition, int position, cc.lormerel.lib.http.model.AutoListEntity.ContentBean auto) {
    }

    public static void startEditActionAttr(android.app.Activity activity, cc.lormerel.lib.http.model.SceneEntity.ActionListBean action, int position, cc.lormerel.lib.http.model.AutoListEntity.ContentBean auto) {
    }
}
