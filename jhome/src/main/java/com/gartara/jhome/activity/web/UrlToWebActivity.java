package com.gartara.jhome.activity.web;

import com.gartara.jhome.activity.base.BaseActivity;

// PENDING: placeholder screen, written with its issue
public class UrlToWebActivity extends BaseActivity {
    public static void startAction(android.content.Context context, String title, String url) {
    }
}
