/*
 * Gives typed access to the eight views with an id in activity_user_data; one of them is a
 * CircleImageView from the hdodenhof circleimageview library. Calls without a component get
 * DataBindingUtil's default one and go through the deprecated overloads, which pass the layout id
 * to ViewDataBinding. The subclass built there passes every view to the protected constructor, so
 * each final field is set once, before the binding is returned.
 */
package com.gartara.jhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartara.jhome.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for the activity_user_data layout. Its fields are the views with an id, set once in the
 * constructor; the layout declares no variables.
 */
public abstract class ActivityUserDataBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLoginOut;

  @NonNull
  public final ImageView ivAvatarArrow;

  @NonNull
  public final ImageView ivNickArrow;

  /**
   * Typed as CircleImageView so that its own setters can be called without a cast.
   */
  @NonNull
  public final CircleImageView ivUserSetAvatar;

  @NonNull
  public final LinearLayout llAccountSafe;

  @NonNull
  public final RelativeLayout rlUserSetAvatar;

  @NonNull
  public final RelativeLayout rlUserSetNickName;

  @NonNull
  public final TextView tvUserSetNickName;

  /**
   * Parameters are in alphabetical order of field name, not layout order, and the subclass must
   * pass views in this order. Swapping the two ImageViews or the two RelativeLayouts would still
   * compile.
   */
  protected ActivityUserDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLoginOut,
      ImageView ivAvatarArrow,
      ImageView ivNickArrow,
      CircleImageView ivUserSetAvatar,
      LinearLayout llAccountSafe,
      RelativeLayout rlUserSetAvatar,
      RelativeLayout rlUserSetNickName,
      TextView tvUserSetNickName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLoginOut = btnLoginOut;
    this.ivAvatarArrow = ivAvatarArrow;
    this.ivNickArrow = ivNickArrow;
    this.ivUserSetAvatar = ivUserSetAvatar;
    this.llAccountSafe = llAccountSafe;
    this.rlUserSetAvatar = rlUserSetAvatar;
    this.rlUserSetNickName = rlUserSetNickName;
    this.tvUserSetNickName = tvUserSetNickName;
  }

  @NonNull
  public static ActivityUserDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserDataBinding>inflateInternal(inflater, R.layout.activity_user_data, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is inflated unattached, and any layout attributes that need a
    // parent are not applied.
    return ViewDataBinding.<ActivityUserDataBinding>inflateInternal(inflater, R.layout.activity_user_data, null, false, component);
  }

  public static ActivityUserDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserDataBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding chooses the binding from the layout id, and the cast depends on that id
    // belonging to this layout.
    return (ActivityUserDataBinding)bind(component, view, R.layout.activity_user_data);
  }
}
