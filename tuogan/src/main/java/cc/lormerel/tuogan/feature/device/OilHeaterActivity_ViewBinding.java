/*
 * Binds OilHeaterActivity's heater dial and three status buttons to its fields. The switch, gear
 * and screen buttons get debouncing click listeners that all forward to onViewClicked; the dial
 * gets no listener. Binding must follow setting the content view, because each lookup throws when
 * an id is missing. unbind may run only once and undoes both the fields and the listeners.
 */
package cc.lormerel.tuogan.feature.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.view.OilHeaterView;
import cc.lormerel.tuogan.view.RTextView;

public class OilHeaterActivity_ViewBinding implements Unbinder {
  private OilHeaterActivity target;

  /**
   * These views are kept only so unbind can remove their listeners; the dial is not stored because
   * it has none.
   */
  private View switchStatusView;

  private View convectionGearsView;

  private View screenStatusView;

  @UiThread
  public OilHeaterActivity_ViewBinding(OilHeaterActivity target) {
    // Searches from the decor view, which covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OilHeaterActivity_ViewBinding(final OilHeaterActivity target, View source) {
    this.target = target;

    View view;
    // Found and cast in one step, since the dial needs no click listener.
    target.mOilHeaterView = Utils.findRequiredViewAsType(source, R.id.oil_heater_view, "field 'mOilHeaterView'", OilHeaterView.class);
    view = Utils.findRequiredView(source, R.id.rtv_device_switch_status, "field 'mRtvDeviceSwitchStatus' and method 'onViewClicked'");
    target.mRtvDeviceSwitchStatus = Utils.castView(view, R.id.rtv_device_switch_status, "field 'mRtvDeviceSwitchStatus'", RTextView.class);
    switchStatusView = view;
    // The debouncing listener filters rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_convection_gears, "field 'mRtvConvectionGears' and method 'onViewClicked'");
    target.mRtvConvectionGears = Utils.castView(view, R.id.rtv_convection_gears, "field 'mRtvConvectionGears'", RTextView.class);
    convectionGearsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_device_screen_status, "field 'mRtvScreenStatus' and method 'onViewClicked'");
    target.mRtvScreenStatus = Utils.castView(view, R.id.rtv_device_screen_status, "field 'mRtvScreenStatus'", RTextView.class);
    screenStatusView = view;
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
    OilHeaterActivity target = this.target;
    // A second unbind fails here because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOilHeaterView = null;
    target.mRtvDeviceSwitchStatus = null;
    target.mRtvConvectionGears = null;
    target.mRtvScreenStatus = null;

    // Clearing the listeners drops the anonymous classes that capture the activity.
    switchStatusView.setOnClickListener(null);
    switchStatusView = null;
    convectionGearsView.setOnClickListener(null);
    convectionGearsView = null;
    screenStatusView.setOnClickListener(null);
    screenStatusView = null;
  }
}
