package com.lormerel.h5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lormerel.h5.R;

/**
 * Holds the view references for activity_legal. The fields are fixed after construction.
 */
public abstract class ActivityLegalBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnRevoke;

  @NonNull
  public final LinearLayout llLicense;

  @NonNull
  public final LinearLayout llPolicy;

  /**
   * _localFieldCount is handed to ViewDataBinding for observed-field tracking.
   */
  protected ActivityLegalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnRevoke, LinearLayout llLicense, LinearLayout llPolicy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRevoke = btnRevoke;
    this.llLicense = llLicense;
    this.llPolicy = llPolicy;
  }

  /**
   * Uses the default DataBindingComponent. attachToRoot decides whether the view joins root.
   */
  @NonNull
  public static ActivityLegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid PackageManagerwarnings. App modules do not
   * need to include dependency on data binding exchange library and can still use
   * this method even if data binding is not enabled. If data binding is enabled
   * use method {@link #inflate(LayoutInflater, ViewGroup, boolean,
   * DataBindingComponent)}
   *
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} or {@link #inflate(LayoutInflater,
   * DataBindingComponent)} instead.
   */
  @NonNull
  @Deprecated
  public static ActivityLegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLegalBinding>inflateInternal(inflater, R.layout.activity_legal, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLegalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned view is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid PackageManagerwarnings. App modules do not
   * need to include dependency on data binding exchange library and can still use
   * this method even if data binding is not enabled. If data binding is enabled
   * use method {@link #inflate(LayoutInflater, DataBindingComponent)}
   *
   * @deprecated Use {@link #inflate(LayoutInflater)} or {@link #inflate(LayoutInflater,
   * DataBindingComponent)} instead.
   */
  @NonNull
  @Deprecated
  public static ActivityLegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attach false means no parent layout params are applied.
    return ViewDataBinding.<ActivityLegalBinding>inflateInternal(inflater, R.layout.activity_legal, null, false, component);
  }

  /**
   * The view must come from activity_legal.
   */
  public static ActivityLegalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid PackageManagerwarnings. App modules do not
   * need to include dependency on data binding exchange library and can still use
   * this method even if data binding is not enabled. If data binding is enabled
   * use method {@link #bind(View, DataBindingComponent)}
   *
   * @deprecated Use {@link #bind(View)} or {@link #bind(View,
   * DataBindingComponent)} instead.
   */
  @Deprecated
  public static ActivityLegalBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id resolving to this binding type.
    return (ActivityLegalBinding)bind(component, view, R.layout.activity_legal);
  }
}
