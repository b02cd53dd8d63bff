package com.gartara.jhome.activity.user;

import com.gartara.jhome.activity.base.BaseActivity;

// PENDING: placeholder screen, written with its issue
public class AccountDeleteActivity extends BaseActivity {
}
