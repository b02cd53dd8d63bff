package com.gartara.jhome.activity.auto;

import com.gartara.jhome.activity.base.BaseActivity;

// PENDING: placeholder screen, written with its issue
public class AddTimeRangeActivity extends BaseActivity {
    public static void start(android.app.Activity activity, cc.lormerel.lib.http.model.AutoListEntity.ContentBean auto) {
    }
}
