/*
 * Holds final references to eleven views of the fragment_device layout and offers static factories
 * for them. The inflate variants without a component fetch DataBindingUtil's default component and
 * forward to deprecated variants. Those call ViewDataBinding.inflateInternal with
 * R.layout.fragment_device. bind wraps a tree already inflated from that layout. A concrete
 * subclass finds the views and hands them to the protected constructor, which stores them once.
 */
package com.gartara.jhome.databinding;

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
import androidx.recyclerview.widget.RecyclerView;

import com.gartara.jhome.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentDeviceBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAddDevice;

  @NonNull
  public final ImageView deviceBg;

  @NonNull
  public final RecyclerView deviceRecycler;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final ImageView ivSmile;

  @NonNull
  public final LinearLayout llLight;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RelativeLayout noDataLinear;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlSmile;

  @NonNull
  public final TextView text;

  /**
   * Several views share a type: three ImageViews, two LinearLayouts and two RelativeLayouts.
   * Arguments must match this signature's order exactly, because a swap such as ivLight with
   * ivSmile compiles but wires the wrong image.
   */
  protected FragmentDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAddDevice, ImageView deviceBg, RecyclerView deviceRecycler, ImageView ivLight,
      ImageView ivSmile, LinearLayout llLight, LinearLayout llTitle, RelativeLayout noDataLinear,
      SmartRefreshLayout refreshLayout, RelativeLayout rlSmile, TextView text) {
    // _localFieldCount sizes the base class's tracking of observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddDevice = btnAddDevice;
    this.deviceBg = deviceBg;
    this.deviceRecycler = deviceRecycler;
    this.ivLight = ivLight;
    this.ivSmile = ivSmile;
    this.llLight = llLight;
    this.llTitle = llTitle;
    this.noDataLinear = noDataLinear;
    this.refreshLayout = refreshLayout;
    this.rlSmile = rlSmile;
    this.text = text;
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so callers need no component of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides layout params for the inflated root; attachToRoot also decides whether the new
    // view is added to root.
    return ViewDataBinding.<FragmentDeviceBinding>inflateInternal(inflater, R.layout.fragment_device, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout root's params are not resolved against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or attach; the caller adds the returned root view itself.
    return ViewDataBinding.<FragmentDeviceBinding>inflateInternal(inflater, R.layout.fragment_device, null, false, component);
  }

  public static FragmentDeviceBinding bind(@NonNull View view) {
    // view must come from a fragment_device tree, because the layout id is fixed below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base class result for R.layout.fragment_device to this type.
    return (FragmentDeviceBinding)bind(component, view, R.layout.fragment_device);
  }
}
