/*
 * Wraps activity_problem_details, whose views carry no ids, so the class declares no view fields
 * and the protected constructor just forwards to ViewDataBinding. Inflating or binding goes
 * through ViewDataBinding with this layout, which creates the concrete subclass; overloads lacking
 * a component fall back to DataBindingUtil's default one.
 */
package com.gartara.jhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartara.jhome.R;

/**
 * Binding for the activity_problem_details layout. Its fields are the views with an id, set once
 * in the constructor; the layout declares no variables.
 */
public abstract class ActivityProblemDetailsBinding extends ViewDataBinding {

  /**
   * Reach the layout through getRoot(), since no child view is stored.
   */
  protected ActivityProblemDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityProblemDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProblemDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives LayoutParams and becomes the parent only when attachToRoot is true.
    return ViewDataBinding.<ActivityProblemDetailsBinding>inflateInternal(inflater, R.layout.activity_problem_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProblemDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProblemDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the returned root is unattached.
    return ViewDataBinding.<ActivityProblemDetailsBinding>inflateInternal(inflater, R.layout.activity_problem_details, null, false, component);
  }

  /**
   * For a root view already inflated from activity_problem_details.
   */
  public static ActivityProblemDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProblemDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityProblemDetailsBinding)bind(component, view, R.layout.activity_problem_details);
  }
}
