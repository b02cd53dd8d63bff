/*
 * Binds WallHangingHeaterActivity's heater view and four control buttons. Clicks on all four go to
 * the single onViewClicked(View), which tells them apart by id. Each clickable view is also kept
 * in its own field, so unbind can remove exactly the listeners it set. unbind clears the
 * activity's five fields first, then detaches and drops the four views.
 */
package cc.lormerel.tuogan.feature.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.view.RTextView;
import cc.lormerel.tuogan.view.WallHangingHeaterView;

public class WallHangingHeaterActivity_ViewBinding implements Unbinder {
  private WallHangingHeaterActivity target;

  /**
   * view7f0800be holds the switch button, view7f0800bf the gear button, view7f0800c0 the screen
   * button and view7f080122 the swing button, as assigned below.
   */
  private View view7f0800be;

  private View view7f0800bf;

  private View view7f0800c0;

  private View view7f080122;

  @UiThread
  public WallHangingHeaterActivity_ViewBinding(WallHangingHeaterActivity target) {
    // Searches the window decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WallHangingHeaterActivity_ViewBinding(final WallHangingHeaterActivity target, View source) {
    this.target = target;

    View view;
    // The heater view takes no click, so only its field is set.
    target.mWallHangingHeaterView = Utils.findRequiredViewAsType(source, R.id.wall_hanging_heater_view, "field 'mWallHangingHeaterView'", WallHangingHeaterView.class);
    // Each button is looked up once and then cast, so the field and the listener share one
    // instance; a missing view or wrong type throws, naming the field.
    view = Utils.findRequiredView(source, R.id.rtv_device_switch_status, "field 'mRtvDeviceSwitchStatus' and method 'onViewClicked'");
    target.mRtvDeviceSwitchStatus = Utils.castView(view, R.id.rtv_device_switch_status, "field 'mRtvDeviceSwitchStatus'", RTextView.class);
    view7f0800be = view;
    // Passing p0 on lets onViewClicked switch on its id; debouncing ignores repeat clicks that
    // arrive before the first is handled, so one tap sends one command.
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
    view = Utils.findRequiredView(source, R.id.rtv_device_swing, "field 'mRtvDeviceSwing' and method 'onViewClicked'");
    target.mRtvDeviceSwing = Utils.castView(view, R.id.rtv_device_swing, "field 'mRtvDeviceSwing'", RTextView.class);
    view7f080122 = view;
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
    WallHangingHeaterActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWallHangingHeaterView = null;
    target.mRtvDeviceSwitchStatus = null;
    target.mRtvConvectionGears = null;
    target.mRtvScreenStatus = null;
    target.mRtvDeviceSwing = null;

    // The stored views are needed here because the activity's fields were nulled just above.
    view7f0800be.setOnClickListener(null);
    view7f0800be = null;
    view7f0800bf.setOnClickListener(null);
    view7f0800bf = null;
    view7f0800c0.setOnClickListener(null);
    view7f0800c0 = null;
    view7f080122.setOnClickListener(null);
    view7f080122 = null;
  }
}
