/*
 * Binds the four display views and the delete button of BindUserInfoActivity by id, and routes
 * button clicks to onViewClicked. The one-argument constructor looks the views up from the
 * window's decor view. Each lookup fails at once when a required view is missing or has the wrong
 * type. unbind undoes the constructor: it nulls the fields and removes the click listener, and it
 * may run only once.
 */
package cc.lormerel.tuogan.feature.mine.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.lormerel.tuogan.R;

public class BindUserInfoActivity_ViewBinding implements Unbinder {
  private BindUserInfoActivity target;

  /**
   * Kept so unbind can remove the listener from the same button after the activity's field has
   * been nulled.
   */
  private View view2131296306;

  @UiThread
  public BindUserInfoActivity_ViewBinding(BindUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindUserInfoActivity_ViewBinding(final BindUserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.ivBindUserInfoAvatar = Utils.findRequiredViewAsType(source, R.id.iv_bind_user_info_avatar, "field 'ivBindUserInfoAvatar'", ImageView.class);
    target.tvBindUserInfoNickname = Utils.findRequiredViewAsType(source, R.id.tv_bind_user_info_nickname, "field 'tvBindUserInfoNickname'", TextView.class);
    target.tvBindUserInfoRole = Utils.findRequiredViewAsType(source, R.id.tv_bind_user_info_role, "field 'tvBindUserInfoRole'", TextView.class);
    target.tvBindUserInfoLastTime = Utils.findRequiredViewAsType(source, R.id.tv_bind_user_info_last_time, "field 'tvBindUserInfoLastTime'", TextView.class);
    // Looked up once as a plain View, so the same reference serves the Button field, the listener
    // and the later unbind.
    view = Utils.findRequiredView(source, R.id.bt_bind_user_info_del, "field 'btBindUserInfoDel' and method 'onViewClicked'");
    target.btBindUserInfoDel = Utils.castView(view, R.id.bt_bind_user_info_del, "field 'btBindUserInfoDel'", Button.class);
    view2131296306 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so one quick
    // double tap does not open the confirmation dialog twice.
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
    BindUserInfoActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBindUserInfoAvatar = null;
    target.tvBindUserInfoNickname = null;
    target.tvBindUserInfoRole = null;
    target.tvBindUserInfoLastTime = null;
    target.btBindUserInfoDel = null;

    // Removing the listener drops its reference to the activity, which the listener holds through
    // target.
    view2131296306.setOnClickListener(null);
    view2131296306 = null;
  }
}
