/*
 * Looks up the views of a SceneEditActionActivity in its window or a given root view, stores them
 * in the activity's fields and sends taps on three of them to its one click handler. The three
 * clickable views are also kept here, so unbind can detach their listeners after it empties the
 * activity's fields. unbind may run once per binding.
 */
package cc.lormerel.tuogan.feature.mine.scene.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.widget.SceneActionItemView;

/**
 * Binds the device name and the heater and fan rows of SceneEditActionActivity; the temperature
 * and wind rows and the save button go to onViewClicked.
 */
public class SceneEditActionActivity_ViewBinding implements Unbinder {
  private SceneEditActionActivity target;

  /**
   * Kept apart from the activity's field so unbind can still reach the view to drop its listener.
   */
  private View saiSceneEditActionTemperatureView;

  private View saiSceneEditActionWindView;

  /**
   * The save button has no field in the activity, so this is the only reference unbind can use to
   * detach its listener.
   */
  private View btnSceneEditActionSaveView;

  @UiThread
  public SceneEditActionActivity_ViewBinding(SceneEditActionActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SceneEditActionActivity_ViewBinding(final SceneEditActionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.tvSceneEditActionDevice = Utils.findRequiredViewAsType(source, R.id.tv_scene_edit_action_device, "field 'tvSceneEditActionDevice'", TextView.class);
    target.llSceneEditActionHeater = Utils.findRequiredViewAsType(source, R.id.ll_scene_edit_action_heater, "field 'llSceneEditActionHeater'", LinearLayout.class);
    target.llSceneEditActionFan = Utils.findRequiredViewAsType(source, R.id.ll_scene_edit_action_fan, "field 'llSceneEditActionFan'", LinearLayout.class);
    // Looked up as a plain View first, so one reference serves both the typed field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.sai_scene_edit_action_temperature, "field 'saiSceneEditActionTemperature' and method 'onViewClicked'");
    target.saiSceneEditActionTemperature = Utils.castView(view, R.id.sai_scene_edit_action_temperature, "field 'saiSceneEditActionTemperature'", SceneActionItemView.class);
    saiSceneEditActionTemperatureView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has moved past the
    // current one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners pass the clicked view, so onViewClicked tells them apart by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sai_scene_edit_action_wind, "field 'saiSceneEditActionWind' and method 'onViewClicked'");
    target.saiSceneEditActionWind = Utils.castView(view, R.id.sai_scene_edit_action_wind, "field 'saiSceneEditActionWind'", SceneActionItemView.class);
    saiSceneEditActionWindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scene_edit_action_save, "method 'onViewClicked'");
    btnSceneEditActionSaveView = view;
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
    SceneEditActionActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSceneEditActionDevice = null;
    target.llSceneEditActionHeater = null;
    target.llSceneEditActionFan = null;
    target.saiSceneEditActionTemperature = null;
    target.saiSceneEditActionWind = null;

    // The anonymous listeners hold the activity, so they are removed from the views along with the
    // references.
    saiSceneEditActionTemperatureView.setOnClickListener(null);
    saiSceneEditActionTemperatureView = null;
    saiSceneEditActionWindView.setOnClickListener(null);
    saiSceneEditActionWindView = null;
    btnSceneEditActionSaveView.setOnClickListener(null);
    btnSceneEditActionSaveView = null;
  }
}
