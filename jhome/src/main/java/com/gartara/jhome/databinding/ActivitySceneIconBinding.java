/*
 * Exposes the two views with ids in the activity_scene_icon layout as final fields: a preview
 * ImageView and a GridView of choices. Its static factories inflate that layout or bind a root
 * that already exists. The overloads without a component use DataBindingUtil's default component
 * and forward to the deprecated overloads. Those hand R.layout.activity_scene_icon to
 * ViewDataBinding, whose concrete binding sets both fields once, through the protected
 * constructor.
 */
package com.gartara.jhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartara.jhome.R;

/**
 * Binding for the activity_scene_icon layout. Its fields are the views with an id, set once in the
 * constructor; the layout declares no variables.
 */
public abstract class ActivitySceneIconBinding extends ViewDataBinding {
  @NonNull
  public final GridView gvIcon;

  @NonNull
  public final ImageView ivIcon;

  /**
   * The grid comes first and the image second, matching the field order that subclasses must
   * follow.
   */
  protected ActivitySceneIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GridView gvIcon,
      ImageView ivIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gvIcon = gvIcon;
    this.ivIcon = ivIcon;
  }

  @NonNull
  public static ActivitySceneIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated tree is added to root as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySceneIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component may be null; it is passed on unchanged.
    return ViewDataBinding.<ActivitySceneIconBinding>inflateInternal(inflater, R.layout.activity_scene_icon, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySceneIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySceneIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller is responsible for attaching the returned root.
    return ViewDataBinding.<ActivitySceneIconBinding>inflateInternal(inflater, R.layout.activity_scene_icon, null, false, component);
  }

  public static ActivitySceneIconBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySceneIconBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of an inflated activity_scene_icon layout; the cast assumes this binding
    // type for that layout id.
    return (ActivitySceneIconBinding)bind(component, view, R.layout.activity_scene_icon);
  }
}
