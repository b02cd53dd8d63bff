package com.gartara.jhome.activity.user;

import com.gartara.jhome.activity.base.BaseActivity;

// PENDING: placeholder screen, written with its issue
public class RegisterActivity extends BaseActivity {
    public static void actionStart(android.content.Context context, String type) {
    }
}
