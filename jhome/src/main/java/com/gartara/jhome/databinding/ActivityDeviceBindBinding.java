/*
 * Exposes the views of the activity_device_bind layout as typed, final fields and offers static
 * ways to get the binding: inflate builds a new view tree from the layout resource, while bind
 * wraps a tree that already exists. Each overload without a component argument supplies
 * DataBindingUtil.getDefaultComponent() and forwards to a deprecated twin, so the layout id
 * appears only in the deprecated forms. A concrete subclass finds the views and hands them to the
 * protected constructor.
 */
package com.gartara.jhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartara.jhome.R;

/**
 * Binding for the activity_device_bind layout. Its fields are the views with an id, set once in
 * the constructor; the layout declares no variables.
 */
public abstract class ActivityDeviceBindBinding extends ViewDataBinding {
  /**
   * The layout's root view itself; the subclass fills it from bindings[0], the slot for the tree's
   * root, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivConnectCircle;

  @NonNull
  public final ImageView ivConnectPhone;

  @NonNull
  public final ImageView ivIndicator1;

  @NonNull
  public final ImageView ivIndicator2;

  @NonNull
  public final ImageView ivIndicator3;

  @NonNull
  public final ImageView ivIndicator4;

  @NonNull
  public final ImageView ivIndicator5;

  @NonNull
  public final ImageView ivIndicator6;

  @NonNull
  public final ImageView ivWork1;

  @NonNull
  public final ImageView ivWork2;

  @NonNull
  public final ImageView ivWork3;

  @NonNull
  public final ImageView ivWork4;

  @NonNull
  public final ImageView ivWork5;

  @NonNull
  public final TextView tvBindSuccess;

  @NonNull
  public final TextView tvBinding;

  @NonNull
  public final TextView tvConnectingTip;

  @NonNull
  public final TextView tvProvisionSuccess;

  @NonNull
  public final TextView tvProvisioning;

  @NonNull
  public final TextView tvReason1;

  @NonNull
  public final TextView tvReason2;

  @NonNull
  public final TextView tvStartBind;

  @NonNull
  public final TextView tvStartProvision;

  /**
   * Views arrive in alphabetical field order, not layout order. Thirteen parameters are ImageView
   * and nine are TextView, so swapping two of the same type in the subclass's call still compiles
   * yet points a field at the wrong view; a change here must be mirrored there.
   */
  protected ActivityDeviceBindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot,
      ImageView ivConnectCircle,
      ImageView ivConnectPhone,
      ImageView ivIndicator1,
      ImageView ivIndicator2,
      ImageView ivIndicator3,
      ImageView ivIndicator4,
      ImageView ivIndicator5,
      ImageView ivIndicator6,
      ImageView ivWork1,
      ImageView ivWork2,
      ImageView ivWork3,
      ImageView ivWork4,
      ImageView ivWork5,
      TextView tvBindSuccess,
      TextView tvBinding,
      TextView tvConnectingTip,
      TextView tvProvisionSuccess,
      TextView tvProvisioning,
      TextView tvReason1,
      TextView tvReason2,
      TextView tvStartBind,
      TextView tvStartProvision) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.ivConnectCircle = ivConnectCircle;
    this.ivConnectPhone = ivConnectPhone;
    this.ivIndicator1 = ivIndicator1;
    this.ivIndicator2 = ivIndicator2;
    this.ivIndicator3 = ivIndicator3;
    this.ivIndicator4 = ivIndicator4;
    this.ivIndicator5 = ivIndicator5;
    this.ivIndicator6 = ivIndicator6;
    this.ivWork1 = ivWork1;
    this.ivWork2 = ivWork2;
    this.ivWork3 = ivWork3;
    this.ivWork4 = ivWork4;
    this.ivWork5 = ivWork5;
    this.tvBindSuccess = tvBindSuccess;
    this.tvBinding = tvBinding;
    this.tvConnectingTip = tvConnectingTip;
    this.tvProvisionSuccess = tvProvisionSuccess;
    this.tvProvisioning = tvProvisioning;
    this.tvReason1 = tvReason1;
    this.tvReason2 = tvReason2;
    this.tvStartBind = tvStartBind;
    this.tvStartProvision = tvStartProvision;
  }

  @NonNull
  public static ActivityDeviceBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root lends its layout params to the new root view; attachToRoot true also adds
    // the tree to that parent, and has no effect when root is null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeviceBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_device_bind and returns the binding the library
    // builds for it; the type argument only sets the static result type.
    return ViewDataBinding.<ActivityDeviceBindBinding>inflateInternal(inflater, R.layout.activity_device_bind, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeviceBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false the tree stays detached, and the root view's
    // layout_ attributes have no parent to resolve against.
    return ViewDataBinding.<ActivityDeviceBindBinding>inflateInternal(inflater, R.layout.activity_device_bind, null, false, component);
  }

  public static ActivityDeviceBindBinding bind(@NonNull View view) {
    // For a tree inflated without data binding: view must be the root of an activity_device_bind
    // tree, because the layout id, not the view, picks the binding class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceBindBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding built for the given layout id, hence the cast to
    // this type.
    return (ActivityDeviceBindBinding)bind(component, view, R.layout.activity_device_bind);
  }
}
