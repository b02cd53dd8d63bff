/*
 * Typed holder for the activity_bottom layout, exposing a BottomNavigationView and an ImageView as
 * fields. The inflate overloads lead to inflateInternal with that layout id, and the bind
 * overloads wrap a view already inflated from it. Overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package com.gartara.jhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.gartara.jhome.R;

public abstract class ActivityBottomBinding extends ViewDataBinding {
    @NonNull
    public final BottomNavigationView bottomNav;
    @NonNull
    public final ImageView ivYurisa;

    /**
     * Both fields are final and assigned only here, in the order bottomNav then ivYurisa, which a
     * subclass must follow.
     */
    protected ActivityBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BottomNavigationView bottomNav, ImageView ivYurisa) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomNav = bottomNav;
        this.ivYurisa = ivYurisa;
    }

    @NonNull
    public static ActivityBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is given it supplies layout parameters, and attachToRoot true also adds the
        // tree to root.
        return ViewDataBinding.<ActivityBottomBinding>inflateInternal(inflater, R.layout.activity_bottom, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent, so the caller attaches the returned root view.
        return ViewDataBinding.<ActivityBottomBinding>inflateInternal(inflater, R.layout.activity_bottom, null, false, component);
    }

    public static ActivityBottomBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBottomBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of activity_bottom, whose layout id selects the
        // binding built.
        return (ActivityBottomBinding)bind(component, view, R.layout.activity_bottom);
    }
}
