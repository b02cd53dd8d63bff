/*
 * Connects RegisterActivity's annotated fields and its click handler to views in its layout. The
 * constructor looks up each view by id, failing if a view is absent or of the wrong type. It
 * routes clicks on the three clickable views to onViewClicked and keeps those views so unbind can
 * detach their listeners. unbind clears every field and listener and may run only once.
 */
package cc.lormerel.tuogan.feature.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.lormerel.tuogan.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  private RegisterActivity target;

  /**
   * Kept only so unbind can remove the listener from the verification-code button.
   */
  private View view2131296872;

  /**
   * Kept only so unbind can remove the listener from the password-visibility icon.
   */
  private View view2131296512;

  /**
   * Kept only so unbind can remove the listener from the register button.
   */
  private View view2131296322;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the lookup root, so every view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view: it is found as a plain View, cast for the
    // field, stored, and then given a listener.
    View view;
    target.edTxtRegisterUsername = Utils.findRequiredViewAsType(source, R.id.edTxt_register_username, "field 'edTxtRegisterUsername'", AppCompatEditText.class);
    target.edTxtRegisterVerifyCode = Utils.findRequiredViewAsType(source, R.id.edTxt_register_verify_code, "field 'edTxtRegisterVerifyCode'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register_get_verify_code, "field 'tvRegisterVerifyCode' and method 'onViewClicked'");
    target.tvRegisterVerifyCode = Utils.castView(view, R.id.tv_register_get_verify_code, "field 'tvRegisterVerifyCode'", TextView.class);
    view2131296872 = view;
    // The debouncing listener suppresses clicks that arrive in quick succession, so a double tap
    // does not send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edTxtRegisterPassword = Utils.findRequiredViewAsType(source, R.id.edTxt_register_password, "field 'edTxtRegisterPassword'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_register_password_visible, "field 'ivRegisterPasswordVisible' and method 'onViewClicked'");
    target.ivRegisterPasswordVisible = Utils.castView(view, R.id.iv_register_password_visible, "field 'ivRegisterPasswordVisible'", ImageView.class);
    view2131296512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register_register, "field 'btnRegisterRegister' and method 'onViewClicked'");
    target.btnRegisterRegister = Utils.castView(view, R.id.btn_register_register, "field 'btnRegisterRegister'", Button.class);
    view2131296322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.protocolCheckBox = Utils.findRequiredViewAsType(source, R.id.protocolCheckBox, "field 'protocolCheckBox'", CheckBox.class);
    target.protocolTextView = Utils.findRequiredViewAsType(source, R.id.protocolTextView, "field 'protocolTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edTxtRegisterUsername = null;
    target.edTxtRegisterVerifyCode = null;
    target.tvRegisterVerifyCode = null;
    target.edTxtRegisterPassword = null;
    target.ivRegisterPasswordVisible = null;
    target.btnRegisterRegister = null;
    target.protocolCheckBox = null;
    target.protocolTextView = null;

    // Removing the listeners stops the views from keeping references back to the activity.
    view2131296872.setOnClickListener(null);
    view2131296872 = null;
    view2131296512.setOnClickListener(null);
    view2131296512 = null;
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
  }
}
