/*
 * Links ForgetPasswordActivity's fields to the views in its layout and sends clicks on the code
 * label, the visibility icon and the submit button to onViewClicked. The constructor looks up each
 * view by id and casts it to the field's type. It keeps the three clickable views so unbind can
 * detach their listeners. unbind clears every field and listener and may run only once for each
 * binding.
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

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private ForgetPasswordActivity target;

  /**
   * This and the next two fields exist only so unbind can remove each view's click listener.
   */
  private View tvForgetPasswordVerifyCodeView;

  private View ivForgetPasswordPasswordVisibleView;

  private View btnForgetPasswordForgetPasswordView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Without an explicit root, lookups search the window's decor view, which holds all of the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws at bind time, naming the field, instead of
    // failing later on first use.
    target.edTxtForgetPasswordUsername = Utils.findRequiredViewAsType(source, R.id.edTxt_forget_password_username, "field 'edTxtForgetPasswordUsername'", AppCompatEditText.class);
    target.edTxtForgetPasswordVerifyCode = Utils.findRequiredViewAsType(source, R.id.edTxt_forget_password_verify_code, "field 'edTxtForgetPasswordVerifyCode'", AppCompatEditText.class);
    // Lookup and cast are separate steps so the same View can also get a click listener; the error
    // text names both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_forget_password_verify_code, "field 'tvForgetPasswordVerifyCode' and method 'onViewClicked'");
    target.tvForgetPasswordVerifyCode = Utils.castView(view, R.id.tv_forget_password_verify_code, "field 'tvForgetPasswordVerifyCode'", TextView.class);
    tvForgetPasswordVerifyCodeView = view;
    // The debouncing listener ignores further clicks on any debounced view until the re-enable it
    // posts after this click has run, so a quick double tap sends one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edTxtForgetPasswordPassword = Utils.findRequiredViewAsType(source, R.id.edTxt_forget_password_password, "field 'edTxtForgetPasswordPassword'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_forget_password_password_visible, "field 'ivForgetPasswordPasswordVisible' and method 'onViewClicked'");
    target.ivForgetPasswordPasswordVisible = Utils.castView(view, R.id.iv_forget_password_password_visible, "field 'ivForgetPasswordPasswordVisible'", ImageView.class);
    ivForgetPasswordPasswordVisibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forget_password_forget_password, "field 'btnForgetPasswordForgetPassword' and method 'onViewClicked'");
    target.btnForgetPasswordForgetPassword = Utils.castView(view, R.id.btn_forget_password_forget_password, "field 'btnForgetPasswordForgetPassword'", Button.class);
    btnForgetPasswordForgetPasswordView = view;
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
    ForgetPasswordActivity target = this.target;
    // The target is nulled straight after the check, so a second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to views that are being torn down.
    target.edTxtForgetPasswordUsername = null;
    target.edTxtForgetPasswordVerifyCode = null;
    target.tvForgetPasswordVerifyCode = null;
    target.edTxtForgetPasswordPassword = null;
    target.ivForgetPasswordPasswordVisible = null;
    target.btnForgetPasswordForgetPassword = null;

    // Each anonymous listener holds the activity, so removing it breaks the reference from view to
    // activity.
    tvForgetPasswordVerifyCodeView.setOnClickListener(null);
    tvForgetPasswordVerifyCodeView = null;
    ivForgetPasswordPasswordVisibleView.setOnClickListener(null);
    ivForgetPasswordPasswordVisibleView = null;
    btnForgetPasswordForgetPasswordView.setOnClickListener(null);
    btnForgetPasswordForgetPasswordView = null;
  }
}
