/*
 * Shows a web page in a WebView that is built in code and inserted at the front of the bound root
 * layout. actionStart puts the launch values into Intent extras, and onCreate reads them back. The
 * WebViewClient records each started page and sends the buy link to IntentUtils.startToTaoBao
 * instead of loading it. Page scripts reach this activity as app, whose getUuid gives the stored
 * user id only while the current page matches the starting URL's origin.
 */
package cc.lormerel.tuogan.feature;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.AbstractActivity;
import cc.lormerel.tuogan.base.MainApplication;
import cc.lormerel.tuogan.utils.IntentUtils;

import com.orhanobut.logger.Logger;

public class BrowserActivity extends AbstractActivity {

    WebView mWebView;
    @BindView(R.id.ll_root)
    ViewGroup mRootViewGroup;
    private String mUrl;
    private String mTitle;
    private String mShowTitle;
    private String mText;
    private boolean mShare;
    private String mLink;
    /**
     * Written in onPageStarted and read by getUuid, which page scripts call on a thread other than
     * the UI thread; volatile makes the latest page URL visible there.
     */
    private volatile String mPageUrl;

    public static void actionStart(Context context, String url, String title, String text, String
            link, boolean share) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("dynamic_url", url);
        intent.putExtra("dynamic_title", title);
        intent.putExtra("dynamic_text", text);
        intent.putExtra("buy_link", link);
        intent.putExtra("share", share);
        context.startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A missing extra yields null. A null mUrl makes getUuid return null for every page, since
        // isSameOrigin rejects null.
        mUrl = getIntent().getStringExtra("dynamic_url");
        mTitle = getIntent().getStringExtra("dynamic_title");
        mText = getIntent().getStringExtra("dynamic_text");
        mLink = getIntent().getStringExtra("buy_link");
        mShare = getIntent().getBooleanExtra("share", false);

        invalidateOptionsMenu();
        super.onCreate(savedInstanceState);

        mWebView = new WebView(this);
        mRootViewGroup.addView(mWebView, 0);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mPageUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the URL itself, and false lets it
                // load in place. Only an exact string match with mLink is intercepted, so a URL
                // that differs only by a trailing slash still loads here.
                Logger.e("url:" + url);
                // 购买链接交给淘宝打开
                if (url.equals(mLink)) {
                    IntentUtils.startToTaoBao(BrowserActivity.this, url);
                    return true;
                }
                return false;
            }
        });
        WebSettings mWebViewSetting = mWebView.getSettings();
        mWebViewSetting.setJavaScriptEnabled(true);
        mWebViewSetting.setAllowContentAccess(true);
        mWebViewSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebViewSetting.setDatabaseEnabled(true);    //开启数据库
        mWebViewSetting.setDomStorageEnabled(true);  //  开启 DOM storage API 功能
        mWebViewSetting.setAppCacheEnabled(true);
        mWebViewSetting.setSaveFormData(false);
        mWebViewSetting.setUseWideViewPort(true);
        mWebViewSetting.setLoadWithOverviewMode(true);

        // Exposes this activity's @JavascriptInterface methods to scripts as window.app. It is
        // registered before loadUrl so that the first page already sees it.
        mWebView.addJavascriptInterface(this, "app");
        mWebView.loadUrl(mUrl);
    }

    /**
     * The WebView is removed from its parent before destroy(), as WebView.destroy expects, and the
     * null check covers an onCreate that never created it.
     */
    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Returns null unless mPageUrl shares scheme, host and port with mUrl, so a page reached by
     * navigation cannot read the user id. Example: a start URL without an explicit port has
     * getPort -1, so the same host written with :443 does not match.
     */
    @JavascriptInterface
    public String getUuid() {
        if (!isSameOrigin(mUrl, mPageUrl)) {
            return null;
        }
        return MainApplication.getInstance().getPreferences().getUserId();
    }

    /**
     * Scheme and host are compared ignoring case, and the port exactly. A null input, or a start
     * URL without a scheme or host such as a relative path, gives false.
     */
    private static boolean isSameOrigin(String first, String second) {
        if (first == null || second == null) {
            return false;
        }
        Uri a = Uri.parse(first);
        Uri b = Uri.parse(second);
        return a.getScheme() != null && a.getScheme().equalsIgnoreCase(b.getScheme())
                && a.getHost() != null && a.getHost().equalsIgnoreCase(b.getHost())
                && a.getPort() == b.getPort();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_browser;
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
