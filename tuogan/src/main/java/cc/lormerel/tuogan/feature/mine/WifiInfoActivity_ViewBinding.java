/*
 * Binds the banner field of WifiInfoActivity to the view with id banner_wifi_info and clears it
 * again on unbind. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType fails at once if the view is missing or is not a Banner. unbind may run
 * only once: a second call throws IllegalStateException because target is already null.
 */
package cc.lormerel.tuogan.feature.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.lormerel.tuogan.R;

import com.youth.banner.Banner;

public class WifiInfoActivity_ViewBinding implements Unbinder {
  private WifiInfoActivity target;

  @UiThread
  public WifiInfoActivity_ViewBinding(WifiInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WifiInfoActivity_ViewBinding(WifiInfoActivity target, View source) {
    this.target = target;

    target.bannerWifiInfo = Utils.findRequiredViewAsType(source, R.id.banner_wifi_info, "field 'bannerWifiInfo'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WifiInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerWifiInfo = null;
  }
}
