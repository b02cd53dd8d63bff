/*
 * Connects MainEditActivity's layout to its fields. The welcome row and the camera, album and
 * default entries get click listeners that all call onViewClicked, while the preview image and the
 * title text are bound as plain fields. Binding must happen after the content view exists, since
 * every lookup is required. unbind reverses it once, clearing both the fields and the listeners.
 */
package cc.lormerel.tuogan.feature.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.lormerel.tuogan.R;

public class MainEditActivity_ViewBinding implements Unbinder {
  private MainEditActivity target;

  /**
   * One View reference per clickable entry lets unbind remove its listener after the target is
   * cleared; the two non-clickable views need none.
   */
  private View llMainEditWelcomeView;

  private View rlMainEditCameraView;

  private View rlMainEditAlbumView;

  private View rlMainEditDefaultView;

  @UiThread
  public MainEditActivity_ViewBinding(MainEditActivity target) {
    // Uses the decor view as search root, which covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainEditActivity_ViewBinding(final MainEditActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ll_main_edit_welcome, "field 'llMainEditWelcome' and method 'onViewClicked'");
    target.llMainEditWelcome = Utils.castView(view, R.id.ll_main_edit_welcome, "field 'llMainEditWelcome'", LinearLayout.class);
    llMainEditWelcomeView = view;
    // The debouncing listener filters rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_edit_camera, "field 'rlMainEditCamera' and method 'onViewClicked'");
    target.rlMainEditCamera = Utils.castView(view, R.id.rl_main_edit_camera, "field 'rlMainEditCamera'", RelativeLayout.class);
    rlMainEditCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_edit_album, "field 'rlMainEditAlbum' and method 'onViewClicked'");
    target.rlMainEditAlbum = Utils.castView(view, R.id.rl_main_edit_album, "field 'rlMainEditAlbum'", RelativeLayout.class);
    rlMainEditAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_edit_default, "field 'rlMainEditDefault' and method 'onViewClicked'");
    target.rlMainEditDefault = Utils.castView(view, R.id.rl_main_edit_default, "field 'rlMainEditDefault'", RelativeLayout.class);
    rlMainEditDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Found and cast in one step because these two views need no listener.
    target.ivMainEditPreview = Utils.findRequiredViewAsType(source, R.id.iv_main_edit_preview, "field 'ivMainEditPreview'", ImageView.class);
    target.tvMainEditTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_edit_title, "field 'tvMainEditTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainEditActivity target = this.target;
    // Calling unbind twice fails here, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMainEditWelcome = null;
    target.rlMainEditCamera = null;
    target.rlMainEditAlbum = null;
    target.rlMainEditDefault = null;
    // These two views are nulled on the target but have no listener to detach.
    target.ivMainEditPreview = null;
    target.tvMainEditTitle = null;

    // Detaching the listeners releases the anonymous classes that capture the activity.
    llMainEditWelcomeView.setOnClickListener(null);
    llMainEditWelcomeView = null;
    rlMainEditCameraView.setOnClickListener(null);
    rlMainEditCameraView = null;
    rlMainEditAlbumView.setOnClickListener(null);
    rlMainEditAlbumView = null;
    rlMainEditDefaultView.setOnClickListener(null);
    rlMainEditDefaultView = null;
  }
}
