/*
 * Exposes the four id'd views of activity_guide_page as typed fields with static inflate and bind
 * entry points. The overloads without a component fill in DataBindingUtil.getDefaultComponent()
 * and forward to deprecated twins, which alone hand R.layout.activity_guide_page to the library; a
 * concrete subclass supplies the views.
 */
package com.gartara.jhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartara.jhome.R;

/**
 * Binding for the activity_guide_page layout. Its fields are the views with an id, set once in the
 * constructor; the layout declares no variables.
 */
public abstract class ActivityGuidePageBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final CheckBox cbConfirm;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final TextView tvGuideDesc;

  /**
   * Parameters are in alphabetical field order. Button and CheckBox are TextView subclasses, so
   * the compiler would not stop either from landing in tvGuideDesc if the subclass misordered its
   * arguments.
   */
  protected ActivityGuidePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNext,
      CheckBox cbConfirm,
      ImageView ivGuide,
      TextView tvGuideDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.cbConfirm = cbConfirm;
    this.ivGuide = ivGuide;
    this.tvGuideDesc = tvGuideDesc;
  }

  @NonNull
  public static ActivityGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null, in which case attachToRoot has no effect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGuidePageBinding>inflateInternal(inflater, R.layout.activity_guide_page, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGuidePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: with no parent, nothing is attached and the root's layout_ attributes
    // are not resolved.
    return ViewDataBinding.<ActivityGuidePageBinding>inflateInternal(inflater, R.layout.activity_guide_page, null, false, component);
  }

  public static ActivityGuidePageBinding bind(@NonNull View view) {
    // view must be the root of an activity_guide_page tree, since the layout id selects the
    // binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGuidePageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGuidePageBinding)bind(component, view, R.layout.activity_guide_page);
  }
}
