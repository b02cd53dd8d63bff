/*
 * Looks up the title text view and the action list of a SceneEditActivity, stores them in its
 * fields, and sends taps on the title and on the add and save buttons to its click handler. The
 * three clickable views are also held here, so their listeners can be removed after unbind has
 * emptied the activity's fields.
 */
package cc.lormerel.tuogan.feature.mine.scene.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.lormerel.tuogan.R;

/**
 * Binds the title and action list of SceneEditActivity; the title row and the add and save buttons
 * go to onViewClicked.
 */
public class SceneEditActivity_ViewBinding implements Unbinder {
  private SceneEditActivity target;

  private View tvSceneEditTitleView;

  /**
   * The add and save buttons have no fields in the activity; these references are the only way
   * unbind can reach them.
   */
  private View btnSceneEditAddView;

  private View btnSceneEditSaveView;

  @UiThread
  public SceneEditActivity_ViewBinding(SceneEditActivity target) {
    // Searches from the decor view, so the content view must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SceneEditActivity_ViewBinding(final SceneEditActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_scene_edit_title, "field 'tvSceneEditTitle' and method 'onViewClicked'");
    target.tvSceneEditTitle = Utils.castView(view, R.id.tv_scene_edit_title, "field 'tvSceneEditTitle'", TextView.class);
    tvSceneEditTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list gets no click listener here; taps on its rows are handled by the adapter.
    target.rvSceneEditAction = Utils.findRequiredViewAsType(source, R.id.rv_scene_edit_action, "field 'rvSceneEditAction'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_scene_edit_add, "method 'onViewClicked'");
    btnSceneEditAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scene_edit_save, "method 'onViewClicked'");
    btnSceneEditSaveView = view;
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
    SceneEditActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSceneEditTitle = null;
    target.rvSceneEditAction = null;

    tvSceneEditTitleView.setOnClickListener(null);
    tvSceneEditTitleView = null;
    btnSceneEditAddView.setOnClickListener(null);
    btnSceneEditAddView = null;
    btnSceneEditSaveView.setOnClickListener(null);
    btnSceneEditSaveView = null;
  }
}
