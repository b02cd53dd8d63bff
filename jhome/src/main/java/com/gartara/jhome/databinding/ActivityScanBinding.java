/*
 * Exposes the three views with ids in the activity_scan layout as final fields: a tip text, a
 * loading indicator from the com.wang.avi library, and a ListView. Its static factories inflate
 * the layout or attach to an existing root. The overloads without a component read
 * DataBindingUtil's default component and forward to the deprecated ones. Those pass
 * R.layout.activity_scan to ViewDataBinding, whose concrete binding sets the fields once, through
 * the protected constructor.
 */
package com.gartara.jhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartara.jhome.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binding for the activity_scan layout. Its fields are the views with an id, set once in the
 * constructor; the layout declares no variables.
 */
public abstract class ActivityScanBinding extends ViewDataBinding {
  /**
   * This indicator comes from the com.wang.avi library, so the layout and the concrete binding
   * need that library at runtime.
   */
  @NonNull
  public final AVLoadingIndicatorView aviView;

  @NonNull
  public final ListView bleList;

  @NonNull
  public final TextView tvScanTip;

  /**
   * Subclasses pass the views they found after inflation; the order must match the field order.
   */
  protected ActivityScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AVLoadingIndicatorView aviView,
      ListView bleList,
      TextView tvScanTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aviView = aviView;
    this.bleList = bleList;
    this.tvScanTip = tvScanTip;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The component may be null; it is forwarded without being checked.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated tree becomes a child of root.
    return ViewDataBinding.<ActivityScanBinding>inflateInternal(inflater, R.layout.activity_scan, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root.
    return ViewDataBinding.<ActivityScanBinding>inflateInternal(inflater, R.layout.activity_scan, null, false, component);
  }

  public static ActivityScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScanBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of an inflated activity_scan layout; the cast assumes that layout id gives
    // this binding type.
    return (ActivityScanBinding)bind(component, view, R.layout.activity_scan);
  }
}
