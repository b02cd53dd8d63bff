/*
 * Exposes the views of the activity_auto_time layout that have an id, a LinearLayout, a TimePicker
 * and a TextView, as final fields set once in the constructor. The static inflate overloads
 * inflate the layout through ViewDataBinding.inflateInternal, and bind wraps a view already
 * inflated from it. The overloads without a component supply DataBindingUtil.getDefaultComponent()
 * and forward to the deprecated ones.
 */
package com.gartara.jhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartara.jhome.R;

/**
 * Binding for the activity_auto_time layout. Its fields are the views with an id, set once in the
 * constructor; the layout declares no variables.
 */
public abstract class ActivityAutoTimeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llRepeat;

  @NonNull
  public final TimePicker timePicker;

  @NonNull
  public final TextView tvRepeat;

  /**
   * Parameters come in alphabetical field order, so the subclass must pass llRepeat, timePicker
   * and tvRepeat in exactly that order.
   */
  protected ActivityAutoTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llRepeat,
      TimePicker timePicker,
      TextView tvRepeat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llRepeat = llRepeat;
    this.timePicker = timePicker;
    this.tvRepeat = tvRepeat;
  }

  @NonNull
  public static ActivityAutoTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAutoTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; a non-null root also supplies its
    // layout parameters.
    return ViewDataBinding.<ActivityAutoTimeBinding>inflateInternal(inflater, R.layout.activity_auto_time, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAutoTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAutoTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give an unattached root without layout parameters taken from a
    // parent.
    return ViewDataBinding.<ActivityAutoTimeBinding>inflateInternal(inflater, R.layout.activity_auto_time, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_auto_time, using the default component.
   */
  public static ActivityAutoTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAutoTimeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAutoTimeBinding)bind(component, view, R.layout.activity_auto_time);
  }
}
