/*
 * Looks up the fixed-time screen's views in a view tree and stores them in FixedTimeInfoActivity's
 * fields. It also sends clicks on the temperature row and the save button to the activity's
 * onViewClicked. The time picker, week grid and switch row are only stored, while the two
 * clickable views are also kept here so unbind can later detach their listeners. Construction must
 * come after the layout exists, and unbind works only once.
 */
package cc.lormerel.tuogan.feature.device.fixedTime;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.widget.SceneActionItemView;

/**
 * Binds the time, days and action views of FixedTimeInfoActivity; the temperature row and the save
 * button go to onViewClicked.
 */
public class FixedTimeInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what makes a second unbind throw.
   */
  private FixedTimeInfoActivity target;

  /**
   * Kept only so unbind can remove the listener after the activity's own field has been cleared.
   */
  private View saiFixedTimeInfoTemperatureView;

  private View btnFixedTimeInfoSaveView;

  @UiThread
  public FixedTimeInfoActivity_ViewBinding(FixedTimeInfoActivity target) {
    // Searches the window's decor view, which holds the layout only after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FixedTimeInfoActivity_ViewBinding(final FixedTimeInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not a TimePicker; the quoted text names the field
    // in that error.
    target.tpFixedTimeInfo = Utils.findRequiredViewAsType(source, R.id.tp_fixed_time_info, "field 'tpFixedTimeInfo'", TimePicker.class);
    target.glFixedTimeInfoWeek = Utils.findRequiredViewAsType(source, R.id.gl_fixed_time_info_week, "field 'glFixedTimeInfoWeek'", GridLayout.class);
    target.saiFixedTimeInfoSwitch = Utils.findRequiredViewAsType(source, R.id.sai_fixed_time_info_switch, "field 'saiFixedTimeInfoSwitch'", SceneActionItemView.class);
    // One lookup serves both the field and the click listener, so the message names both uses.
    view = Utils.findRequiredView(source, R.id.sai_fixed_time_info_temperature, "field 'saiFixedTimeInfoTemperature' and method 'onViewClicked'");
    target.saiFixedTimeInfoTemperature = Utils.castView(view, R.id.sai_fixed_time_info_temperature, "field 'saiFixedTimeInfoTemperature'", SceneActionItemView.class);
    saiFixedTimeInfoTemperatureView = view;
    // The debouncing listener drops a second click that arrives before the first is handled, so a
    // double tap saves or opens once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fixed_time_info_save, "method 'onViewClicked'");
    btnFixedTimeInfoSaveView = view;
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
    FixedTimeInfoActivity target = this.target;
    // A repeated unbind fails here instead of silently touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tpFixedTimeInfo = null;
    target.glFixedTimeInfoWeek = null;
    target.saiFixedTimeInfoSwitch = null;
    target.saiFixedTimeInfoTemperature = null;

    // Detaching the listeners drops the views' references back to the activity through the
    // anonymous listener classes.
    saiFixedTimeInfoTemperatureView.setOnClickListener(null);
    saiFixedTimeInfoTemperatureView = null;
    btnFixedTimeInfoSaveView.setOnClickListener(null);
    btnFixedTimeInfoSaveView = null;
  }
}
