/*
 * Exposes the twelve id-bearing views of activity_product, among them two RecyclerViews, a
 * ListView, an AVLoadingIndicatorView and a TopScrollLayout, as final fields set once by the
 * protected constructor. The static inflate and bind calls give the layout to ViewDataBinding,
 * which constructs the concrete subclass and feeds the constructor the views it found; overloads
 * without a component argument use DataBindingUtil's default one.
 */
package com.gartara.jhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gartara.jhome.R;
import com.gartara.jhome.widget.TopScrollLayout;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binding for the activity_product layout. Its fields are the views with an id, set once in the
 * constructor; the layout declares no variables.
 */
public abstract class ActivityProductBinding extends ViewDataBinding {
  @NonNull
  public final AVLoadingIndicatorView aviView;

  /**
   * A plain ListView, unlike the two RecyclerView fields, so it takes a ListAdapter rather than a
   * RecyclerView adapter.
   */
  @NonNull
  public final ListView bleList;

  @NonNull
  public final RecyclerView categoryRecycler;

  @NonNull
  public final LinearLayout llBleOn;

  @NonNull
  public final LinearLayout llRv;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RecyclerView productRecycler;

  /**
   * Typed as the app's own TopScrollLayout, so the concrete subclass casts its slot to that class.
   */
  @NonNull
  public final TopScrollLayout recyclerListContainerLayout;

  @NonNull
  public final RelativeLayout rlBle2;

  @NonNull
  public final RelativeLayout rlBleOff;

  @NonNull
  public final TextView tvBleSet;

  @NonNull
  public final TextView tvSearchTip;

  /**
   * Twelve views in field-name order; the subclass draws them from slots 1 to 12, e.g. aviView
   * from slot 4 and tvSearchTip from slot 7.
   */
  protected ActivityProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AVLoadingIndicatorView aviView,
      ListView bleList,
      RecyclerView categoryRecycler,
      LinearLayout llBleOn,
      LinearLayout llRv,
      LinearLayout llTop,
      RecyclerView productRecycler,
      TopScrollLayout recyclerListContainerLayout,
      RelativeLayout rlBle2,
      RelativeLayout rlBleOff,
      TextView tvBleSet,
      TextView tvSearchTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aviView = aviView;
    this.bleList = bleList;
    this.categoryRecycler = categoryRecycler;
    this.llBleOn = llBleOn;
    this.llRv = llRv;
    this.llTop = llTop;
    this.productRecycler = productRecycler;
    this.recyclerListContainerLayout = recyclerListContainerLayout;
    this.rlBle2 = rlBle2;
    this.rlBleOff = rlBleOff;
    this.tvBleSet = tvBleSet;
    this.tvSearchTip = tvSearchTip;
  }

  @NonNull
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component, null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only shapes LayoutParams; the tree is not added to it.
    return ViewDataBinding.<ActivityProductBinding>inflateInternal(inflater, R.layout.activity_product, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so layout attributes on the root get no LayoutParams until it is added somewhere.
    return ViewDataBinding.<ActivityProductBinding>inflateInternal(inflater, R.layout.activity_product, null, false, component);
  }

  /**
   * Needs the root of an already inflated activity_product tree.
   */
  public static ActivityProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProductBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityProductBinding)bind(component, view, R.layout.activity_product);
  }
}
