/*
 * Exposes the feedback Button and four TextViews of activity_no_ble_device as final fields, filled
 * once by the protected constructor. Static inflate and bind calls pass the layout to
 * ViewDataBinding, which constructs the concrete subclass; the overloads without a component use
 * DataBindingUtil's default one.
 */
package com.gartara.jhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartara.jhome.R;

/**
 * Binding for the activity_no_ble_device layout. Its fields are the views with an id, set once in
 * the constructor; the layout declares no variables.
 */
public abstract class ActivityNoBleDeviceBinding extends ViewDataBinding {
  @NonNull
  public final Button btnFeedback;

  @NonNull
  public final TextView tvMake1;

  @NonNull
  public final TextView tvMake2;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  /**
   * Parameters follow field-name order, so the subclass passes btnFeedback from slot 5 first and
   * tvTitle1 from slot 1 fourth.
   */
  protected ActivityNoBleDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnFeedback,
      TextView tvMake1,
      TextView tvMake2,
      TextView tvTitle1,
      TextView tvTitle2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFeedback = btnFeedback;
    this.tvMake1 = tvMake1;
    this.tvMake2 = tvMake2;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  @NonNull
  public static ActivityNoBleDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless the app installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNoBleDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root and attaches there only when attachToRoot is true; otherwise root only
    // shapes LayoutParams.
    return ViewDataBinding.<ActivityNoBleDeviceBinding>inflateInternal(inflater, R.layout.activity_no_ble_device, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNoBleDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNoBleDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller places the returned root view itself.
    return ViewDataBinding.<ActivityNoBleDeviceBinding>inflateInternal(inflater, R.layout.activity_no_ble_device, null, false, component);
  }

  /**
   * Binds an activity_no_ble_device root that is already inflated, using the default component.
   */
  public static ActivityNoBleDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNoBleDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNoBleDeviceBinding)bind(component, view, R.layout.activity_no_ble_device);
  }
}
