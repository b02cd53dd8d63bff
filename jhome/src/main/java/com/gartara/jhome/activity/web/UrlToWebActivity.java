/*
 * Loads the URL from the intent into a WebView with JavaScript and DOM storage enabled, while a
 * progress bar follows the load. A WebChromeClient drives the progress bar and, when no title was
 * passed, also sets the screen title. Back navigation goes through the WebView's history before it
 * leaves the screen. The TITLE and URL keys are protected so a subclass can build its own intents
 * with them.
 */
package com.gartara.jhome.activity.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gartara.jhome.activity.base.BaseActivity;
import com.gartara.jhome.databinding.ActivityUrlToWebBinding;

/**
 * A web page such as the user agreement or the privacy policy, under the given title (the page's
 * own title when none is given). Links open in the same view; back goes back a page first.
 */
public class UrlToWebActivity extends BaseActivity {
    protected static final String TITLE = "title";
    protected static final String URL = "url";

    protected ActivityUrlToWebBinding mBinding;

    public static void startAction(Context context, String title, String url) {
        context.startActivity(new Intent(context, UrlToWebActivity.class).putExtra(TITLE, title).putExtra(URL, url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityUrlToWebBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Kept as a local so the chrome client can check, for each page title it receives, whether
        // the caller gave a title.
        String title = getIntent().getStringExtra(TITLE);
        setTitle(title);
        enableBackNav(true);

        WebSettings settings = mBinding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mBinding.webView.setWebViewClient(new WebViewClient());
        mBinding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mBinding.progressBar.setProgress(newProgress);
                // Hidden exactly at 100; any lower value, such as the start of a new page, shows
                // the bar again.
                mBinding.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // An empty string counts as no title, the same as null.
                if (TextUtils.isEmpty(title)) {
                    setTitle(pageTitle);
                }
            }
        });
        mBinding.webView.loadUrl(getIntent().getStringExtra(URL));
    }

    @Override
    public void onBackPressed() {
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView's resources when the screen goes away.
        mBinding.webView.destroy();
        super.onDestroy();
    }
}
