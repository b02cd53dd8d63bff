/*
 * Binds DeviceTabFragment's @BindView fields to views in the inflated layout and sends clicks on
 * the edit and add icons to onViewClicked. The constructor looks up each view by id. A missing or
 * wrongly typed view throws, and the message names the field in quotes. The two clickable views
 * are kept in fields so that unbind can detach their listeners. unbind must run at most once per
 * binding.
 */
package cc.lormerel.tuogan.feature.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.lormerel.tuogan.R;

public class DeviceTabFragment_ViewBinding implements Unbinder {
  private DeviceTabFragment target;

  /**
   * Holds the edit icon so that unbind can clear its click listener.
   */
  private View view7f0a00c8;

  /**
   * Holds the add icon so that unbind can clear its click listener.
   */
  private View view7f0a00c4;

  @UiThread
  public DeviceTabFragment_ViewBinding(final DeviceTabFragment target, View source) {
    this.target = target;

    View view;
    target.tvDeviceTabTitle = Utils.findRequiredViewAsType(source, R.id.tv_device_tab_title, "field 'tvDeviceTabTitle'", TextView.class);
    target.ivDeviceTabBg = Utils.findRequiredViewAsType(source, R.id.iv_device_tab_bg, "field 'ivDeviceTabBg'", ImageView.class);
    target.rvDeviceTabSceneList = Utils.findRequiredViewAsType(source, R.id.rv_device_tab_scene_list, "field 'rvDeviceTabSceneList'", RecyclerView.class);
    target.rvDeviceTabDeviceList = Utils.findRequiredViewAsType(source, R.id.rv_device_tab_device_list, "field 'rvDeviceTabDeviceList'", RecyclerView.class);
    // findRequiredView and castView are separate steps, so the same view can be stored, cast into
    // the field and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_device_edit, "field 'ivDeviceEdit' and method 'onViewClicked'");
    target.ivDeviceEdit = Utils.castView(view, R.id.iv_device_edit, "field 'ivDeviceEdit'", ImageView.class);
    view7f0a00c8 = view;
    // DebouncingOnClickListener drops repeat clicks in quick succession, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_device_add, "field 'ivDeviceAdd' and method 'onViewClicked'");
    target.ivDeviceAdd = Utils.castView(view, R.id.iv_device_add, "field 'ivDeviceAdd'", ImageView.class);
    view7f0a00c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llDeviceTabBar = Utils.findRequiredViewAsType(source, R.id.ll_device_tab_bar, "field 'llDeviceTabBar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceTabFragment target = this.target;
    // target is cleared before the fields are nulled, so a second unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeviceTabTitle = null;
    target.ivDeviceTabBg = null;
    target.rvDeviceTabSceneList = null;
    target.rvDeviceTabDeviceList = null;
    target.ivDeviceEdit = null;
    target.ivDeviceAdd = null;
    target.llDeviceTabBar = null;

    // Removing both listeners drops their captured reference to the fragment, so the views no
    // longer keep it alive.
    view7f0a00c8.setOnClickListener(null);
    view7f0a00c8 = null;
    view7f0a00c4.setOnClickListener(null);
    view7f0a00c4 = null;
  }
}
