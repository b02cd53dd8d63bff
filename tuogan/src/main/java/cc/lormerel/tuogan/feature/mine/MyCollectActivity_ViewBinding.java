/*
 * Finds the WebView wv_my_collect in the activity's window or a given view and stores it in
 * wvMyCollect, throwing if it is missing or not a WebView. unbind clears the field and throws if
 * called twice.
 */
package cc.lormerel.tuogan.feature.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.lormerel.tuogan.R;

public class MyCollectActivity_ViewBinding implements Unbinder {
  private MyCollectActivity target;

  @UiThread
  public MyCollectActivity_ViewBinding(MyCollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectActivity_ViewBinding(MyCollectActivity target, View source) {
    this.target = target;

    target.wvMyCollect = Utils.findRequiredViewAsType(source, R.id.wv_my_collect, "field 'wvMyCollect'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the null check above.
    this.target = null;

    target.wvMyCollect = null;
  }
}
