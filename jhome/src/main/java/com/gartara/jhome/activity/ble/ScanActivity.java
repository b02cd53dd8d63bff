package com.gartara.jhome.activity.ble;

import com.gartara.jhome.activity.base.BaseActivity;

// PENDING: placeholder screen, written with its issue
public class ScanActivity extends BaseActivity {
    public static void actionStart(android.content.Context context, cc.lormerel.lib.http.model.ProductResultBean.ContentBean bean) {
    }
}
