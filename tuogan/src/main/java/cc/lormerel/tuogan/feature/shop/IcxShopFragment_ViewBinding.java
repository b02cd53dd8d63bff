/*
 * Binds the toolbar, title and WebView fields of IcxShopFragment to views found by id in the given
 * root, and unbind clears them so the fragment keeps no views after its layout is gone.
 */
package cc.lormerel.tuogan.feature.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.lormerel.tuogan.R;

public class IcxShopFragment_ViewBinding implements Unbinder {
    private IcxShopFragment target;

    @UiThread
    public IcxShopFragment_ViewBinding(IcxShopFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
        // another type.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.tvAppbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_appbar_title, "field 'tvAppbarTitle'", TextView.class);
        target.wvShopContent = Utils.findRequiredViewAsType(source, R.id.wv_shop_content, "field 'wvShopContent'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IcxShopFragment target = this.target;
        // Because target is nulled below, a second unbind throws here instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.tvAppbarTitle = null;
        target.wvShopContent = null;
    }
}
