/*
 * Binds FanDc30Activity's view fields and click handling to a layout and releases them again. The
 * constructor looks up each required view by id, casts it to the field's type and assigns it. For
 * the four clickable views, it also keeps the view and attaches a debouncing listener that
 * forwards to onViewClicked. unbind clears the target's fields and detaches those listeners, and
 * it may run only once.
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

public class FanDc30Activity_ViewBinding implements Unbinder {
  private FanDc30Activity target;

  private View tvScreenOnView;
  private View tvLeftRightWindView;
  private View tvNatureWindView;
  private View tvDeviceOnView;

  @UiThread
  public FanDc30Activity_ViewBinding(FanDc30Activity target) {
    // The root is the window's decor view, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FanDc30Activity_ViewBinding(final FanDc30Activity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw when the id is missing or the type is wrong, and the error
    // names the field.
    target.mIvAirFan = Utils.findRequiredViewAsType(source, R.id.iv_air_fan, "field 'mIvAirFan'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_screen_on, "field 'mTvScreenOn' and method 'onViewClicked'");
    target.mTvScreenOn = Utils.castView(view, R.id.tv_screen_on, "field 'mTvScreenOn'", RTextView.class);
    tvScreenOnView = view;
    // The debouncing listener ignores clicks that arrive right after another one, so a quick
    // double tap sends a single command.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_left_right_wind, "field 'mTvLeftRightWind' and method 'onViewClicked'");
    target.mTvLeftRightWind = Utils.castView(view, R.id.tv_left_right_wind, "field 'mTvLeftRightWind'", RTextView.class);
    tvLeftRightWindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nature_wind, "field 'mTvNatureWind' and method 'onViewClicked'");
    target.mTvNatureWind = Utils.castView(view, R.id.tv_nature_wind, "field 'mTvNatureWind'", RTextView.class);
    tvNatureWindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_device_on, "field 'mTvDeviceOn' and method 'onViewClicked'");
    target.mTvDeviceOn = Utils.castView(view, R.id.tv_device_on, "field 'mTvDeviceOn'", RTextView.class);
    tvDeviceOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTimeOff = Utils.findRequiredViewAsType(source, R.id.tv_time_off, "field 'mTvTimeOff'", TextView.class);
    target.mTvPowerMode = Utils.findRequiredViewAsType(source, R.id.tv_power_mode, "field 'mTvPowerMode'", RTextView.class);
    target.mBtnSetTimer = Utils.findRequiredViewAsType(source, R.id.btn_set_timing_time, "field 'mBtnSetTimer'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FanDc30Activity target = this.target;
    // A second call throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAirFan = null;
    target.mTvScreenOn = null;
    target.mTvLeftRightWind = null;
    target.mTvNatureWind = null;
    target.mTvDeviceOn = null;
    target.mTvTimeOff = null;
    target.mTvPowerMode = null;
    target.mBtnSetTimer = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    tvScreenOnView.setOnClickListener(null);
    tvScreenOnView = null;
    tvLeftRightWindView.setOnClickListener(null);
    tvLeftRightWindView = null;
    tvNatureWindView.setOnClickListener(null);
    tvNatureWindView = null;
    tvDeviceOnView.setOnClickListener(null);
    tvDeviceOnView = null;
  }
}
