/*
 * Holds the device row and time-range row of the add-time-range screen, and offers static
 * factories that inflate activity_add_time_range or wrap a view from it. Each overload without a
 * component substitutes DataBindingUtil's default and forwards. ViewDataBinding carries out the
 * inflation and returns the concrete binding, which sets both fields once.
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
 * Binding for the activity_add_time_range layout. Its fields are the views with an id, set once in
 * the constructor; the layout declares no variables.
 */
public abstract class ActivityAddTimeRangeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llDevice;

  @NonNull
  public final LinearLayout llTimeRange;

  /**
   * The subclass supplies llDevice then llTimeRange, and each is stored once.
   */
  protected ActivityAddTimeRangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llDevice,
      LinearLayout llTimeRange) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDevice = llDevice;
    this.llTimeRange = llTimeRange;
  }

  @NonNull
  public static ActivityAddTimeRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddTimeRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root.
    return ViewDataBinding.<ActivityAddTimeRangeBinding>inflateInternal(inflater, R.layout.activity_add_time_range, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddTimeRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddTimeRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view comes back detached.
    return ViewDataBinding.<ActivityAddTimeRangeBinding>inflateInternal(inflater, R.layout.activity_add_time_range, null, false, component);
  }

  public static ActivityAddTimeRangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddTimeRangeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding that is cast, so the view should come from
    // activity_add_time_range.
    return (ActivityAddTimeRangeBinding)bind(component, view, R.layout.activity_add_time_range);
  }
}
