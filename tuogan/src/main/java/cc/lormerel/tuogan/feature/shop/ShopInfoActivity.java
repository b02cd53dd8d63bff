/*
 * Opens a web page whose URL arrives in the launching Intent's "url_info" extra and shows it in
 * the bound WebView.
 */
package cc.lormerel.tuogan.feature.shop;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.AbstractActivity;
import cc.lormerel.tuogan.widget.html.JsAndroidHelper;

public class ShopInfoActivity extends AbstractActivity {
    @BindView(R.id.wv_shop_info)
    WebView wvShopInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUrl();
    }

    private void initUrl() {
        // If the Intent has no "url_info" extra, getStringExtra returns null and that null is
        // passed on to JsAndroidHelper.
        String url = getIntent().getStringExtra("url_info");
        JsAndroidHelper.loadWebView(this, wvShopInfo, url);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_info;
    }
}
