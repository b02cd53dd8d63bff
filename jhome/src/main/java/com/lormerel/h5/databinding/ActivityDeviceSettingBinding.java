package com.lormerel.h5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lormerel.h5.R;
import com.lormerel.h5.widget.ItemView;

/**
 * Holds the view references for activity_device_setting. The fields are fixed after construction.
 */
public abstract class ActivityDeviceSettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnUnbind;

  @NonNull
  public final ItemView itemDeviceDetail;

  @NonNull
  public final ItemView itemDeviceName;

  @NonNull
  public final ItemView itemDeviceUpdate;

  @NonNull
  public final ItemView itemLegalInfo;

  /**
   * _localFieldCount is handed to ViewDataBinding to size its observed-field tracking.
   */
  protected ActivityDeviceSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnUnbind, ItemView itemDeviceDetail, ItemView itemDeviceName,
      ItemView itemDeviceUpdate, ItemView itemLegalInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUnbind = btnUnbind;
    this.itemDeviceDetail = itemDeviceDetail;
    this.itemDeviceName = itemDeviceName;
    this.itemDeviceUpdate = itemDeviceUpdate;
    this.itemLegalInfo = itemLegalInfo;
  }

  /**
   * Uses the default DataBindingComponent. attachToRoot decides whether the view joins root.
   */
  @NonNull
  public static ActivityDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceSettingBinding>inflateInternal(inflater, R.layout.activity_device_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned view is detached.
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
  public static ActivityDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attach false means no parent layout params are applied.
    return ViewDataBinding.<ActivityDeviceSettingBinding>inflateInternal(inflater, R.layout.activity_device_setting, null, false, component);
  }

  /**
   * The view must come from activity_device_setting.
   */
  public static ActivityDeviceSettingBinding bind(@NonNull View view) {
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
  public static ActivityDeviceSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id resolving to this binding type.
    return (ActivityDeviceSettingBinding)bind(component, view, R.layout.activity_device_setting);
  }
}
