/*
 * Binds the three RelativeLayout entries of MainAddActivity's layout to its fields and sends
 * clicks on each one to the activity's onViewClicked, passing the clicked view. The constructor
 * must run after the content view is set, because every lookup is required and fails when an id is
 * absent. unbind later detaches the listeners and nulls the fields, and it may run only once.
 */
package cc.lormerel.tuogan.feature.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.lormerel.tuogan.R;

public class MainAddActivity_ViewBinding implements Unbinder {
  private MainAddActivity target;

  /**
   * Kept apart from the target's fields so unbind can still remove the click listener after the
   * target reference is cleared.
   */
  private View rlMainAddDeviceView;

  private View rlMainAddSceneView;

  private View rlMainScanView;

  @UiThread
  public MainAddActivity_ViewBinding(MainAddActivity target) {
    // Searching from the decor view covers the whole window, so the ids may sit anywhere in the
    // activity's hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainAddActivity_ViewBinding(final MainAddActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.rl_main_add_device, "field 'rlMainAddDevice' and method 'onViewClicked'");
    target.rlMainAddDevice = Utils.castView(view, R.id.rl_main_add_device, "field 'rlMainAddDevice'", RelativeLayout.class);
    rlMainAddDeviceView = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap does not reach
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_add_scene, "field 'rlMainAddScene' and method 'onViewClicked'");
    target.rlMainAddScene = Utils.castView(view, R.id.rl_main_add_scene, "field 'rlMainAddScene'", RelativeLayout.class);
    rlMainAddSceneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_add_scan, "field 'rlMainScan' and method 'onViewClicked'");
    target.rlMainScan = Utils.castView(view, R.id.rl_main_add_scan, "field 'rlMainScan'", RelativeLayout.class);
    rlMainScanView = view;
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
    MainAddActivity target = this.target;
    // A second call fails here instead of dereferencing the views nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMainAddDevice = null;
    target.rlMainAddScene = null;
    target.rlMainScan = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer hold it.
    rlMainAddDeviceView.setOnClickListener(null);
    rlMainAddDeviceView = null;
    rlMainAddSceneView.setOnClickListener(null);
    rlMainAddSceneView = null;
    rlMainScanView.setOnClickListener(null);
    rlMainScanView = null;
  }
}
