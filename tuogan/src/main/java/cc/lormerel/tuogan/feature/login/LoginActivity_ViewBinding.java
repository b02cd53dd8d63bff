/*
 * Links LoginActivity's ten fields to the views in its layout and sends clicks on seven of them to
 * onViewClicked. The two input boxes and the privacy text get no click listener. Each clickable
 * view is also kept in a field of this class so unbind can detach its listener. unbind nulls every
 * field and listener and may run only once for each binding.
 */
package cc.lormerel.tuogan.feature.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.lormerel.tuogan.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which treats null as a sign it has already run.
   */
  private LoginActivity target;

  /**
   * This and the other six view fields exist only so unbind can remove each click listener.
   */
  private View tvLoginRegisterView;

  private View tvLoginForgetPasswordView;

  private View btnLoginLoginView;

  private View ivLoginPasswordVisibleView;

  private View ivLoginWeixinView;

  private View ivLoginWeiboView;

  private View ivLoginTaobaoView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Without an explicit root, lookups search the window's decor view, which holds the whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws at bind time, naming the field, so layout
    // mismatches fail at once.
    target.edTxtLoginUsername = Utils.findRequiredViewAsType(source, R.id.edTxt_login_username, "field 'edTxtLoginUsername'", AppCompatEditText.class);
    target.edTxtLoginPassword = Utils.findRequiredViewAsType(source, R.id.edTxt_login_password, "field 'edTxtLoginPassword'", AppCompatEditText.class);
    // Lookup and cast are split so the same View can also get a listener; the message names both
    // the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_login_register, "field 'tvLoginRegister' and method 'onViewClicked'");
    target.tvLoginRegister = Utils.castView(view, R.id.tv_login_register, "field 'tvLoginRegister'", TextView.class);
    tvLoginRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_forget_password, "field 'tvLoginForgetPassword' and method 'onViewClicked'");
    target.tvLoginForgetPassword = Utils.castView(view, R.id.tv_login_forget_password, "field 'tvLoginForgetPassword'", TextView.class);
    tvLoginForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_login, "field 'btnLoginLogin' and method 'onViewClicked'");
    target.btnLoginLogin = Utils.castView(view, R.id.btn_login_login, "field 'btnLoginLogin'", Button.class);
    btnLoginLoginView = view;
    // After a click, the debouncer ignores taps on all debounced views until its posted re-enable
    // runs, so a quick double tap calls checkLogin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_password_visible, "field 'ivLoginPasswordVisible' and method 'onViewClicked'");
    target.ivLoginPasswordVisible = Utils.castView(view, R.id.iv_login_password_visible, "field 'ivLoginPasswordVisible'", ImageView.class);
    ivLoginPasswordVisibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_weixin, "field 'ivLoginWeixin' and method 'onViewClicked'");
    target.ivLoginWeixin = Utils.castView(view, R.id.iv_login_weixin, "field 'ivLoginWeixin'", ImageView.class);
    ivLoginWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_weibo, "field 'ivLoginWeibo' and method 'onViewClicked'");
    target.ivLoginWeibo = Utils.castView(view, R.id.iv_login_weibo, "field 'ivLoginWeibo'", ImageView.class);
    ivLoginWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_taobao, "field 'ivLoginTaobao' and method 'onViewClicked'");
    target.ivLoginTaobao = Utils.castView(view, R.id.iv_login_taobao, "field 'ivLoginTaobao'", ImageView.class);
    ivLoginTaobaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound last and with no listener; taps on its links are handled by the movement method set in
    // onCreate.
    target.tvLoginPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_login_privacy, "field 'tvLoginPrivacy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // The target is nulled right after this check, so a second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to views of a layout being torn down.
    target.edTxtLoginUsername = null;
    target.edTxtLoginPassword = null;
    target.tvLoginRegister = null;
    target.tvLoginForgetPassword = null;
    target.btnLoginLogin = null;
    target.ivLoginPasswordVisible = null;
    target.ivLoginWeixin = null;
    target.ivLoginWeibo = null;
    target.ivLoginTaobao = null;
    target.tvLoginPrivacy = null;

    // Each listener is removed before its view field is nulled; the other order would call
    // setOnClickListener on null.
    tvLoginRegisterView.setOnClickListener(null);
    tvLoginRegisterView = null;
    tvLoginForgetPasswordView.setOnClickListener(null);
    tvLoginForgetPasswordView = null;
    btnLoginLoginView.setOnClickListener(null);
    btnLoginLoginView = null;
    ivLoginPasswordVisibleView.setOnClickListener(null);
    ivLoginPasswordVisibleView = null;
    ivLoginWeixinView.setOnClickListener(null);
    ivLoginWeixinView = null;
    ivLoginWeiboView.setOnClickListener(null);
    ivLoginWeiboView = null;
    ivLoginTaobaoView.setOnClickListener(null);
    ivLoginTaobaoView = null;
  }
}
