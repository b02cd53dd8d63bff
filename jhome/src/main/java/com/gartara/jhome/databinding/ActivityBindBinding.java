/*
 * Holds typed references to the 24 views of activity_bind that carry an id. These are the root
 * ConstraintLayout, two connect images, six indicator images, five ivWork images and ten text
 * views. The inflate overloads resolve to inflateInternal with the activity_bind id, and the bind
 * overloads wrap a view already inflated from it. Overloads without a component pass
 * DataBindingUtil's default one. ActivityBindBindingImpl fills the fields through the protected
 * constructor.
 */
package com.gartara.jhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartara.jhome.R;

public abstract class ActivityBindBinding extends ViewDataBinding {
    /**
     * The root of the layout is kept here with its ConstraintLayout type, while getRoot returns
     * the same tree typed only as View.
     */
    @NonNull
    public final ConstraintLayout clRoot;
    @NonNull
    public final ImageView ivConnectCircle;
    @NonNull
    public final ImageView ivConnectPhone;
    /**
     * Indicator numbers 1 to 6 follow the field names; their slots in ActivityBindBindingImpl are
     * 11, 13, 14, 16, 17 and 18, not a contiguous run.
     */
    @NonNull
    public final ImageView ivIndicator1;
    @NonNull
    public final ImageView ivIndicator2;
    @NonNull
    public final ImageView ivIndicator3;
    @NonNull
    public final ImageView ivIndicator4;
    @NonNull
    public final ImageView ivIndicator5;
    @NonNull
    public final ImageView ivIndicator6;
    @NonNull
    public final ImageView ivWork1;
    @NonNull
    public final ImageView ivWork2;
    @NonNull
    public final ImageView ivWork3;
    @NonNull
    public final ImageView ivWork4;
    @NonNull
    public final ImageView ivWork5;
    @NonNull
    public final TextView tvAuthFailedReason;
    @NonNull
    public final TextView tvAuthSuccess;
    @NonNull
    public final TextView tvBindFailedReason;
    @NonNull
    public final TextView tvBindSuccess;
    @NonNull
    public final TextView tvBinding;
    @NonNull
    public final TextView tvBleAuth;
    @NonNull
    public final TextView tvConnectSuccess;
    @NonNull
    public final TextView tvConnectingTip;
    @NonNull
    public final TextView tvNoDeviceReason;
    @NonNull
    public final TextView tvStartBind;

    /**
     * Views arrive sorted by field name, not by layout position. ActivityBindBindingImpl passes
     * bindings[2] for ivConnectCircle and bindings[1] for ivConnectPhone. Because most arguments
     * share the type ImageView or TextView, reordering either list would swap views silently
     * instead of failing a cast.
     */
    protected ActivityBindBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clRoot, ImageView ivConnectCircle, ImageView ivConnectPhone,
            ImageView ivIndicator1, ImageView ivIndicator2, ImageView ivIndicator3,
            ImageView ivIndicator4, ImageView ivIndicator5, ImageView ivIndicator6,
            ImageView ivWork1, ImageView ivWork2, ImageView ivWork3, ImageView ivWork4,
            ImageView ivWork5, TextView tvAuthFailedReason, TextView tvAuthSuccess,
            TextView tvBindFailedReason, TextView tvBindSuccess, TextView tvBinding,
            TextView tvBleAuth, TextView tvConnectSuccess, TextView tvConnectingTip,
            TextView tvNoDeviceReason, TextView tvStartBind) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clRoot = clRoot;
        this.ivConnectCircle = ivConnectCircle;
        this.ivConnectPhone = ivConnectPhone;
        this.ivIndicator1 = ivIndicator1;
        this.ivIndicator2 = ivIndicator2;
        this.ivIndicator3 = ivIndicator3;
        this.ivIndicator4 = ivIndicator4;
        this.ivIndicator5 = ivIndicator5;
        this.ivIndicator6 = ivIndicator6;
        this.ivWork1 = ivWork1;
        this.ivWork2 = ivWork2;
        this.ivWork3 = ivWork3;
        this.ivWork4 = ivWork4;
        this.ivWork5 = ivWork5;
        this.tvAuthFailedReason = tvAuthFailedReason;
        this.tvAuthSuccess = tvAuthSuccess;
        this.tvBindFailedReason = tvBindFailedReason;
        this.tvBindSuccess = tvBindSuccess;
        this.tvBinding = tvBinding;
        this.tvBleAuth = tvBleAuth;
        this.tvConnectSuccess = tvConnectSuccess;
        this.tvConnectingTip = tvConnectingTip;
        this.tvNoDeviceReason = tvNoDeviceReason;
        this.tvStartBind = tvStartBind;
    }

    @NonNull
    public static ActivityBindBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component, so this call matches the four-argument
        // form with that component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBindBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters and the returned tree
        // stays detached.
        return ViewDataBinding.<ActivityBindBinding>inflateInternal(inflater, R.layout.activity_bind, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityBindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBindBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is passed, so the caller must attach the returned root view.
        return ViewDataBinding.<ActivityBindBinding>inflateInternal(inflater, R.layout.activity_bind, null, false, component);
    }

    public static ActivityBindBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBindBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of activity_bind, since that layout id picks
        // the binding built.
        return (ActivityBindBinding)bind(component, view, R.layout.activity_bind);
    }
}
