/*
 * Exposes the six views of the activity_auto_range layout that have an id, three LinearLayouts and
 * three TextViews, as final fields fixed at construction. Instances come from the static inflate
 * overloads, which inflate the layout through ViewDataBinding.inflateInternal. They can also come
 * from bind, which wraps a view already inflated from that layout. The overloads that take no
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package com.gartara.jhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartara.jhome.R;

/**
 * Binding for the activity_auto_range layout. Its fields are the views with an id, set once in the
 * constructor; the layout declares no variables.
 */
public abstract class ActivityAutoRangeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llEndTime;

  @NonNull
  public final LinearLayout llRepeat;

  @NonNull
  public final LinearLayout llStartTime;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvRepeat;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Parameters arrive in alphabetical field order, so the subclass must pass each view in this
   * position; swapping two of the same type would compile but bind the wrong view.
   */
  protected ActivityAutoRangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llEndTime,
      LinearLayout llRepeat,
      LinearLayout llStartTime,
      TextView tvEndTime,
      TextView tvRepeat,
      TextView tvStartTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llEndTime = llEndTime;
    this.llRepeat = llRepeat;
    this.llStartTime = llStartTime;
    this.tvEndTime = tvEndTime;
    this.tvRepeat = tvRepeat;
    this.tvStartTime = tvStartTime;
  }

  @NonNull
  public static ActivityAutoRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAutoRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; either way a non-null root
    // supplies layout parameters.
    return ViewDataBinding.<ActivityAutoRangeBinding>inflateInternal(inflater, R.layout.activity_auto_range, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAutoRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAutoRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAutoRangeBinding>inflateInternal(inflater, R.layout.activity_auto_range, null, false, component);
  }

  /**
   * Takes a view already inflated from activity_auto_range and returns a binding for it, using the
   * default component.
   */
  public static ActivityAutoRangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAutoRangeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAutoRangeBinding)bind(component, view, R.layout.activity_auto_range);
  }
}
