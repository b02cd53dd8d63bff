/*
 * Finds the name field of a SceneEditTitleActivity in its window or a given root view, stores it
 * on the activity, and connects the save button to the no-argument click handler; unbind undoes
 * both and may run only once.
 */
package cc.lormerel.tuogan.feature.mine.scene.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.lormerel.tuogan.R;

/**
 * Binds the title field of SceneEditTitleActivity and routes the save button to onViewClicked.
 */
public class SceneEditTitleActivity_ViewBinding implements Unbinder {
  private SceneEditTitleActivity target;

  /**
   * Only the button is kept: it has no activity field, yet unbind must detach its listener.
   */
  private View btnSceneEditTitleSaveView;

  @UiThread
  public SceneEditTitleActivity_ViewBinding(SceneEditTitleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SceneEditTitleActivity_ViewBinding(final SceneEditTitleActivity target, View source) {
    this.target = target;

    View view;
    target.etSceneEditTitle = Utils.findRequiredViewAsType(source, R.id.et_scene_edit_title, "field 'etSceneEditTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_scene_edit_title_save, "method 'onViewClicked'");
    btnSceneEditTitleSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view because it serves only this one button.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneEditTitleActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSceneEditTitle = null;

    btnSceneEditTitleSaveView.setOnClickListener(null);
    btnSceneEditTitleSaveView = null;
  }
}
