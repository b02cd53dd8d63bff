/*
 * Finds the firmware RecyclerView in a FirmwareActivity layout and stores it in the activity.
 * unbind clears that field and the stored activity. A second call throws. The lookup is required,
 * so a layout without that id fails at bind time.
 */
package cc.lormerel.tuogan.feature.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.lormerel.tuogan.R;

public class FirmwareActivity_ViewBinding implements Unbinder {
  private FirmwareActivity target;

  @UiThread
  public FirmwareActivity_ViewBinding(FirmwareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirmwareActivity_ViewBinding(FirmwareActivity target, View source) {
    this.target = target;

    target.rvFirmwareList = Utils.findRequiredViewAsType(source, R.id.rv_firmware_list, "field 'rvFirmwareList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirmwareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once this field is cleared, the activity can no longer reach the list view.
    target.rvFirmwareList = null;
  }
}
