package com.lormerel.h5.activity;

import android.content.Context;

// PENDING: placeholder web page screen, written with its issue
public class H5Activity extends BaseActivity {

    public static void startAction(Context context, int titleRes, String url) {
    }
}
