/*
 * Gives typed access to the six views with an id in fragment_scene: a Button, an ImageView, a
 * RelativeLayout, a SmartRefreshLayout, a RecyclerView and a TextView. Calls without a component
 * get DataBindingUtil's default one and go through the deprecated overloads, which pass the layout
 * id to ViewDataBinding. The subclass built there fills each final field once through the
 * protected constructor, before the binding reaches the caller.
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

/**
 * Binding for the fragment_scene layout. Its fields are the views with an id, set once in the
 * constructor; the layout declares no variables.
 */
public abstract class FragmentSceneBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAddScene;

  @NonNull
  public final ImageView deviceBg;

  @NonNull
  public final RelativeLayout noDataLinear;

  /**
   * Typed as the scwang library's SmartRefreshLayout so that its refresh methods can be called
   * without a cast; FragmentSceneBindingImpl fills it from slot 1.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvSceneList;

  @NonNull
  public final TextView text;

  /**
   * Parameters are in alphabetical order of field name, and the subclass passes views in that
   * order rather than in slot order.
   */
  protected FragmentSceneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAddScene,
      ImageView deviceBg,
      RelativeLayout noDataLinear,
      SmartRefreshLayout refreshLayout,
      RecyclerView rvSceneList,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddScene = btnAddScene;
    this.deviceBg = deviceBg;
    this.noDataLinear = noDataLinear;
    this.refreshLayout = refreshLayout;
    this.rvSceneList = rvSceneList;
    this.text = text;
  }

  @NonNull
  public static FragmentSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSceneBinding>inflateInternal(inflater, R.layout.fragment_scene, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns an unattached root, and layout attributes that
    // depend on a parent are not applied to it.
    return ViewDataBinding.<FragmentSceneBinding>inflateInternal(inflater, R.layout.fragment_scene, null, false, component);
  }

  public static FragmentSceneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSceneBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding ViewDataBinding builds, and the cast depends on the view
    // coming from fragment_scene.
    return (FragmentSceneBinding)bind(component, view, R.layout.fragment_scene);
  }
}
