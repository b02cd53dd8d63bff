package com.lormerel.h5.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lormerel.h5.R;

/**
 * A document of a device page (user licence, privacy policy) under its title: the URL, of the web
 * or of the page's bundle, in a WebView.
 */
public class H5Activity extends BaseActivity {
    private WebView mWebView;

    public static void startAction(Context context, int titleRes, String url) {
        context.startActivity(new Intent(context, H5Activity.class).putExtra("title", titleRes).putExtra("url", url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_web);
        // Without a title extra the privacy title is shown.
        setTitle(getIntent().getIntExtra("title", R.string.privacy));
        enableBackNav(true);
        mWebView = findViewById(R.id.web_view);
        // File access serves documents inside the device bundle. JavaScript stays off here, unlike
        // on the device page, and no bridge is added.
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
