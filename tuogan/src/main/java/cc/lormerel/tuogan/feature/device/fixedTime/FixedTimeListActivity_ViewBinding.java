/*
 * Binds FixedTimeListActivity's RecyclerView and add button from a view hierarchy and routes the
 * button's clicks to onViewClicked; unbind reverses this and may be called only once.
 */
package cc.lormerel.tuogan.feature.device.fixedTime;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.lormerel.tuogan.R;

public class FixedTimeListActivity_ViewBinding implements Unbinder {
  private FixedTimeListActivity target;

  /**
   * Kept so that unbind can detach the click listener from the button.
   */
  private View view2131296317;

  @UiThread
  public FixedTimeListActivity_ViewBinding(FixedTimeListActivity target) {
    // Binding against the decor view searches the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FixedTimeListActivity_ViewBinding(final FixedTimeListActivity target, View source) {
    this.target = target;

    View view;
    target.rvFixedTimeList = Utils.findRequiredViewAsType(source, R.id.rv_fixed_time_list, "field 'rvFixedTimeList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_fixed_time_list_add, "field 'btnFixedTimeListAdd' and method 'onViewClicked'");
    target.btnFixedTimeListAdd = Utils.castView(view, R.id.btn_fixed_time_list_add, "field 'btnFixedTimeListAdd'", Button.class);
    view2131296317 = view;
    // ButterKnife's debouncing listener drops a click that comes right after another, so a fast
    // double tap does not run onViewClicked twice.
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
    FixedTimeListActivity target = this.target;
    // Nulling target first makes a second unbind fail here instead of touching fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFixedTimeList = null;
    target.btnFixedTimeListAdd = null;

    view2131296317.setOnClickListener(null);
    view2131296317 = null;
  }
}
