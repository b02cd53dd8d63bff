/*
 * Exposes the eight id'd views of activity_language_setting, four ImageViews and four
 * LinearLayouts, as typed fields and offers static inflate and bind entry points. Overloads
 * without a component fill in DataBindingUtil.getDefaultComponent() and forward to deprecated
 * twins, the only ones passing R.layout.activity_language_setting to the library; a concrete
 * subclass supplies the views.
 */
package com.gartara.jhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartara.jhome.R;

/**
 * Binding for the activity_language_setting layout. Its fields are the views with an id, set once
 * in the constructor; the layout declares no variables.
 */
public abstract class ActivityLanguageSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgEnglish;

  @NonNull
  public final ImageView imgFollowSystem;

  @NonNull
  public final ImageView imgSimplifiedChinese;

  @NonNull
  public final ImageView imgTwChinese;

  @NonNull
  public final LinearLayout llEnglish;

  @NonNull
  public final LinearLayout llFollowSystem;

  @NonNull
  public final LinearLayout llSimplifiedChinese;

  @NonNull
  public final LinearLayout llTwChinese;

  /**
   * Parameters are alphabetical by field, images first. The four ImageViews share a type, as do
   * the four LinearLayouts, so a swap in the subclass's call compiles but binds the wrong view.
   */
  protected ActivityLanguageSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgEnglish,
      ImageView imgFollowSystem,
      ImageView imgSimplifiedChinese,
      ImageView imgTwChinese,
      LinearLayout llEnglish,
      LinearLayout llFollowSystem,
      LinearLayout llSimplifiedChinese,
      LinearLayout llTwChinese) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgEnglish = imgEnglish;
    this.imgFollowSystem = imgFollowSystem;
    this.imgSimplifiedChinese = imgSimplifiedChinese;
    this.imgTwChinese = imgTwChinese;
    this.llEnglish = llEnglish;
    this.llFollowSystem = llFollowSystem;
    this.llSimplifiedChinese = llSimplifiedChinese;
    this.llTwChinese = llTwChinese;
  }

  @NonNull
  public static ActivityLanguageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root lends its layout params to the root view; attachToRoot true also adds the
    // tree to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLanguageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding built for it; the type argument
    // only fixes the static result type.
    return ViewDataBinding.<ActivityLanguageSettingBinding>inflateInternal(inflater, R.layout.activity_language_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLanguageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLanguageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the tree is detached and the root's layout_ attributes are not
    // applied.
    return ViewDataBinding.<ActivityLanguageSettingBinding>inflateInternal(inflater, R.layout.activity_language_setting, null, false, component);
  }

  public static ActivityLanguageSettingBinding bind(@NonNull View view) {
    // view must be the root of an activity_language_setting tree, since the layout id chooses the
    // binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLanguageSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLanguageSettingBinding)bind(component, view, R.layout.activity_language_setting);
  }
}
