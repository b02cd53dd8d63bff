/*
 * Declares final view handles for the activity_suggestion layout and the static entry points that
 * create them. The inflate overloads without a component fetch DataBindingUtil's default component
 * and forward to deprecated overloads. Those inflate R.layout.activity_suggestion through
 * ViewDataBinding.inflateInternal. bind attaches to a view tree already inflated from that layout.
 * A concrete subclass passes the views it finds into the protected constructor, so callers reach
 * each view through a field instead of a lookup.
 */
package com.gartara.jhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartara.jhome.R;
import com.gartara.jhome.widget.FJEditTextCount;

public abstract class ActivitySuggestionBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final AppCompatEditText etAccount;

  @NonNull
  public final FJEditTextCount fjEdit;

  @NonNull
  public final ImageView ivArrowRight1;

  @NonNull
  public final ImageView ivTag1;

  @NonNull
  public final RelativeLayout rlPhone;

  @NonNull
  public final RelativeLayout rlTime;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvBeginTime;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvProblemDes;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final CardView viewProblem;

  /**
   * Parameters are in alphabetical field order, and several share a type: four TextViews, two
   * ImageViews and two RelativeLayouts. A subclass that swaps two of them still compiles but wires
   * the wrong view to the field.
   */
  protected ActivitySuggestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmit, CheckBox checkbox, AppCompatEditText etAccount, FJEditTextCount fjEdit,
      ImageView ivArrowRight1, ImageView ivTag1, RelativeLayout rlPhone, RelativeLayout rlTime,
      ScrollView scrollView, TextView tvBeginTime, TextView tvPhone, TextView tvProblemDes,
      TextView tvTime, CardView viewProblem) {
    // _localFieldCount tells the base class how many observable fields it must track listeners
    // for.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.checkbox = checkbox;
    this.etAccount = etAccount;
    this.fjEdit = fjEdit;
    this.ivArrowRight1 = ivArrowRight1;
    this.ivTag1 = ivTag1;
    this.rlPhone = rlPhone;
    this.rlTime = rlTime;
    this.scrollView = scrollView;
    this.tvBeginTime = tvBeginTime;
    this.tvPhone = tvPhone;
    this.tvProblemDes = tvProblemDes;
    this.tvTime = tvTime;
    this.viewProblem = viewProblem;
  }

  /**
   * With attachToRoot false, root only supplies layout params for the inflated root, and the
   * caller adds the view itself.
   */
  @NonNull
  public static ActivitySuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here; the library uses it to pick the concrete binding, which is
    // returned as this type.
    return ViewDataBinding.<ActivitySuggestionBinding>inflateInternal(inflater, R.layout.activity_suggestion, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and no attach, so the layout root's declared layout params are not
   * resolved against any container.
   */
  @NonNull
  public static ActivitySuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySuggestionBinding>inflateInternal(inflater, R.layout.activity_suggestion, null, false, component);
  }

  /**
   * Uses the default component. The view must come from a tree inflated from activity_suggestion,
   * because the layout id passed on is fixed.
   */
  public static ActivitySuggestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySuggestionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base class returning the binding registered for
    // R.layout.activity_suggestion.
    return (ActivitySuggestionBinding)bind(component, view, R.layout.activity_suggestion);
  }
}
