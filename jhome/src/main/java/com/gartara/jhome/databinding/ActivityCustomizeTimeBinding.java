/*
 * Exposes the seven CheckBoxes of the activity_customize_time layout as final fields fixed at
 * construction. Instances are made by the static inflate overloads, which inflate the layout
 * through ViewDataBinding.inflateInternal. They are also made by bind, which wraps a view already
 * inflated from that layout. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones.
 */
package com.gartara.jhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartara.jhome.R;

/**
 * Binding for the activity_customize_time layout. Its fields are the views with an id, set once in
 * the constructor; the layout declares no variables.
 */
public abstract class ActivityCustomizeTimeBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbFriday;

  @NonNull
  public final CheckBox cbMonday;

  @NonNull
  public final CheckBox cbSaturday;

  @NonNull
  public final CheckBox cbSunday;

  @NonNull
  public final CheckBox cbThursday;

  @NonNull
  public final CheckBox cbTuesday;

  @NonNull
  public final CheckBox cbWednesday;

  /**
   * Every parameter is a CheckBox, so the compiler cannot catch a wrong order; the subclass must
   * pass them in this alphabetical order, cbFriday first and cbWednesday last.
   */
  protected ActivityCustomizeTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbFriday,
      CheckBox cbMonday,
      CheckBox cbSaturday,
      CheckBox cbSunday,
      CheckBox cbThursday,
      CheckBox cbTuesday,
      CheckBox cbWednesday) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbFriday = cbFriday;
    this.cbMonday = cbMonday;
    this.cbSaturday = cbSaturday;
    this.cbSunday = cbSunday;
    this.cbThursday = cbThursday;
    this.cbTuesday = cbTuesday;
    this.cbWednesday = cbWednesday;
  }

  @NonNull
  public static ActivityCustomizeTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCustomizeTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; a non-null root also lends its
    // layout parameters.
    return ViewDataBinding.<ActivityCustomizeTimeBinding>inflateInternal(inflater, R.layout.activity_customize_time, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCustomizeTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCustomizeTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the new root unattached and without layout parameters taken
    // from a parent.
    return ViewDataBinding.<ActivityCustomizeTimeBinding>inflateInternal(inflater, R.layout.activity_customize_time, null, false, component);
  }

  public static ActivityCustomizeTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomizeTimeBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view as this binding, asking for the activity_customize_time layout by id.
    return (ActivityCustomizeTimeBinding)bind(component, view, R.layout.activity_customize_time);
  }
}
