/*
 * Binds rvDeviceBindInfo of DeviceBindInfoActivity to R.id.rv_device_bind_info, using the window's
 * decor view as the source by default. findRequiredViewAsType fails when that view is missing or
 * has another type.
 */
package cc.lormerel.tuogan.feature.mine.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.lormerel.tuogan.R;

public class DeviceBindInfoActivity_ViewBinding implements Unbinder {
  private DeviceBindInfoActivity target;

  @UiThread
  public DeviceBindInfoActivity_ViewBinding(DeviceBindInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceBindInfoActivity_ViewBinding(DeviceBindInfoActivity target, View source) {
    this.target = target;

    target.rvDeviceBindInfo = Utils.findRequiredViewAsType(source, R.id.rv_device_bind_info, "field 'rvDeviceBindInfo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceBindInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw instead of nulling the field again.
    this.target = null;

    target.rvDeviceBindInfo = null;
  }
}
