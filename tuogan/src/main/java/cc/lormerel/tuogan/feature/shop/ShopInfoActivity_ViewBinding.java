/*
 * Attaches the WebView field of ShopInfoActivity to its view and detaches it again on unbind.
 */
package cc.lormerel.tuogan.feature.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.lormerel.tuogan.R;

public class ShopInfoActivity_ViewBinding implements Unbinder {
    private ShopInfoActivity target;

    @UiThread
    public ShopInfoActivity_ViewBinding(ShopInfoActivity target) {
        // The one-argument form searches from the window's decor view, so the activity's content
        // must already be set when it runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopInfoActivity_ViewBinding(ShopInfoActivity target, View source) {
        this.target = target;

        target.wvShopInfo = Utils.findRequiredViewAsType(source, R.id.wv_shop_info, "field 'wvShopInfo'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopInfoActivity target = this.target;
        // Clearing target before the field makes unbind one-shot: a repeat call throws instead of
        // silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wvShopInfo = null;
    }
}
