/*
 * Routes links tapped inside a WebView. Detail pages for goods and articles, and the collection
 * list, open native activities when they sit on the app's own host. Other http(s) pages on that
 * host load in the same view, and every other link is handed to the system with ACTION_VIEW.
 * Native activities start from the constructor's context, while external links start from the
 * WebView's own context.
 */
package cc.lormerel.tuogan.widget.html;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cc.lormerel.iotkit.IotKit;
import cc.lormerel.tuogan.feature.community.CommunityInfoActivity;
import cc.lormerel.tuogan.feature.mine.MyCollectActivity;
import cc.lormerel.tuogan.feature.shop.ShopInfoActivity;

import com.orhanobut.logger.Logger;

public class MyWebViewClient extends WebViewClient {

    private static final String HOST = IotKit.host("http://app.example/");
    public static final String URL_GOODS = HOST + "api/goods/list.html";
    private static final String URL_GOODS_INFO = HOST + "api/goods/info.html";
    public static final String URL_GOODS_COLLECT = HOST + "api/collect/list.html";

    public static final String URL_COMMUNITY = HOST + "api/article/list.html";
    private static final String URL_COMMUNITY_INFO = HOST + "api/article/info.html";

    public static final String INTENT_URL_INFO = "url_info";
    public static final String STRING_JAVASCRIPT = "app";

    private Context mContext;

    public MyWebViewClient(Context context) {
        mContext = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.d("shouldOverrideUrlLoading: " + url);
        // An empty or null url is only logged here. A null url makes isAppHost return false and
        // then fails inside the try below, so it is swallowed with true.
        if (TextUtils.isEmpty(url)) Logger.d("url is empty!");

        boolean appHost = isAppHost(url);
        // Matching is by substring, so query strings still match; for example HOST +
        // "api/goods/info.html?id=5" takes this branch. The detail branch is tested before the
        // collect branch, and the first match wins.
        if (appHost && url.contains(URL_GOODS_INFO)) {
            gotoShopInfoActivity(mContext, url);
            return true;
        } else if (appHost && url.contains(URL_GOODS_COLLECT)) {
            gotoShopCollectActivity(mContext);
            return true;
        } else if (appHost && url.contains(URL_COMMUNITY_INFO)) {
            gotoCommunityInfoActivity(mContext, url);
            return true;
        }

        // A failure here, such as no app being able to handle a scheme, is caught, and the link is
        // simply dropped.
        try {
            // Non-http schemes like tel: or mailto: always leave the WebView, even on the app
            // host.
            if (!(url.startsWith("http://") || url.startsWith("https://"))) {
                gotoBrowser(view.getContext(), url);
                return true;
            } else if (!appHost) {
                gotoBrowser(view.getContext(), url);
                return true;
            }
        } catch (Exception e) {
            return true;
        }
        // The page is loaded explicitly and true is returned, so only app-host http(s) pages stay
        // in this view.
        view.loadUrl(url);
        return true;
    }

    /**
     * Compares hosts without regard to case against the host parsed from URL_GOODS, which shares
     * HOST with every URL constant. It returns false for a null url or one with no host.
     */
    private static boolean isAppHost(String url) {
        if (url == null) return false;
        String host = Uri.parse(url).getHost();
        String appHost = Uri.parse(URL_GOODS).getHost();
        return host != null && host.equalsIgnoreCase(appHost);
    }

    private void gotoBrowser(Context context, String url) {
        Uri uri = Uri.parse(url);
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(i);
    }

    private void gotoCommunityInfoActivity(Context context, String url) {
        Intent it = new Intent(context, CommunityInfoActivity.class);
        it.putExtra(INTENT_URL_INFO, url);
        context.startActivity(it);
    }

    private void gotoShopCollectActivity(Context context) {
        Intent it = new Intent(context, MyCollectActivity.class);
        context.startActivity(it);
    }

    private void gotoShopInfoActivity(Context context, String url) {
        Intent it = new Intent(context, ShopInfoActivity.class);
        it.putExtra(INTENT_URL_INFO, url);
        context.startActivity(it);
    }
}
