/*
 * Connects the toolbar, title and goods RecyclerView of ShopTabFragment to views found in the
 * supplied root, and clears those three fields on unbind.
 */
package cc.lormerel.tuogan.feature.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.lormerel.tuogan.R;

public class ShopTabFragment_ViewBinding implements Unbinder {
    private ShopTabFragment target;

    @UiThread
    public ShopTabFragment_ViewBinding(ShopTabFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when the id is absent or the view is of another
        // type.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.tvAppbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_appbar_title, "field 'tvAppbarTitle'", TextView.class);
        target.mRvShopGoods = Utils.findRequiredViewAsType(source, R.id.rv_shop_list, "field 'mRvShopGoods'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopTabFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields means a second unbind fails here rather than repeating
        // the work.
        this.target = null;

        target.mToolbar = null;
        target.tvAppbarTitle = null;
        target.mRvShopGoods = null;
    }
}
