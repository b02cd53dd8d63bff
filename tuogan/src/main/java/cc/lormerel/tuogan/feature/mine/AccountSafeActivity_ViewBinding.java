/*
 * Looks up the views of an AccountSafeActivity layout, stores them in the activity's fields, and
 * routes clicks on the city row and the account-delete row to the activity's onViewClicked(View);
 * unbind undoes all of it. Each id is looked up with a required lookup, so a missing view or a
 * view of the wrong type fails at bind time rather than later. The two clickable views are kept in
 * fields of their own so that unbind can detach their listeners. unbind may run only once per
 * binding.
 */
package cc.lormerel.tuogan.feature.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.lormerel.tuogan.R;

public class AccountSafeActivity_ViewBinding implements Unbinder {
  private AccountSafeActivity target;

  /**
   * Kept only so unbind can remove the click listener from the city row.
   */
  private View cityLayView;

  private View llAccountDeleteView;

  @UiThread
  public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
    // The decor view is the search root, so the activity's content view must already be set, or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {
    this.target = target;

    View view;
    target.tvAppbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_appbar_title, "field 'tvAppbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.tvUserSetMobile = Utils.findRequiredViewAsType(source, R.id.tv_user_set_mobile, "field 'tvUserSetMobile'", TextView.class);
    target.tvUserSetCity = Utils.findRequiredViewAsType(source, R.id.tv_user_set_city, "field 'tvUserSetCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.city_lay, "field 'cityLay' and method 'onViewClicked'");
    target.cityLay = Utils.castView(view, R.id.city_lay, "field 'cityLay'", LinearLayout.class);
    cityLayView = view;
    // The debouncing listener drops a click that arrives while the previous one is still being
    // handled. Both rows call the same onViewClicked(View), which has to tell them apart from the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_delete, "field 'llAccountDelete' and method 'onViewClicked'");
    target.llAccountDelete = Utils.castView(view, R.id.ll_account_delete, "field 'llAccountDelete'", LinearLayout.class);
    llAccountDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSafeActivity target = this.target;
    // target is cleared first, so a second unbind throws here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAppbarTitle = null;
    target.toolbar = null;
    target.appbar = null;
    target.tvUserSetMobile = null;
    target.tvUserSetCity = null;
    target.cityLay = null;
    target.llAccountDelete = null;

    // Removing the listeners drops the anonymous listeners that capture the activity, so the views
    // no longer reach it.
    cityLayView.setOnClickListener(null);
    cityLayView = null;
    llAccountDeleteView.setOnClickListener(null);
    llAccountDeleteView = null;
  }
}
