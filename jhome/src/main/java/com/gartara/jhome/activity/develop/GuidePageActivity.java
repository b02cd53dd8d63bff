package com.gartara.jhome.activity.develop;

import com.gartara.jhome.activity.base.BaseActivity;

// PENDING: placeholder screen, written with its issue
public class GuidePageActivity extends BaseActivity {
    public static void actionStart(android.app.Activity activity, cc.lormerel.lib.http.model.ProductResultBean.ContentBean bean, String from) {
    }
}
