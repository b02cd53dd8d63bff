/*
 * Connects MineTabFragment to its views: each is found by id in the source tree and stored in a
 * fragment field. Clicks on ll_mine, the avatar and every menu row all go to the single
 * onViewClicked, which has to tell them apart by view id. Each clickable view is also kept in a
 * view7f… field here, because unbind nulls the fragment's fields first and still needs the views
 * to remove their listeners. The nickname and count texts only display and get no listener.
 * Construction stops with an exception at the first missing or mistyped view.
 */
package cc.lormerel.tuogan.feature.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.lormerel.tuogan.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineTabFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings are already gone.
   */
  private MineTabFragment target;

  /**
   * This field and those below each keep one clicked view, in lookup order: ll_mine, the avatar,
   * then the menu rows, with device share and device experience found last.
   */
  private View view7f08013d;

  private View view7f08013e;

  private View view7f080141;

  private View view7f080142;

  private View view7f080144;

  private View view7f080145;

  private View view7f080147;

  private View view7f080148;

  private View view7f080149;

  private View view7f080143;

  private View view7f080146;

  /**
   * Takes only a source view, as a fragment has no window of its own; pass the fragment's inflated
   * root.
   */
  @UiThread
  public MineTabFragment_ViewBinding(final MineTabFragment target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a missing ll_mine is reported for both
    // uses.
    view = Utils.findRequiredView(source, R.id.ll_mine, "field 'ivMine' and method 'onViewClicked'");
    // castView checks the view is a LinearLayout, which is the type of the field ivMine.
    target.ivMine = Utils.castView(view, R.id.ll_mine, "field 'ivMine'", LinearLayout.class);
    view7f08013d = view;
    // Each view gets its own debouncing listener, but all of them call the same onViewClicked with
    // the clicked view as argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.civ_mine_tab_avatar, "field 'civMineTabAvatar' and method 'onViewClicked'");
    target.civMineTabAvatar = Utils.castView(view, R.id.civ_mine_tab_avatar, "field 'civMineTabAvatar'", CircleImageView.class);
    view7f08013e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two texts are only stored; they take no clicks and have no view7f… copy.
    target.tvMineTabNickname = Utils.findRequiredViewAsType(source, R.id.tv_mine_tab_nickname, "field 'tvMineTabNickname'", TextView.class);
    target.tvMineTabCount = Utils.findRequiredViewAsType(source, R.id.tv_mine_tab_count, "field 'tvMineTabCount'", TextView.class);
    // From here on the menu rows repeat one pattern: find the view, cast it into the fragment's
    // field, keep a copy, and attach a listener.
    view = Utils.findRequiredView(source, R.id.ll_mine_scene_manage, "field 'llMineSceneManage' and method 'onViewClicked'");
    target.llMineSceneManage = Utils.castView(view, R.id.ll_mine_scene_manage, "field 'llMineSceneManage'", LinearLayout.class);
    view7f080141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_device_manage, "field 'llMineDeviceManage' and method 'onViewClicked'");
    target.llMineDeviceManage = Utils.castView(view, R.id.ll_mine_device_manage, "field 'llMineDeviceManage'", LinearLayout.class);
    view7f080142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_firmware_update, "field 'llMineFirmwareUpdate' and method 'onViewClicked'");
    target.llMineFirmwareUpdate = Utils.castView(view, R.id.ll_mine_firmware_update, "field 'llMineFirmwareUpdate'", LinearLayout.class);
    view7f080144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_my_collect, "field 'llMineMyCollect' and method 'onViewClicked'");
    target.llMineMyCollect = Utils.castView(view, R.id.ll_mine_my_collect, "field 'llMineMyCollect'", LinearLayout.class);
    view7f080145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_my_wifi_info, "field 'llMineMyWifiInfo' and method 'onViewClicked'");
    target.llMineMyWifiInfo = Utils.castView(view, R.id.ll_mine_my_wifi_info, "field 'llMineMyWifiInfo'", LinearLayout.class);
    view7f080147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_feedback, "field 'llMineFeedback' and method 'onViewClicked'");
    target.llMineFeedback = Utils.castView(view, R.id.ll_mine_feedback, "field 'llMineFeedback'", LinearLayout.class);
    view7f080148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_about, "field 'llMineAbout' and method 'onViewClicked'");
    target.llMineAbout = Utils.castView(view, R.id.ll_mine_about, "field 'llMineAbout'", LinearLayout.class);
    view7f080149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Device share is stored in view7f080143 and device experience in view7f080146, which is why
    // those two fields come last in the declarations.
    view = Utils.findRequiredView(source, R.id.ll_mine_device_share, "field 'llMineDeviceShare' and method 'onViewClicked'");
    target.llMineDeviceShare = Utils.castView(view, R.id.ll_mine_device_share, "field 'llMineDeviceShare'", LinearLayout.class);
    view7f080143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_device_experience, "field 'llMineDeviceExperience' and method 'onViewClicked'");
    target.llMineDeviceExperience = Utils.castView(view, R.id.ll_mine_device_experience, "field 'llMineDeviceExperience'", LinearLayout.class);
    view7f080146 = view;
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
    MineTabFragment target = this.target;
    // A second unbind throws here instead of dereferencing the cleared view7f… fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirteen fragment fields are nulled, including the two texts that had no listener.
    target.ivMine = null;
    target.civMineTabAvatar = null;
    target.tvMineTabNickname = null;
    target.tvMineTabCount = null;
    target.llMineSceneManage = null;
    target.llMineDeviceManage = null;
    target.llMineFirmwareUpdate = null;
    target.llMineMyCollect = null;
    target.llMineMyWifiInfo = null;
    target.llMineFeedback = null;
    target.llMineAbout = null;
    target.llMineDeviceShare = null;
    target.llMineDeviceExperience = null;

    // The eleven listeners are removed through this object's copies, since the fragment's fields
    // are already null at this point.
    view7f08013d.setOnClickListener(null);
    view7f08013d = null;
    view7f08013e.setOnClickListener(null);
    view7f08013e = null;
    view7f080141.setOnClickListener(null);
    view7f080141 = null;
    view7f080142.setOnClickListener(null);
    view7f080142 = null;
    view7f080144.setOnClickListener(null);
    view7f080144 = null;
    view7f080145.setOnClickListener(null);
    view7f080145 = null;
    view7f080147.setOnClickListener(null);
    view7f080147 = null;
    view7f080148.setOnClickListener(null);
    view7f080148 = null;
    view7f080149.setOnClickListener(null);
    view7f080149 = null;
    view7f080143.setOnClickListener(null);
    view7f080143 = null;
    view7f080146.setOnClickListener(null);
    view7f080146 = null;
  }
}
