/*
 * Exposes the five views with ids in the activity_ready layout as final fields, and offers static
 * factories that either inflate that layout or attach to a view tree that is already inflated.
 * Each overload without a component fetches the default component from DataBindingUtil and
 * forwards to its deprecated sibling. That sibling hands the layout id to ViewDataBinding, which
 * creates the concrete binding. The concrete binding then fills these fields once, through the
 * protected constructor.
 */
package com.gartara.jhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartara.jhome.R;

/**
 * Binding for the activity_ready layout. Its fields are the views with an id, set once in the
 * constructor; the layout declares no variables.
 */
public abstract class ActivityReadyBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextView changeWifi;

  @NonNull
  public final ImageView ivReady;

  @NonNull
  public final TextView wifiName;

  @NonNull
  public final EditText wifiPwd;

  /**
   * Only subclasses call this, after they have found the views in the inflated tree; the base
   * class gets the root and the number of observed local fields before the views are stored.
   */
  protected ActivityReadyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNext,
      TextView changeWifi,
      ImageView ivReady,
      TextView wifiName,
      EditText wifiPwd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.changeWifi = changeWifi;
    this.ivReady = ivReady;
    this.wifiName = wifiName;
    this.wifiPwd = wifiPwd;
  }

  @NonNull
  public static ActivityReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated tree is added as a child of root; with a null root,
    // the layout root's own layout parameters are not applied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReadyBinding>inflateInternal(inflater, R.layout.activity_ready, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReadyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root is detached, so the caller must put it into a
    // hierarchy itself.
    return ViewDataBinding.<ActivityReadyBinding>inflateInternal(inflater, R.layout.activity_ready, null, false, component);
  }

  public static ActivityReadyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReadyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated activity_ready layout; the cast relies on
    // the layout id choosing this binding type.
    return (ActivityReadyBinding)bind(component, view, R.layout.activity_ready);
  }
}
