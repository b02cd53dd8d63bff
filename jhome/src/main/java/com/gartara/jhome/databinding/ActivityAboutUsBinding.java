/*
 * Holds the about-us screen's two link rows and version text, and provides static factories that
 * either inflate activity_about_us or wrap a view already inflated from it. The overloads without
 * a component argument pass DataBindingUtil's default component to the overload that takes one.
 * ViewDataBinding then does the inflating or lookup and returns the concrete binding, whose
 * constructor fills these fields exactly once.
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
 * Binding for the activity_about_us layout. Its fields are the views with an id, set once in the
 * constructor; the layout declares no variables.
 */
public abstract class ActivityAboutUsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llPolicy;

  @NonNull
  public final LinearLayout llUserAgreement;

  @NonNull
  public final TextView tvVersion;

  /**
   * The subclass passes the views found by id in this parameter order (llPolicy, llUserAgreement,
   * tvVersion), and each is stored once.
   */
  protected ActivityAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llPolicy,
      LinearLayout llUserAgreement,
      TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llPolicy = llPolicy;
    this.llUserAgreement = llUserAgreement;
    this.tvVersion = tvVersion;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, adding it to root only when attachToRoot is true, and returns
    // the binding made for it.
    return ViewDataBinding.<ActivityAboutUsBinding>inflateInternal(inflater, R.layout.activity_about_us, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing no parent and false leaves the inflated root detached and without layout params from
    // a parent.
    return ViewDataBinding.<ActivityAboutUsBinding>inflateInternal(inflater, R.layout.activity_about_us, null, false, component);
  }

  public static ActivityAboutUsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutUsBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding by layout id, so the view should be the root of an activity_about_us
    // inflation for the cast to hold.
    return (ActivityAboutUsBinding)bind(component, view, R.layout.activity_about_us);
  }
}
