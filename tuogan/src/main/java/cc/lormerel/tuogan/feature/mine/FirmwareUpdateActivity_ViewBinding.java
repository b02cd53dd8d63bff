/*
 * Links FirmwareUpdateActivity's three view fields to their layout views by id and sends clicks on
 * the upgrade row to onViewClicked. unbind undoes this by clearing the fields and the listener.
 */
package cc.lormerel.tuogan.feature.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.lormerel.tuogan.R;

public class FirmwareUpdateActivity_ViewBinding implements Unbinder {
  private FirmwareUpdateActivity target;

  private View upgradeClickView;

  @UiThread
  public FirmwareUpdateActivity_ViewBinding(FirmwareUpdateActivity target) {
    // Uses the window's decor view as the root to search for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirmwareUpdateActivity_ViewBinding(final FirmwareUpdateActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails here with an error that names the field.
    target.ivFirmwareUpdate = Utils.findRequiredViewAsType(source, R.id.iv_firmware_update, "field 'ivFirmwareUpdate'", ImageView.class);
    target.tvFirmwareUpdate = Utils.findRequiredViewAsType(source, R.id.tv_firmware_update, "field 'tvFirmwareUpdate'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_firmware_update_click_upgrade, "field 'llFirmwareUpdateClickUpgrade' and method 'onViewClicked'");
    target.llFirmwareUpdateClickUpgrade = Utils.castView(view, R.id.ll_firmware_update_click_upgrade, "field 'llFirmwareUpdateClickUpgrade'", LinearLayout.class);
    // Kept so unbind can remove the click listener from the same view.
    upgradeClickView = view;
    // The debouncing listener ignores repeat clicks until the current one has been handled, which
    // keeps a quick double tap from sending two upgrade requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FirmwareUpdateActivity target = this.target;
    // A second unbind throws, because target is cleared after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFirmwareUpdate = null;
    target.tvFirmwareUpdate = null;
    target.llFirmwareUpdateClickUpgrade = null;

    upgradeClickView.setOnClickListener(null);
    upgradeClickView = null;
  }
}
