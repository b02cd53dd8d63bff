package com.gartara.jhome.activity.auto;

import com.gartara.jhome.activity.base.BaseActivity;

// PENDING: placeholder screen, written with its issue
public class AutoTimeActivity extends BaseActivity {
    public static void startEdit(android.app.Activity activity, cc.lormerel.lib.http.model.SceneEntity.TriggerListBean trigger, cc.lormerel.lib.http.model.AutoListEntity.ContentBean auto, int position) {
    }
}
