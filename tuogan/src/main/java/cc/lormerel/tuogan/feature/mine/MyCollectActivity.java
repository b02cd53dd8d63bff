package cc.lormerel.tuogan.feature.mine;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.AbstractActivity;
import cc.lormerel.tuogan.widget.html.JsAndroidHelper;
import cc.lormerel.tuogan.widget.html.MyWebViewClient;

/**
 * 我的收藏: the app host's page of the user's collection, which asks the app for the user's token;
 * its links open the articles' and goods' own screens (MyWebViewClient).
 */
public class MyCollectActivity extends AbstractActivity {

    @BindView(R.id.wv_my_collect)
    WebView wvMyCollect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate runs first; wvMyCollect must be set by then, or loadWebView is handed
        // null.
        JsAndroidHelper.loadWebView(this, wvMyCollect, MyWebViewClient.URL_GOODS_COLLECT);
    }

    @Override
    public int getLayoutId() {
        // This layout must hold wv_my_collect, or binding throws.
        return R.layout.activity_my_collect;
    }
}
