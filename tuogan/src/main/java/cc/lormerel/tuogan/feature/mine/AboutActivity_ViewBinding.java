/*
 * Binds AboutActivity's two TextView fields to views from its layout and releases them on unbind.
 * The one-argument constructor searches from the window's decor view, so the content view must
 * already be set.
 */
package cc.lormerel.tuogan.feature.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.lormerel.tuogan.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view is not a
    // TextView.
    target.tvAboutVersionName = Utils.findRequiredViewAsType(source, R.id.tv_about_version_name, "field 'tvAboutVersionName'", TextView.class);
    target.tvUserProtocolAbout = Utils.findRequiredViewAsType(source, R.id.user_protocol_about_view, "field 'tvUserProtocolAbout'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // unbind works once; after it target is null and another call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAboutVersionName = null;
    target.tvUserProtocolAbout = null;
  }
}
