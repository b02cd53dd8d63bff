/*
 * Exposes the views of the activity_device_attr layout that have an id, an ImageView, a
 * RecyclerView and a TextView, as final fields set once in the constructor. Bindings are made by
 * the static inflate overloads, which inflate the layout through ViewDataBinding.inflateInternal.
 * They are also made by bind, which wraps a view already inflated from that layout. The overloads
 * without a component supply DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * ones.
 */
package com.gartara.jhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gartara.jhome.R;

/**
 * Binding for the activity_device_attr layout. Its fields are the views with an id, set once in
 * the constructor; the layout declares no variables.
 */
public abstract class ActivityDeviceAttrBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final RecyclerView rvAttrList;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * Parameters are in alphabetical field order, ivDeviceIcon, rvAttrList, tvDeviceName, and the
   * subclass must pass its views in that order.
   */
  protected ActivityDeviceAttrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDeviceIcon,
      RecyclerView rvAttrList,
      TextView tvDeviceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDeviceIcon = ivDeviceIcon;
    this.rvAttrList = rvAttrList;
    this.tvDeviceName = tvDeviceName;
  }

  @NonNull
  public static ActivityDeviceAttrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeviceAttrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the new view is added to root; a non-null root also lends layout
    // parameters.
    return ViewDataBinding.<ActivityDeviceAttrBinding>inflateInternal(inflater, R.layout.activity_device_attr, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceAttrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeviceAttrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return an unattached root with no layout parameters taken from a
    // parent.
    return ViewDataBinding.<ActivityDeviceAttrBinding>inflateInternal(inflater, R.layout.activity_device_attr, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_device_attr, using the default component.
   */
  public static ActivityDeviceAttrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceAttrBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDeviceAttrBinding)bind(component, view, R.layout.activity_device_attr);
  }
}
