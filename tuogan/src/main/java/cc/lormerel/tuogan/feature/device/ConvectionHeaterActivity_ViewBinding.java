/*
 * Fills the convection heater screen's view fields and sends taps on its power, gear, screen and
 * child-lock views to onViewClicked. unbind clears both the fields and the listeners. Each lookup
 * fails at once if the id is missing from the layout or the view has another type. The four
 * clickable views are kept here only so their listeners can be removed.
 */
package cc.lormerel.tuogan.feature.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.view.HeaterView;
import cc.lormerel.tuogan.view.RTextView;

public class ConvectionHeaterActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that blocks a second unbind.
   */
  private ConvectionHeaterActivity target;

  /**
   * Kept for unbind, as are the three view fields that follow.
   */
  private View view7f0800be;

  private View view7f0800bf;

  private View view7f0800c0;

  private View view7f0800c4;

  @UiThread
  public ConvectionHeaterActivity_ViewBinding(ConvectionHeaterActivity target) {
    // Roots the lookup at the window's decor view, so ids from anywhere in the activity layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConvectionHeaterActivity_ViewBinding(final ConvectionHeaterActivity target, View source) {
    this.target = target;

    View view;
    // The heater view has no click handler, so it is only found and cast.
    target.mHeaterView = Utils.findRequiredViewAsType(source, R.id.heater_view, "field 'mHeaterView'", HeaterView.class);
    view = Utils.findRequiredView(source, R.id.rtv_device_switch_status, "field 'mRtvDeviceSwitchStatus' and method 'onViewClicked'");
    target.mRtvDeviceSwitchStatus = Utils.castView(view, R.id.rtv_device_switch_status, "field 'mRtvDeviceSwitchStatus'", RTextView.class);
    view7f0800be = view;
    // Drops a tap that follows another too closely. Otherwise it passes the view to onViewClicked,
    // which acts on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_convection_gears, "field 'mRtvConvectionGears' and method 'onViewClicked'");
    target.mRtvConvectionGears = Utils.castView(view, R.id.rtv_convection_gears, "field 'mRtvConvectionGears'", RTextView.class);
    view7f0800bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_device_screen_status, "field 'mRtvScreenStatus' and method 'onViewClicked'");
    target.mRtvScreenStatus = Utils.castView(view, R.id.rtv_device_screen_status, "field 'mRtvScreenStatus'", RTextView.class);
    view7f0800c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_device_children_lock, "field 'mRtvDeviceChildrenLock' and method 'onViewClicked'");
    target.mRtvDeviceChildrenLock = Utils.castView(view, R.id.rtv_device_children_lock, "field 'mRtvDeviceChildrenLock'", RTextView.class);
    view7f0800c4 = view;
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
    ConvectionHeaterActivity target = this.target;
    // Throws on a second call rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's bound fields so they no longer hold views.
    target.mHeaterView = null;
    target.mRtvDeviceSwitchStatus = null;
    target.mRtvConvectionGears = null;
    target.mRtvScreenStatus = null;
    target.mRtvDeviceChildrenLock = null;

    // Removing the listeners frees the anonymous handlers that capture the activity.
    view7f0800be.setOnClickListener(null);
    view7f0800be = null;
    view7f0800bf.setOnClickListener(null);
    view7f0800bf = null;
    view7f0800c0.setOnClickListener(null);
    view7f0800c0 = null;
    view7f0800c4.setOnClickListener(null);
    view7f0800c4 = null;
  }
}
