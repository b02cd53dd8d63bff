/*
 * Exposes the eleven views with ids in the activity_scene_add layout as final fields, among them a
 * delete button, the scene avatar and name views, a ScrollView and a RecyclerView for the action
 * list. The static factories either inflate the layout or bind a root that already exists. The
 * overloads without a component look up DataBindingUtil's default component and delegate to the
 * deprecated overloads. Those pass R.layout.activity_scene_add to ViewDataBinding, which builds
 * the concrete binding; that binding sets every field once, through the protected constructor.
 */
package com.gartara.jhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gartara.jhome.R;

/**
 * Binding for the activity_scene_add layout. Its fields are the views with an id, set once in the
 * constructor; the layout declares no variables.
 */
public abstract class ActivitySceneAddBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDelScene;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivSceneAvatar;

  /**
   * Field types follow the layout's view types, not the name prefixes: llAction is a
   * RelativeLayout, and rlLine further down is a CardView.
   */
  @NonNull
  public final RelativeLayout llAction;

  /**
   * This field uses the AppCompat LinearLayoutCompat, not the platform LinearLayout used by
   * llSceneIcon and llSceneName.
   */
  @NonNull
  public final LinearLayoutCompat llScene;

  @NonNull
  public final LinearLayout llSceneIcon;

  @NonNull
  public final LinearLayout llSceneName;

  @NonNull
  public final CardView rlLine;

  @NonNull
  public final RecyclerView rvActionList;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvSceneName;

  /**
   * The eleven view parameters are in field order, and a subclass has to supply them in exactly
   * this order; swapping two views of the same type, such as the two LinearLayouts, would go
   * unnoticed.
   */
  protected ActivitySceneAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDelScene,
      ImageView ivAdd,
      ImageView ivSceneAvatar,
      RelativeLayout llAction,
      LinearLayoutCompat llScene,
      LinearLayout llSceneIcon,
      LinearLayout llSceneName,
      CardView rlLine,
      RecyclerView rvActionList,
      ScrollView scrollView,
      TextView tvSceneName) {
    // The base class must receive the root and the local field count before the views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelScene = btnDelScene;
    this.ivAdd = ivAdd;
    this.ivSceneAvatar = ivSceneAvatar;
    this.llAction = llAction;
    this.llScene = llScene;
    this.llSceneIcon = llSceneIcon;
    this.llSceneName = llSceneName;
    this.rlLine = rlLine;
    this.rvActionList = rvActionList;
    this.scrollView = scrollView;
    this.tvSceneName = tvSceneName;
  }

  @NonNull
  public static ActivitySceneAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null default component is allowed and is passed on unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySceneAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies the layout parameters for the inflated tree.
    return ViewDataBinding.<ActivitySceneAddBinding>inflateInternal(inflater, R.layout.activity_scene_add, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySceneAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySceneAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent; the returned root must be attached by the caller.
    return ViewDataBinding.<ActivitySceneAddBinding>inflateInternal(inflater, R.layout.activity_scene_add, null, false, component);
  }

  public static ActivitySceneAddBinding bind(@NonNull View view) {
    // Uses the current default component of DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySceneAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated activity_scene_add layout; the cast assumes this
    // binding type for that layout id.
    return (ActivitySceneAddBinding)bind(component, view, R.layout.activity_scene_add);
  }
}
