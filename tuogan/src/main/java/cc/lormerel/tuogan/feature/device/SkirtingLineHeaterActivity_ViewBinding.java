/*
 * Connects SkirtingLineHeaterActivity to its layout. The constructor looks up the heater dial and
 * four buttons by id and stores them in the activity's fields. It also routes each button's click
 * to onViewClicked through a debouncing listener. unbind reverses this by nulling the activity
 * fields and removing the listeners; it can succeed only once, because a second call throws. The
 * four private view fields keep the clickable views so that their listeners can still be removed
 * after the activity's own references are cleared.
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
import cc.lormerel.tuogan.view.SkirtingLineHeaterView;

public class SkirtingLineHeaterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; while null it marks the bindings as already
   * released.
   */
  private SkirtingLineHeaterActivity target;

  /**
   * Holds the convection-gear button until unbind removes its listener.
   */
  private View view7f0802d4;

  private View view7f0802d8;

  private View view7f0802d3;

  private View view7f0802d7;

  @UiThread
  public SkirtingLineHeaterActivity_ViewBinding(SkirtingLineHeaterActivity target) {
    // Looks views up under the window's decor view, so the activity's content must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkirtingLineHeaterActivity_ViewBinding(final SkirtingLineHeaterActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup: if the id is missing or the view has another type, it raises an error
    // naming the field instead of leaving the field null.
    target.mSkirtingLineHeaterView = Utils.findRequiredViewAsType(source, R.id.skirting_line_heater_view, "field 'mSkirtingLineHeaterView'", SkirtingLineHeaterView.class);
    // Found once as a plain View, then cast for the field and kept for later listener removal.
    view = Utils.findRequiredView(source, R.id.rtv_convection_gears, "field 'mRtvConvectionGears' and method 'onViewClicked'");
    target.mRtvConvectionGears = Utils.castView(view, R.id.rtv_convection_gears, "field 'mRtvConvectionGears'", RTextView.class);
    view7f0802d4 = view;
    // The debouncing listener ignores further clicks that are posted in the same frame as one
    // already being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four buttons share this handler, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_device_switch_status, "field 'mRtvDeviceSwitchStatus' and method 'onViewClicked'");
    target.mRtvDeviceSwitchStatus = Utils.castView(view, R.id.rtv_device_switch_status, "field 'mRtvDeviceSwitchStatus'", RTextView.class);
    view7f0802d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_device_children_lock, "field 'mRtvDeviceChildrenLock' and method 'onViewClicked'");
    target.mRtvDeviceChildrenLock = Utils.castView(view, R.id.rtv_device_children_lock, "field 'mRtvDeviceChildrenLock'", RTextView.class);
    view7f0802d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_device_sleep_mode, "field 'mRtvDeviceSleepMode' and method 'onViewClicked'");
    target.mRtvDeviceSleepMode = Utils.castView(view, R.id.rtv_device_sleep_mode, "field 'mRtvDeviceSleepMode'", RTextView.class);
    view7f0802d7 = view;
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
    SkirtingLineHeaterActivity target = this.target;
    // Throws on a second unbind rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The guard field is cleared first, so any later call fails at the check above.
    this.target = null;

    target.mSkirtingLineHeaterView = null;
    target.mRtvConvectionGears = null;
    target.mRtvDeviceSwitchStatus = null;
    target.mRtvDeviceChildrenLock = null;
    target.mRtvDeviceSleepMode = null;

    // Uses the stored views here, because the activity's fields were already nulled above.
    view7f0802d4.setOnClickListener(null);
    view7f0802d4 = null;
    view7f0802d8.setOnClickListener(null);
    view7f0802d8 = null;
    view7f0802d3.setOnClickListener(null);
    view7f0802d3 = null;
    view7f0802d7.setOnClickListener(null);
    view7f0802d7 = null;
  }
}
