/*
 * Binds AccountDeleteActivity's toolbar and text fields and attaches the confirm view's click
 * handler; unbind reverses both. The confirm view is also kept in accountDeleteConfirmView, so
 * unbind can remove its listener after the target's field has been cleared.
 */
package cc.lormerel.tuogan.feature.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.lormerel.tuogan.R;

public class AccountDeleteActivity_ViewBinding implements Unbinder {
  private AccountDeleteActivity target;

  private View accountDeleteConfirmView;

  @UiThread
  public AccountDeleteActivity_ViewBinding(AccountDeleteActivity target) {
    // Uses the decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountDeleteActivity_ViewBinding(final AccountDeleteActivity target, View source) {
    this.target = target;

    target.tvAppbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_appbar_title, "field 'tvAppbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    View view;
    // Looked up as a plain View first, so the same reference serves both the field cast and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.account_delete_confirm, "field 'accountDeleteConfirm' and method 'onViewClicked'");
    target.accountDeleteConfirm = Utils.castView(view, R.id.account_delete_confirm, "field 'accountDeleteConfirm'", TextView.class);
    accountDeleteConfirmView = view;
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so a double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountDeleteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAppbarTitle = null;
    target.toolbar = null;
    target.appbar = null;
    target.accountDeleteConfirm = null;

    // Removing the listener drops the anonymous class's reference to the activity it captured as
    // target.
    accountDeleteConfirmView.setOnClickListener(null);
    accountDeleteConfirmView = null;
  }
}
