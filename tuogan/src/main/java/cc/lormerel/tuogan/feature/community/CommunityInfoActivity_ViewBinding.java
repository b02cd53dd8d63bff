/*
 * Butter Knife binding for CommunityInfoActivity: the constructors find the required WebView by id
 * in the source view and assign it to the activity's field, and unbind clears that field and the
 * target reference.
 */
package cc.lormerel.tuogan.feature.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.lormerel.tuogan.R;

public class CommunityInfoActivity_ViewBinding implements Unbinder {
  private CommunityInfoActivity target;

  @UiThread
  public CommunityInfoActivity_ViewBinding(CommunityInfoActivity target) {
    // The one-argument form binds against the window's decor view, the root of the activity's view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityInfoActivity_ViewBinding(CommunityInfoActivity target, View source) {
    this.target = target;

    target.wvCommunityInfo = Utils.findRequiredViewAsType(source, R.id.wv_community_info, "field 'wvCommunityInfo'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityInfoActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvCommunityInfo = null;
  }
}
