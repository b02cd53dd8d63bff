/*
 * Wraps the activity_account_delete layout in a typed holder that exposes its button and text view
 * as fields. Each inflate overload ends in ViewDataBinding.inflateInternal with that layout id,
 * and each bind overload wraps a view already inflated from it. Overloads without a component
 * argument pass DataBindingUtil's default component to the matching overload that takes one.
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

public abstract class ActivityAccountDeleteBinding extends ViewDataBinding {
    @NonNull
    public final Button btnDeleteAccount;
    @NonNull
    public final TextView tvLogoutDesc;

    /**
     * Views are assigned once to final fields. _localFieldCount is the number of observable fields
     * a subclass tracks and is handed unchanged to ViewDataBinding.
     */
    protected ActivityAccountDeleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnDeleteAccount, TextView tvLogoutDesc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDeleteAccount = btnDeleteAccount;
        this.tvLogoutDesc = tvLogoutDesc;
    }

    @NonNull
    public static ActivityAccountDeleteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAccountDeleteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the new tree is added to root; when it is false, root only
        // supplies layout parameters and the returned tree has no parent.
        return ViewDataBinding.<ActivityAccountDeleteBinding>inflateInternal(inflater, R.layout.activity_account_delete, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAccountDeleteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAccountDeleteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and no layout parameters from one, so the caller must attach the
        // returned root view.
        return ViewDataBinding.<ActivityAccountDeleteBinding>inflateInternal(inflater, R.layout.activity_account_delete, null, false, component);
    }

    public static ActivityAccountDeleteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAccountDeleteBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout id chooses which binding is built for view, so the cast holds only when view
        // is the root of activity_account_delete.
        return (ActivityAccountDeleteBinding)bind(component, view, R.layout.activity_account_delete);
    }
}
