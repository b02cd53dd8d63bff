package com.lormerel.h5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lormerel.h5.R;
import com.lormerel.h5.widget.ItemView;

/**
 * Holds the view references for activity_device_details. The fields are set once in the
 * constructor and never change.
 */
public abstract class ActivityDeviceDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ItemView itemBindTime;

  @NonNull
  public final ItemView itemDeviceAddress;

  @NonNull
  public final ItemView itemDeviceId;

  @NonNull
  public final ItemView itemDeviceSn;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sets how many observable fields it
   * tracks.
   */
  protected ActivityDeviceDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemView itemBindTime, ItemView itemDeviceAddress, ItemView itemDeviceId,
      ItemView itemDeviceSn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemBindTime = itemBindTime;
    this.itemDeviceAddress = itemDeviceAddress;
    this.itemDeviceId = itemDeviceId;
    this.itemDeviceSn = itemDeviceSn;
  }

  /**
   * Uses the default DataBindingComponent. attachToRoot decides whether the inflated view is added
   * to root.
   */
  @NonNull
  public static ActivityDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid PackageManagerwarnings. App modules do not
   * need to include dependency on data binding exchange library and can still use
   * this method even if data binding is not enabled. If data binding is enabled
   * use method {@link #inflate(LayoutInflater, ViewGroup, boolean,
   * DataBindingComponent)}
   *
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} or {@link #inflate(LayoutInflater,
   * DataBindingComponent)} instead.
   */
  @NonNull
  @Deprecated
  public static ActivityDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceDetailsBinding>inflateInternal(inflater, R.layout.activity_device_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid PackageManagerwarnings. App modules do not
   * need to include dependency on data binding exchange library and can still use
   * this method even if data binding is not enabled. If data binding is enabled
   * use method {@link #inflate(LayoutInflater, DataBindingComponent)}
   *
   * @deprecated Use {@link #inflate(LayoutInflater)} or {@link #inflate(LayoutInflater,
   * DataBindingComponent)} instead.
   */
  @NonNull
  @Deprecated
  public static ActivityDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and a false attach flag mean no parent layout params are applied.
    return ViewDataBinding.<ActivityDeviceDetailsBinding>inflateInternal(inflater, R.layout.activity_device_details, null, false, component);
  }

  /**
   * The view must already be inflated from activity_device_details.
   */
  public static ActivityDeviceDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid PackageManagerwarnings. App modules do not
   * need to include dependency on data binding exchange library and can still use
   * this method even if data binding is not enabled. If data binding is enabled
   * use method {@link #bind(View, DataBindingComponent)}
   *
   * @deprecated Use {@link #bind(View)} or {@link #bind(View,
   * DataBindingComponent)} instead.
   */
  @Deprecated
  public static ActivityDeviceDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id resolving to this binding type.
    return (ActivityDeviceDetailsBinding)bind(component, view, R.layout.activity_device_details);
  }
}
