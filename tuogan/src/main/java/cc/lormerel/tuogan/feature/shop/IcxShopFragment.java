/*
 * Shows a shop page inside a fragment: the toolbar loses its navigation icon, the title is set to
 * the shop string, and a fixed web page is loaded into the bound WebView through JsAndroidHelper.
 */
package cc.lormerel.tuogan.feature.shop;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.base.BaseFragment;
import cc.lormerel.tuogan.widget.html.JsAndroidHelper;

public class IcxShopFragment extends BaseFragment {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_appbar_title)
    TextView tvAppbarTitle;
    @BindView(R.id.wv_shop_content)
    WebView wvShopContent;

    /**
     * Factory with an empty argument Bundle, so nothing is passed in and the page address is not
     * configurable per instance.
     */
    public static IcxShopFragment newInstance() {
        Bundle args = new Bundle();
        IcxShopFragment fragment = new IcxShopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.icx_fragment_shop_tab;
    }

    @Override
    protected void initView(View view) {
        mToolbar.setNavigationIcon(null);
        tvAppbarTitle.setText(R.string.main_shop);
    }

    @Override
    protected void initData() {
        // Loads a hard-coded page rather than one taken from the arguments, and needs
        // wvShopContent to be bound already.
        JsAndroidHelper.loadWebView(getContext(), wvShopContent, "http://shop.example/api/goods/list.html");
    }

}
