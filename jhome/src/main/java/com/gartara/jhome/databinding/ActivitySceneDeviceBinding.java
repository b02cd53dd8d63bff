/*
 * Exposes the two views with ids in the activity_scene_device layout as final fields: a
 * RecyclerView for the device list and a text for the empty state. Its static factories inflate
 * the layout or attach to an existing root. The overloads without a component pass
 * DataBindingUtil's default component on to the deprecated overloads, which give
 * R.layout.activity_scene_device to ViewDataBinding. The concrete binding then fills both fields
 * once, through the protected constructor.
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
 * Binding for the activity_scene_device layout. Its fields are the views with an id, set once in
 * the constructor; the layout declares no variables.
 */
public abstract class ActivitySceneDeviceBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvDeviceList;

  @NonNull
  public final TextView tvNoData;

  /**
   * Subclasses pass the list and the empty-state text in this order, after they have found both in
   * the inflated tree.
   */
  protected ActivitySceneDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvDeviceList,
      TextView tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvDeviceList = rvDeviceList;
    this.tvNoData = tvNoData;
  }

  @NonNull
  public static ActivitySceneDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySceneDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is forwarded as given, even when it is null.
    return ViewDataBinding.<ActivitySceneDeviceBinding>inflateInternal(inflater, R.layout.activity_scene_device, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySceneDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySceneDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the binding's root is detached until the caller adds it to a hierarchy.
    return ViewDataBinding.<ActivitySceneDeviceBinding>inflateInternal(inflater, R.layout.activity_scene_device, null, false, component);
  }

  public static ActivitySceneDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySceneDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated activity_scene_device layout; the cast depends on
    // that layout id giving this binding type.
    return (ActivitySceneDeviceBinding)bind(component, view, R.layout.activity_scene_device);
  }
}
