/*
 * Connects TowerFanActivity to its layout. The constructor looks up eleven views by id and assigns
 * them to the activity's fields. It also gives five of them (mode, oscillation, power, gear and
 * timer) a debouncing click listener that calls the matching handler. unbind nulls all eleven
 * fields and removes the five listeners; it can succeed only once, because a second call throws.
 * The five private view fields keep the clickable views so their listeners can still be removed
 * after the activity's fields are cleared.
 */
package cc.lormerel.tuogan.feature.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.lormerel.tuogan.R;

public class TowerFanActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; while null it marks the bindings as already
   * released.
   */
  private TowerFanActivity target;

  /**
   * Holds the mode button until unbind removes its listener.
   */
  private View view7f080456;

  /**
   * Holds the power button until unbind removes its listener.
   */
  private View view7f0802a2;

  /**
   * Holds the oscillation button until unbind removes its listener.
   */
  private View view7f0802a6;

  /**
   * Holds the gear button until unbind removes its listener.
   */
  private View view7f080460;

  /**
   * Holds the timer card until unbind removes its listener.
   */
  private View view7f080454;

  @UiThread
  public TowerFanActivity_ViewBinding(TowerFanActivity target) {
    // Looks views up under the window's decor view, so the activity's content must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TowerFanActivity_ViewBinding(final TowerFanActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: if the id is missing, it raises an error naming the field and the method
    // instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.iv_fan_mode, "field 'ivFanMode' and method 'onFanModeClicked'");
    target.ivFanMode = Utils.castView(view, R.id.iv_fan_mode, "field 'ivFanMode'", ImageView.class);
    view7f080456 = view;
    // The debouncing listener ignores further clicks that are posted in the same frame as one
    // already being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFanModeClicked(p0);
      }
    });
    target.tvFanMode = Utils.findRequiredViewAsType(source, R.id.tv_fan_mode, "field 'tvFanMode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_shake_head, "field 'ivShakeHead' and method 'setOscillationSwitch'");
    target.ivShakeHead = Utils.castView(view, R.id.iv_shake_head, "field 'ivShakeHead'", ImageView.class);
    view7f0802a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOscillationSwitch(p0);
      }
    });
    target.tvShakeHead = Utils.findRequiredViewAsType(source, R.id.tv_shake_head, "field 'tvShakeHead'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_fan_switch, "field 'ivFanSwitch' and method 'onFanSwitchClicked'");
    // ivFanSwitch is declared as a plain View, so the found view is assigned without a cast.
    target.ivFanSwitch = view;
    view7f0802a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFanSwitchClicked(p0);
      }
    });
    target.tvFanSwitch = Utils.findRequiredViewAsType(source, R.id.tv_fan_switch, "field 'tvFanSwitch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_fan_gear, "field 'ivFanGear' and method 'onGearClicked'");
    target.ivFanGear = Utils.castView(view, R.id.iv_fan_gear, "field 'ivFanGear'", ImageView.class);
    view7f080460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGearClicked(p0);
      }
    });
    target.tvFanGear = Utils.findRequiredViewAsType(source, R.id.tv_fan_gear, "field 'tvFanGear'", TextView.class);
    // The fan view gets no listener; it is only looked up for the rotation animation set up in
    // onCreate.
    target.mIvAirFan = Utils.findRequiredView(source, R.id.iv_air_fan, "field 'mIvAirFan'");
    view = Utils.findRequiredView(source, R.id.cv_set_timer, "field 'cvSetTimer' and method 'onSetTimerClicked'");
    target.cvSetTimer = view;
    view7f080454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onSetTimerClicked takes no argument, so the clicked view is not passed on.
        target.onSetTimerClicked();
      }
    });
    target.tvTimeOff = Utils.findRequiredViewAsType(source, R.id.tv_time_off, "field 'tvTimeOff'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TowerFanActivity target = this.target;
    // Throws on a second unbind rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The guard field is cleared first, so any later call fails at the check above.
    this.target = null;

    target.ivFanMode = null;
    target.tvFanMode = null;
    target.ivShakeHead = null;
    target.tvShakeHead = null;
    target.ivFanSwitch = null;
    target.tvFanSwitch = null;
    target.ivFanGear = null;
    target.tvFanGear = null;
    target.mIvAirFan = null;
    target.cvSetTimer = null;
    target.tvTimeOff = null;

    // Uses the stored views here, because the activity's fields were already nulled above.
    view7f080456.setOnClickListener(null);
    view7f080456 = null;
    view7f0802a6.setOnClickListener(null);
    view7f0802a6 = null;
    view7f0802a2.setOnClickListener(null);
    view7f0802a2 = null;
    view7f080460.setOnClickListener(null);
    view7f080460 = null;
    view7f080454.setOnClickListener(null);
    view7f080454 = null;
  }
}
