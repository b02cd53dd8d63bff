/*
 * Exposes the seventeen id'd views of activity_login as typed fields and offers static inflate and
 * bind entry points. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to deprecated twins, which alone pass
 * R.layout.activity_login to the library; a concrete subclass finds the views and hands them to
 * the protected constructor.
 */
package com.gartara.jhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartara.jhome.R;

/**
 * Binding for the activity_login layout. Its fields are the views with an id, set once in the
 * constructor; the layout declares no variables.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivPassword;

  @NonNull
  public final LinearLayout llAreaSetting;

  @NonNull
  public final LinearLayout llS1;

  @NonNull
  public final LinearLayout llS2;

  @NonNull
  public final LinearLayout llS3;

  @NonNull
  public final RelativeLayout rlS2;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvResetPwd;

  @NonNull
  public final TextView tvWelcome;

  /**
   * Filled from bindings[1], the slot for R.id.view_login, not from the root at slot 0, which the
   * subclass keeps private.
   */
  @NonNull
  public final LinearLayout viewLogin;

  /**
   * Parameters are alphabetical by field, with viewLogin last. Five are LinearLayout, six TextView
   * and two EditText, and Button and CheckBox are TextView subclasses, so a misordered call from
   * the subclass can compile yet bind fields to the wrong views.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogin,
      CheckBox checkbox,
      EditText etAccount,
      EditText etPassword,
      ImageView ivPassword,
      LinearLayout llAreaSetting,
      LinearLayout llS1,
      LinearLayout llS2,
      LinearLayout llS3,
      RelativeLayout rlS2,
      TextView tvArea,
      TextView tvName,
      TextView tvPrivacy,
      TextView tvRegister,
      TextView tvResetPwd,
      TextView tvWelcome,
      LinearLayout viewLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.checkbox = checkbox;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.ivPassword = ivPassword;
    this.llAreaSetting = llAreaSetting;
    this.llS1 = llS1;
    this.llS2 = llS2;
    this.llS3 = llS3;
    this.rlS2 = rlS2;
    this.tvArea = tvArea;
    this.tvName = tvName;
    this.tvPrivacy = tvPrivacy;
    this.tvRegister = tvRegister;
    this.tvResetPwd = tvResetPwd;
    this.tvWelcome = tvWelcome;
    this.viewLogin = viewLogin;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null, and attachToRoot matters only when it is not.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_login and returns its binding; the type argument
    // only fixes the static result type.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the tree is detached and the root's layout_ attributes are not applied.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    // view must be the root of an activity_login tree, because the layout id selects the binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the cast narrows it.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
