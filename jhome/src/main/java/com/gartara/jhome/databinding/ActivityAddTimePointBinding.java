/*
 * Holds the device row and time-point row of the add-time-point screen, and offers static
 * factories that inflate activity_add_time_point or wrap a view from it. The overloads lacking a
 * component use DataBindingUtil's default and forward to the ones that take it. ViewDataBinding
 * performs the inflation and returns the concrete binding that sets both fields.
 */
package com.gartara.jhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartara.jhome.R;

/**
 * Binding for the activity_add_time_point layout. Its fields are the views with an id, set once in
 * the constructor; the layout declares no variables.
 */
public abstract class ActivityAddTimePointBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llDevice;

  @NonNull
  public final LinearLayout llTimePoint;

  /**
   * The subclass hands in llDevice then llTimePoint, and each is stored once.
   */
  protected ActivityAddTimePointBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llDevice,
      LinearLayout llTimePoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDevice = llDevice;
    this.llTimePoint = llTimePoint;
  }

  @NonNull
  public static ActivityAddTimePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddTimePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, attaching only if attachToRoot is true.
    return ViewDataBinding.<ActivityAddTimePointBinding>inflateInternal(inflater, R.layout.activity_add_time_point, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddTimePointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddTimePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the root view is returned detached.
    return ViewDataBinding.<ActivityAddTimePointBinding>inflateInternal(inflater, R.layout.activity_add_time_point, null, false, component);
  }

  public static ActivityAddTimePointBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddTimePointBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be a root of activity_add_time_point, since the layout id picks the binding
    // that is cast.
    return (ActivityAddTimePointBinding)bind(component, view, R.layout.activity_add_time_point);
  }
}
