/*
 * Fills the fan screen's view fields and sends taps on five of its views to onViewClicked. unbind
 * clears the fields and removes those listeners. Each lookup fails at once if the layout lacks the
 * id or holds a view of another type. The fan image, the remaining-time text and the timer button
 * are only found and cast. The five clickable views are also kept here so their listeners can be
 * removed.
 */
package cc.lormerel.tuogan.feature.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.view.RTextView;

public class CoolHeaterCycleFanActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind nulls it and refuses to run again afterwards.
   */
  private CoolHeaterCycleFanActivity target;

  /**
   * Held only so unbind can reach this view's listener. The next four fields do the same for the
   * other clickable views.
   */
  private View view7f0800c8;

  private View view7f0800c9;

  private View view7f0800ca;

  private View view7f0800cb;

  private View view7f0800cc;

  @UiThread
  public CoolHeaterCycleFanActivity_ViewBinding(CoolHeaterCycleFanActivity target) {
    // Looks up ids across the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoolHeaterCycleFanActivity_ViewBinding(final CoolHeaterCycleFanActivity target, View source) {
    this.target = target;

    View view;
    // The fan image takes no clicks, so it is only found and cast.
    target.mIvAirFan = Utils.findRequiredViewAsType(source, R.id.iv_air_fan, "field 'mIvAirFan'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_device_on, "field 'mTvDeviceOn' and method 'onViewClicked'");
    target.mTvDeviceOn = Utils.castView(view, R.id.tv_device_on, "field 'mTvDeviceOn'", RTextView.class);
    view7f0800c8 = view;
    // The debouncing listener drops a tap that comes too soon after another. Otherwise it passes
    // the tapped view to onViewClicked, which chooses the command by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_work_mode, "field 'mTvWorkMode' and method 'onViewClicked'");
    target.mTvWorkMode = Utils.castView(view, R.id.tv_work_mode, "field 'mTvWorkMode'", RTextView.class);
    view7f0800c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nature_wind, "field 'mTvNatureWind' and method 'onViewClicked'");
    target.mTvNatureWind = Utils.castView(view, R.id.tv_nature_wind, "field 'mTvNatureWind'", RTextView.class);
    view7f0800ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_left_right_wind, "field 'mTvLeftRightWind' and method 'onViewClicked'");
    target.mTvLeftRightWind = Utils.castView(view, R.id.tv_left_right_wind, "field 'mTvLeftRightWind'", RTextView.class);
    view7f0800cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_screen_on, "field 'mTvScreenOn' and method 'onViewClicked'");
    target.mTvScreenOn = Utils.castView(view, R.id.tv_screen_on, "field 'mTvScreenOn'", RTextView.class);
    view7f0800cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining-time text and the timer button get no click handler here, so they are only
    // found and cast.
    target.mTvTimeOff = Utils.findRequiredViewAsType(source, R.id.tv_time_off, "field 'mTvTimeOff'", TextView.class);
    target.mBtnSetTimer = Utils.findRequiredViewAsType(source, R.id.btn_set_timing_time, "field 'mBtnSetTimer'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoolHeaterCycleFanActivity target = this.target;
    // A second call throws, because the first call sets this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all eight bound fields, including the three views that have no listener.
    target.mIvAirFan = null;
    target.mTvDeviceOn = null;
    target.mTvWorkMode = null;
    target.mTvNatureWind = null;
    target.mTvLeftRightWind = null;
    target.mTvScreenOn = null;
    target.mTvTimeOff = null;
    target.mBtnSetTimer = null;

    // Clearing each listener drops the anonymous handler that captures the activity.
    view7f0800c8.setOnClickListener(null);
    view7f0800c8 = null;
    view7f0800c9.setOnClickListener(null);
    view7f0800c9 = null;
    view7f0800ca.setOnClickListener(null);
    view7f0800ca = null;
    view7f0800cb.setOnClickListener(null);
    view7f0800cb = null;
    view7f0800cc.setOnClickListener(null);
    view7f0800cc = null;
  }
}
