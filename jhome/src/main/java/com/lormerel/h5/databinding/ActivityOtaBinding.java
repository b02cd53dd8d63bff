package com.lormerel.h5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lormerel.h5.R;
import com.lormerel.h5.widget.CircleBarView;

/**
 * Holds the view references for activity_ota. The subclass fills all nineteen fields from its
 * bindings array, so the order of the constructor parameters matters.
 */
public abstract class ActivityOtaBinding extends ViewDataBinding {
  @NonNull
  public final Button btnStartOta;

  @NonNull
  public final CircleBarView circleView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout llContext;

  @NonNull
  public final LinearLayout llCurrent;

  @NonNull
  public final LinearLayout llUpdateDetail;

  @NonNull
  public final RelativeLayout rlProgress;

  @NonNull
  public final RelativeLayout rlTipTitle;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvCurrentVersion;

  @NonNull
  public final TextView tvNewDesc;

  @NonNull
  public final TextView tvNewTitle;

  @NonNull
  public final TextView tvNewVersion;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvProgress1;

  @NonNull
  public final TextView tvProgress2;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTipTitle;

  @NonNull
  public final View viewRedPoint;

  /**
   * The parameter order must match the slot order the subclass passes. Swapping two views of the
   * same type would go unnoticed by the casts.
   */
  protected ActivityOtaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnStartOta, CircleBarView circleView, ImageView ivIcon, RelativeLayout llContext,
      LinearLayout llCurrent, LinearLayout llUpdateDetail, RelativeLayout rlProgress,
      RelativeLayout rlTipTitle, TextView tvCurrent, TextView tvCurrentVersion, TextView tvNewDesc,
      TextView tvNewTitle, TextView tvNewVersion, TextView tvProgress, TextView tvProgress1,
      TextView tvProgress2, TextView tvTip1, TextView tvTipTitle, View viewRedPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStartOta = btnStartOta;
    this.circleView = circleView;
    this.ivIcon = ivIcon;
    this.llContext = llContext;
    this.llCurrent = llCurrent;
    this.llUpdateDetail = llUpdateDetail;
    this.rlProgress = rlProgress;
    this.rlTipTitle = rlTipTitle;
    this.tvCurrent = tvCurrent;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvNewDesc = tvNewDesc;
    this.tvNewTitle = tvNewTitle;
    this.tvNewVersion = tvNewVersion;
    this.tvProgress = tvProgress;
    this.tvProgress1 = tvProgress1;
    this.tvProgress2 = tvProgress2;
    this.tvTip1 = tvTip1;
    this.tvTipTitle = tvTipTitle;
    this.viewRedPoint = viewRedPoint;
  }

  /**
   * Uses the default DataBindingComponent. attachToRoot decides whether the view joins root.
   */
  @NonNull
  public static ActivityOtaBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOtaBinding>inflateInternal(inflater, R.layout.activity_ota, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOtaBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivityOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attach false means no parent layout params are applied.
    return ViewDataBinding.<ActivityOtaBinding>inflateInternal(inflater, R.layout.activity_ota, null, false, component);
  }

  /**
   * The view must come from activity_ota.
   */
  public static ActivityOtaBinding bind(@NonNull View view) {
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
  public static ActivityOtaBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id resolving to this binding type.
    return (ActivityOtaBinding)bind(component, view, R.layout.activity_ota);
  }
}
