/*
 * Finds the scene list of a SceneManageActivity in its window or in a given root view and stores
 * it on the activity; unbind clears it. No listeners are set here because taps on rows go through
 * the adapter.
 */
package cc.lormerel.tuogan.feature.mine.scene.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.lormerel.tuogan.R;

/**
 * Binds the scene list of SceneManageActivity.
 */
public class SceneManageActivity_ViewBinding implements Unbinder {
  private SceneManageActivity target;

  @UiThread
  public SceneManageActivity_ViewBinding(SceneManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SceneManageActivity_ViewBinding(SceneManageActivity target, View source) {
    this.target = target;

    target.rvSceneManage = Utils.findRequiredViewAsType(source, R.id.rv_scene_manage, "field 'rvSceneManage'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneManageActivity target = this.target;
    // A second unbind throws, as target is then null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSceneManage = null;
  }
}
