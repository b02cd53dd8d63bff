/*
 * ButterKnife binding for UserSetActivity. It finds the screen's views by id, assigns them to the
 * activity's fields, and routes every clickable row to onViewClicked through debouncing listeners.
 * It also keeps each clickable view so that unbind can remove the listeners and clear the fields;
 * unbind may run only once per binding.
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

public class UserSetActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, so a second unbind call can detect that the bindings are gone.
   */
  private UserSetActivity target;

  /**
   * Each stored view below is kept only so unbind can detach the click listener it was given.
   */
  private View view2131296716;

  private View view2131296287;

  private View view2131296345;

  private View view2131296590;

  private View view2131296664;

  private View view2131296663;

  private View view2131296538;

  @UiThread
  public UserSetActivity_ViewBinding(UserSetActivity target) {
    // Binds against the window's decor view, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSetActivity_ViewBinding(final UserSetActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing or the view has the wrong type, so layout
    // mismatches fail at bind time.
    target.ivUserSetAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_set_avatar, "field 'ivUserSetAvatar'", CircleImageView.class);
    target.tvUserSetNickname = Utils.findRequiredViewAsType(source, R.id.tv_user_set_nickname, "field 'tvUserSetNickname'", TextView.class);
    target.tvUserSetSex = Utils.findRequiredViewAsType(source, R.id.tv_user_set_sex, "field 'tvUserSetSex'", TextView.class);
    // One lookup serves both the field and the click listener; the message names both for error
    // reporting.
    view = Utils.findRequiredView(source, R.id.sex_lay, "field 'sexLay' and method 'onViewClicked'");
    target.sexLay = Utils.castView(view, R.id.sex_lay, "field 'sexLay'", LinearLayout.class);
    view2131296716 = view;
    // DebouncingOnClickListener drops extra clicks until the current one has been handled, which
    // keeps a double tap from opening a picker or screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserSetAge = Utils.findRequiredViewAsType(source, R.id.tv_user_set_age, "field 'tvUserSetAge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.age_lay, "field 'ageLay' and method 'onViewClicked'");
    target.ageLay = Utils.castView(view, R.id.age_lay, "field 'ageLay'", LinearLayout.class);
    view2131296287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserSetMobile = Utils.findRequiredViewAsType(source, R.id.tv_user_set_mobile, "field 'tvUserSetMobile'", TextView.class);
    target.tvUserSetCity = Utils.findRequiredViewAsType(source, R.id.tv_user_set_city, "field 'tvUserSetCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.city_lay, "field 'cityLay' and method 'onViewClicked'");
    target.cityLay = Utils.castView(view, R.id.city_lay, "field 'cityLay'", LinearLayout.class);
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_btn, "field 'logoutBtn' and method 'onViewClicked'");
    target.logoutBtn = Utils.castView(view, R.id.logout_btn, "field 'logoutBtn'", TextView.class);
    view2131296590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_set_nickname, "field 'rlUserSetNickname' and method 'onViewClicked'");
    target.rlUserSetNickname = Utils.castView(view, R.id.rl_user_set_nickname, "field 'rlUserSetNickname'", LinearLayout.class);
    view2131296664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_set_avatar, "field 'rlUserSetAvatar' and method 'onViewClicked'");
    target.rlUserSetAvatar = Utils.castView(view, R.id.rl_user_set_avatar, "field 'rlUserSetAvatar'", LinearLayout.class);
    view2131296663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This row only gets a click listener; the activity has no field for it, so nothing is
    // assigned.
    view = Utils.findRequiredView(source, R.id.ll_account_safe, "method 'onViewClicked'");
    view2131296538 = view;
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
    UserSetActivity target = this.target;
    // A second call throws instead of clearing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are nulled so the activity keeps no view references after unbinding.
    target.ivUserSetAvatar = null;
    target.tvUserSetNickname = null;
    target.tvUserSetSex = null;
    target.sexLay = null;
    target.tvUserSetAge = null;
    target.ageLay = null;
    target.tvUserSetMobile = null;
    target.tvUserSetCity = null;
    target.cityLay = null;
    target.logoutBtn = null;
    target.rlUserSetNickname = null;
    target.rlUserSetAvatar = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    view2131296716.setOnClickListener(null);
    view2131296716 = null;
    view2131296287.setOnClickListener(null);
    view2131296287 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131296590.setOnClickListener(null);
    view2131296590 = null;
    view2131296664.setOnClickListener(null);
    view2131296664 = null;
    view2131296663.setOnClickListener(null);
    view2131296663 = null;
    view2131296538.setOnClickListener(null);
    view2131296538 = null;
  }
}
