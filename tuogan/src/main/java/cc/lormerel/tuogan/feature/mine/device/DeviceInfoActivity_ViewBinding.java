/*
 * Connects the device-info screen's views to the activity's fields and sends clicks on four row
 * layouts and a delete button to the activity's single onViewClicked handler. The constructor
 * looks up every view by resource id under the source view and throws if a required view is
 * missing. Each clickable view is also kept in a private field, so unbind can later remove its
 * listener. unbind clears the target first, so a second call fails instead of running twice.
 */
package cc.lormerel.tuogan.feature.mine.device;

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

public class DeviceInfoActivity_ViewBinding implements Unbinder {
  private DeviceInfoActivity target;

  /**
   * Holds the share row so unbind can remove its click listener; the next three fields do the same
   * for the bind, nickname and firmware rows.
   */
  private View view2131296550;

  private View view2131296547;

  private View view2131296549;

  private View view2131296548;

  /**
   * Holds the delete button, which has no activity field, so this reference is the only way unbind
   * can reach its listener.
   */
  private View view2131296306;

  @UiThread
  public DeviceInfoActivity_ViewBinding(DeviceInfoActivity target) {
    // Uses the window's decor view as the search root, so the whole activity layout is searched;
    // the content view must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceInfoActivity_ViewBinding(final DeviceInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so the untyped View can be both cast into a field and given
    // a listener.
    View view;
    target.ivDeviceInfoDeviceIcon = Utils.findRequiredViewAsType(source, R.id.iv_device_info_device_icon, "field 'ivDeviceInfoDeviceIcon'", ImageView.class);
    target.tvDeviceInfoDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_info_device_name, "field 'tvDeviceInfoDeviceName'", TextView.class);
    target.tvDeviceInfoCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_device_info_create_time, "field 'tvDeviceInfoCreateTime'", TextView.class);
    target.ivDeviceInfoShare = Utils.findRequiredViewAsType(source, R.id.iv_device_info_share, "field 'ivDeviceInfoShare'", ImageView.class);
    // Looks up the view untyped and casts it next, because the same view also receives the click
    // listener below.
    view = Utils.findRequiredView(source, R.id.ll_device_info_share, "field 'llDeviceInfoShare' and method 'onViewClicked'");
    target.llDeviceInfoShare = Utils.castView(view, R.id.ll_device_info_share, "field 'llDeviceInfoShare'", LinearLayout.class);
    view2131296550 = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDeviceInfoBind = Utils.findRequiredViewAsType(source, R.id.tv_device_info_bind, "field 'tvDeviceInfoBind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_device_info_bind, "field 'llDeviceInfoBind' and method 'onViewClicked'");
    target.llDeviceInfoBind = Utils.castView(view, R.id.ll_device_info_bind, "field 'llDeviceInfoBind'", LinearLayout.class);
    view2131296547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDeviceInfoNickname = Utils.findRequiredViewAsType(source, R.id.tv_device_info_nickname, "field 'tvDeviceInfoNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_device_info_nickname, "field 'llDeviceInfoNickname' and method 'onViewClicked'");
    target.llDeviceInfoNickname = Utils.castView(view, R.id.ll_device_info_nickname, "field 'llDeviceInfoNickname'", LinearLayout.class);
    view2131296549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDeviceInfoModel = Utils.findRequiredViewAsType(source, R.id.tv_device_info_model, "field 'tvDeviceInfoModel'", TextView.class);
    target.tvDeviceInfoFirmware = Utils.findRequiredViewAsType(source, R.id.tv_device_info_firmware, "field 'tvDeviceInfoFirmware'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_device_info_firmware, "field 'llDeviceInfoFirmware' and method 'onViewClicked'");
    target.llDeviceInfoFirmware = Utils.castView(view, R.id.ll_device_info_firmware, "field 'llDeviceInfoFirmware'", LinearLayout.class);
    view2131296548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The delete button is bound only for its click, so no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.bt_bind_user_info_del, "method 'onViewClicked'");
    view2131296306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceInfoActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the already nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above stops any later call.
    this.target = null;

    target.ivDeviceInfoDeviceIcon = null;
    target.tvDeviceInfoDeviceName = null;
    target.tvDeviceInfoCreateTime = null;
    target.ivDeviceInfoShare = null;
    target.llDeviceInfoShare = null;
    target.tvDeviceInfoBind = null;
    target.llDeviceInfoBind = null;
    target.tvDeviceInfoNickname = null;
    target.llDeviceInfoNickname = null;
    target.tvDeviceInfoModel = null;
    target.tvDeviceInfoFirmware = null;
    target.llDeviceInfoFirmware = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures target and would keep the activity reachable from its views.
    view2131296550.setOnClickListener(null);
    view2131296550 = null;
    view2131296547.setOnClickListener(null);
    view2131296547 = null;
    view2131296549.setOnClickListener(null);
    view2131296549 = null;
    view2131296548.setOnClickListener(null);
    view2131296548 = null;
    view2131296306.setOnClickListener(null);
    view2131296306 = null;
  }
}
