/*
 * Turns on JavaScript in a WebView and lets it open windows. It exposes a new instance of this
 * class to page scripts under MyWebViewClient.STRING_JAVASCRIPT, installs MyWebViewClient and then
 * loads the URL. Scripts can call getToken to read the stored login token.
 */
package cc.lormerel.tuogan.widget.html;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cc.lormerel.tuogan.base.MainApplication;

import com.orhanobut.logger.Logger;

public class JsAndroidHelper {

    /**
     * When script calls this, it runs on a WebView background thread rather than the UI thread. It
     * reads the token from the application preferences.
     */
    @JavascriptInterface
    public String getToken() {
        String token = MainApplication.getInstance().getPreferences().getToken();
        Logger.d("JS get token");
        return token;
    }


    @SuppressLint("SetJavaScriptEnabled")
    public static void loadWebView(final Context context, WebView mWebView, final String url) {

        WebSettings webSettings = mWebView.getSettings();
        //设置支持javascript脚本
        webSettings.setJavaScriptEnabled(true);
        //允许window.open；
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置Web视图
        mWebView.addJavascriptInterface(new JsAndroidHelper(), MyWebViewClient.STRING_JAVASCRIPT);
        // The interface and client are set before loadUrl, so the first page load already has
        // both.
        mWebView.setWebViewClient(new MyWebViewClient(context));
        mWebView.loadUrl(url);
    }
}
