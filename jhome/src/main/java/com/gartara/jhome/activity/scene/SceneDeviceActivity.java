package com.gartara.jhome.activity.scene;

import com.gartara.jhome.activity.base.BaseActivity;

// PENDING: placeholder screen, written with its issue
public class SceneDeviceActivity extends BaseActivity {
    public static void start(android.app.Activity activity, cc.lormerel.lib.http.model.AutoListEntity.ContentBean scene, String sceneIcon) {
    }
}
