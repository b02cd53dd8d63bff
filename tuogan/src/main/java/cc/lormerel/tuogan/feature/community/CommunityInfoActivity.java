/*
 * Activity that shows a community article in a WebView: onCreate reads the "url_info" string extra
 * from the launching intent and passes it, with the bound WebView, to JsAndroidHelper.loadWebView.
 */
package cc.lormerel.tuogan.feature.community;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.AbstractActivity;
import cc.lormerel.tuogan.widget.html.JsAndroidHelper;

public class CommunityInfoActivity extends AbstractActivity {

    @BindView(R.id.wv_community_info)
    WebView wvCommunityInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUrl();
    }

    /**
     * 初始化界面
     */
    private void initUrl() {
        // If the intent has no such extra, urlInfo is null and is passed on as it is.
        String urlInfo = getIntent().getStringExtra("url_info");
        JsAndroidHelper.loadWebView(this, wvCommunityInfo, urlInfo);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_info;
    }
}
