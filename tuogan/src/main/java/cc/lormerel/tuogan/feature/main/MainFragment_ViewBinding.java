/*
 * Connects MainFragment's bottom bar field to its view: the constructor looks up bb_main_bottomBar
 * in the given root and assigns it, and unbind clears both the field and the link to the fragment.
 */
package cc.lormerel.tuogan.feature.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.lormerel.tuogan.R;
import cc.lormerel.tuogan.view.BottomBar;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  @UiThread
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    // Throws when the view is missing or is not a BottomBar; the quoted text names the field in
    // that error.
    target.bbMainBottomBar = Utils.findRequiredViewAsType(source, R.id.bb_main_bottomBar, "field 'bbMainBottomBar'", BottomBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bbMainBottomBar = null;
  }
}
