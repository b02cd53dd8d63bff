/*
 * Typed holder for the activity_add_fail layout, exposing one button and three text views as
 * fields. The inflate overloads lead to inflateInternal with that layout id, and the bind
 * overloads wrap a view already inflated from it. Overloads lacking a component argument supply
 * DataBindingUtil's default component.
 */
package com.gartara.jhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartara.jhome.R;

public abstract class ActivityAddFailBinding extends ViewDataBinding {
    @NonNull
    public final Button btnAddDevice;
    @NonNull
    public final TextView tvFeedback;
    @NonNull
    public final TextView tvMake;
    @NonNull
    public final TextView tvTittle;

    /**
     * Fields are final and set only here. A subclass must pass its resolved views in this
     * parameter order: btnAddDevice, tvFeedback, tvMake, tvTittle.
     */
    protected ActivityAddFailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnAddDevice, TextView tvFeedback, TextView tvMake, TextView tvTittle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAddDevice = btnAddDevice;
        this.tvFeedback = tvFeedback;
        this.tvMake = tvMake;
        this.tvTittle = tvTittle;
    }

    @NonNull
    public static ActivityAddFailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAddFailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root, when given, supplies layout parameters, and attachToRoot true also adds the new
        // tree to root.
        return ViewDataBinding.<ActivityAddFailBinding>inflateInternal(inflater, R.layout.activity_add_fail, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAddFailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAddFailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the caller attaches the returned root view itself.
        return ViewDataBinding.<ActivityAddFailBinding>inflateInternal(inflater, R.layout.activity_add_fail, null, false, component);
    }

    public static ActivityAddFailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAddFailBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of activity_add_fail, whose layout id decides which
        // binding is built.
        return (ActivityAddFailBinding)bind(component, view, R.layout.activity_add_fail);
    }
}
