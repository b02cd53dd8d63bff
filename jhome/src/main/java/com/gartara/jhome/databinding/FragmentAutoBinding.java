/*
 * Holds final references to six views of the fragment_auto layout, among them a SmartRefreshLayout
 * and a RecyclerView, and offers static factories. The inflate variants without a component fetch
 * DataBindingUtil's default and forward to deprecated variants. Those call
 * ViewDataBinding.inflateInternal with R.layout.fragment_auto. bind wraps a view tree already
 * inflated from that layout.
 */
package com.gartara.jhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gartara.jhome.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentAutoBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAddAuto;

  @NonNull
  public final ImageView deviceBg;

  @NonNull
  public final RelativeLayout noDataLinear;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvAutoList;

  @NonNull
  public final TextView text;

  /**
   * A subclass supplies each view already cast. Parameters follow alphabetical field order, not
   * the order of views in the layout.
   */
  protected FragmentAutoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAddAuto, ImageView deviceBg, RelativeLayout noDataLinear,
      SmartRefreshLayout refreshLayout, RecyclerView rvAutoList, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddAuto = btnAddAuto;
    this.deviceBg = deviceBg;
    this.noDataLinear = noDataLinear;
    this.refreshLayout = refreshLayout;
    this.rvAutoList = rvAutoList;
    this.text = text;
  }

  @NonNull
  public static FragmentAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root lets the inflater build layout params for the new root; attachToRoot decides
    // whether the root is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAutoBinding>inflateInternal(inflater, R.layout.fragment_auto, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAutoBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves like the three-argument form with a null parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal picks the concrete binding from R.layout.fragment_auto, and the result is
    // returned as this type.
    return ViewDataBinding.<FragmentAutoBinding>inflateInternal(inflater, R.layout.fragment_auto, null, false, component);
  }

  public static FragmentAutoBinding bind(@NonNull View view) {
    // view must be the root of a fragment_auto tree, since the layout id passed on is fixed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAutoBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base class lookup result for R.layout.fragment_auto to this type.
    return (FragmentAutoBinding)bind(component, view, R.layout.fragment_auto);
  }
}
