/*
 * Gives typed access to the progress bar and web view of the activity_url_to_web layout. Calls
 * that take no component get DataBindingUtil's default one and go through the deprecated
 * overloads, which pass the layout id to ViewDataBinding. The subclass built there fills both view
 * fields through the protected constructor, so they are set before any caller sees the binding.
 */
package com.gartara.jhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartara.jhome.R;

/**
 * Binding for the activity_url_to_web layout. Its fields are the views with an id, set once in the
 * constructor; the layout declares no variables.
 */
public abstract class ActivityUrlToWebBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  /**
   * The views arrive as arguments rather than being looked up here; ActivityUrlToWebBindingImpl
   * finds them and passes them in this order.
   */
  protected ActivityUrlToWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @NonNull
  public static ActivityUrlToWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUrlToWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUrlToWebBinding>inflateInternal(inflater, R.layout.activity_url_to_web, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUrlToWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUrlToWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUrlToWebBinding>inflateInternal(inflater, R.layout.activity_url_to_web, null, false, component);
  }

  public static ActivityUrlToWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUrlToWebBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding uses the layout id to choose which binding to build for the view, and the
    // cast to this type depends on that id.
    return (ActivityUrlToWebBinding)bind(component, view, R.layout.activity_url_to_web);
  }
}
