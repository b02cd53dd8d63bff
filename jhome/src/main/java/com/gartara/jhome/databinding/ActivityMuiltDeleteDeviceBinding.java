/*
 * Exposes the six id-bearing views of activity_muilt_delete_device, five TextViews and one
 * RecyclerView, as final fields. Static inflate and bind calls hand the layout to ViewDataBinding;
 * the concrete subclass maps the views and calls the protected constructor, which only stores
 * them.
 */
package com.gartara.jhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gartara.jhome.R;

/**
 * Binding for the activity_muilt_delete_device layout. Its fields are the views with an id, set
 * once in the constructor; the layout declares no variables.
 */
public abstract class ActivityMuiltDeleteDeviceBinding extends ViewDataBinding {
  @NonNull
  public final TextView allChose;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextView delete;

  /**
   * No adapter or layout manager is set here; the code using this binding has to supply both
   * before items show.
   */
  @NonNull
  public final RecyclerView deviceRecycler;

  @NonNull
  public final TextView rename;

  @NonNull
  public final TextView title;

  /**
   * Views arrive sorted by field name, not in layout order; the subclass picks each from its slot,
   * e.g. allChose from slot 3 and back from slot 1.
   */
  protected ActivityMuiltDeleteDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView allChose,
      TextView back,
      TextView delete,
      RecyclerView deviceRecycler,
      TextView rename,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allChose = allChose;
    this.back = back;
    this.delete = delete;
    this.deviceRecycler = deviceRecycler;
    this.rename = rename;
    this.title = title;
  }

  @NonNull
  public static ActivityMuiltDeleteDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMuiltDeleteDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated tree to root only when attachToRoot is true; otherwise root just
    // supplies LayoutParams.
    return ViewDataBinding.<ActivityMuiltDeleteDeviceBinding>inflateInternal(inflater, R.layout.activity_muilt_delete_device, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMuiltDeleteDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMuiltDeleteDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMuiltDeleteDeviceBinding>inflateInternal(inflater, R.layout.activity_muilt_delete_device, null, false, component);
  }

  /**
   * Takes the root view of an already inflated activity_muilt_delete_device tree.
   */
  public static ActivityMuiltDeleteDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMuiltDeleteDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMuiltDeleteDeviceBinding)bind(component, view, R.layout.activity_muilt_delete_device);
  }
}
