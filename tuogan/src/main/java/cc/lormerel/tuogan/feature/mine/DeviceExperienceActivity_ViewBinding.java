/*
 * Finds the RecyclerView by id in the activity's window or a given view and stores it in
 * rvDeviceExperience. unbind clears that field and the target, and a second unbind throws
 * IllegalStateException.
 */
package cc.lormerel.tuogan.feature.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.lormerel.tuogan.R;

public class DeviceExperienceActivity_ViewBinding implements Unbinder {
  private DeviceExperienceActivity target;

  @UiThread
  public DeviceExperienceActivity_ViewBinding(DeviceExperienceActivity target) {
    // The decor view holds the layout only after setContentView, so this form must run after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceExperienceActivity_ViewBinding(DeviceExperienceActivity target, View source) {
    this.target = target;

    target.rvDeviceExperience = Utils.findRequiredViewAsType(source, R.id.rv_device_experience, "field 'rvDeviceExperience'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceExperienceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDeviceExperience = null;
  }
}
