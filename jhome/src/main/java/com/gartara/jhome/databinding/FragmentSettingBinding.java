/*
 * Holds final references to twenty-seven views of the fragment_setting layout and offers static
 * factories for them. The views include a CircleImageView, a SmartRefreshLayout and both a
 * platform Switch and a SwitchCompat. The inflate variants without a component fetch
 * DataBindingUtil's default component and forward to deprecated variants. Those call
 * ViewDataBinding.inflateInternal with R.layout.fragment_setting. bind wraps a tree already
 * inflated from that layout. A concrete subclass passes every view into the protected constructor,
 * which stores them in one step.
 */
package com.gartara.jhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartara.jhome.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentSettingBinding extends ViewDataBinding {
  /**
   * A CircleImageView is an ImageView, so ImageView methods apply to it.
   */
  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivArea;

  @NonNull
  public final ImageView ivArrowRight1;

  @NonNull
  public final ImageView ivArrowRight2;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivLanguage;

  @NonNull
  public final LinearLayout llAboutUs;

  @NonNull
  public final LinearLayout llCommonProblem;

  @NonNull
  public final LinearLayout llMoreService;

  @NonNull
  public final LinearLayout llProblem;

  /**
   * Declared as a RelativeLayout, unlike llAboutUs and the other ll fields, which are
   * LinearLayouts; casting it to LinearLayout fails at run time.
   */
  @NonNull
  public final RelativeLayout llRoot;

  @NonNull
  public final LinearLayout llVoiceSkills;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlArea;

  @NonNull
  public final RelativeLayout rlLanguageSetting;

  /**
   * A platform Switch, while switchTest below is a SwitchCompat. The two share CompoundButton as
   * their common type, so code handling both must use that type.
   */
  @NonNull
  public final Switch switchFastProv;

  @NonNull
  public final SwitchCompat switchTest;

  /**
   * A CardView, like viewProblem and viewThird.
   */
  @NonNull
  public final CardView testH5;

  @NonNull
  public final TextView testIp;

  /**
   * A LinearLayout, the sixth field of that type alongside the ll fields.
   */
  @NonNull
  public final LinearLayout testLinear;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvUserData;

  @NonNull
  public final CardView viewProblem;

  @NonNull
  public final CardView viewThird;

  /**
   * Parameters are alphabetical by field name. Types repeat heavily: six LinearLayouts, five
   * ImageViews, five TextViews, three CardViews and three RelativeLayouts. A subclass that swaps
   * two same-typed arguments compiles but binds the wrong view, so the order must match exactly.
   */
  protected FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView civAvatar, ConstraintLayout clRoot, ImageView ivArea, ImageView ivArrowRight1,
      ImageView ivArrowRight2, ImageView ivBackground, ImageView ivLanguage,
      LinearLayout llAboutUs, LinearLayout llCommonProblem, LinearLayout llMoreService,
      LinearLayout llProblem, RelativeLayout llRoot, LinearLayout llVoiceSkills,
      SmartRefreshLayout refreshLayout, RelativeLayout rlArea, RelativeLayout rlLanguageSetting,
      Switch switchFastProv, SwitchCompat switchTest, CardView testH5, TextView testIp,
      LinearLayout testLinear, TextView tvArea, TextView tvLanguage, TextView tvNickName,
      TextView tvUserData, CardView viewProblem, CardView viewThird) {
    // _localFieldCount tells the base class how many observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.civAvatar = civAvatar;
    this.clRoot = clRoot;
    this.ivArea = ivArea;
    this.ivArrowRight1 = ivArrowRight1;
    this.ivArrowRight2 = ivArrowRight2;
    this.ivBackground = ivBackground;
    this.ivLanguage = ivLanguage;
    this.llAboutUs = llAboutUs;
    this.llCommonProblem = llCommonProblem;
    this.llMoreService = llMoreService;
    this.llProblem = llProblem;
    this.llRoot = llRoot;
    this.llVoiceSkills = llVoiceSkills;
    this.refreshLayout = refreshLayout;
    this.rlArea = rlArea;
    this.rlLanguageSetting = rlLanguageSetting;
    this.switchFastProv = switchFastProv;
    this.switchTest = switchTest;
    this.testH5 = testH5;
    this.testIp = testIp;
    this.testLinear = testLinear;
    this.tvArea = tvArea;
    this.tvLanguage = tvLanguage;
    this.tvNickName = tvNickName;
    this.tvUserData = tvUserData;
    this.viewProblem = viewProblem;
    this.viewThird = viewThird;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; root and attachToRoot are passed on unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides layout params for the inflated root; attachToRoot decides whether the new view
    // is also added to root.
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the layout root's params are not resolved against
    // a container.
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, null, false, component);
  }

  public static FragmentSettingBinding bind(@NonNull View view) {
    // view must belong to a fragment_setting tree, because the layout id passed on is fixed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base class result for R.layout.fragment_setting to this type.
    return (FragmentSettingBinding)bind(component, view, R.layout.fragment_setting);
  }
}
