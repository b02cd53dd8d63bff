package com.gartara.jhome.activity.scene;

import com.gartara.jhome.activity.base.BaseActivity;

// PENDING: placeholder screen, written with its issue
public class DeviceAttrActivity extends BaseActivity {
    public static void startEdit(android.app.Activity activity, cc.lormerel.lib.http.model.SceneEntity.ActionListBean action, int position, cc.lormerel.lib.http.model.AutoListEntity.ContentBean scene, String sceneIcon) {
    }
}
