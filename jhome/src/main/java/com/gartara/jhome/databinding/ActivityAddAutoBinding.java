/*
 * Holds typed references to the eighteen views of activity_add_auto that carry an id. They form
 * three groups named any, all and action, each with a RelativeLayout, an ImageView, a CardView and
 * a RecyclerView, plus a name row with an icon and text, a ScrollView, a TextView for the all
 * group and a Button. The inflate overloads resolve to inflateInternal with the activity_add_auto
 * id, and the bind overloads wrap a view already inflated from it. ActivityAddAutoBindingImpl
 * supplies the concrete views through the protected constructor.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gartara.jhome.R;

public abstract class ActivityAddAutoBinding extends ViewDataBinding {
    @NonNull
    public final Button btnDelAuto;
    @NonNull
    public final ImageView ivAction;
    @NonNull
    public final ImageView ivAll;
    @NonNull
    public final ImageView ivAny;
    @NonNull
    public final ImageView ivDeviceIcon;
    @NonNull
    public final LinearLayout llAutoName;
    @NonNull
    public final RelativeLayout rlAction;
    /**
     * Despite its rl prefix this field is a CardView, not a RelativeLayout, and the same holds for
     * rlAllLine and rlAnyLine.
     */
    @NonNull
    public final CardView rlActionLine;
    @NonNull
    public final RelativeLayout rlAll;
    @NonNull
    public final CardView rlAllLine;
    @NonNull
    public final RelativeLayout rlAny;
    @NonNull
    public final CardView rlAnyLine;
    @NonNull
    public final RecyclerView rvActionList;
    @NonNull
    public final RecyclerView rvAllList;
    @NonNull
    public final RecyclerView rvAnyList;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView tvAll;
    @NonNull
    public final TextView tvAutoName;

    /**
     * View parameters are sorted by field name, not by layout position. ActivityAddAutoBindingImpl
     * passes its bindings slots in this same order, so adding, removing or renaming a view means
     * changing both lists together. A swap between two ImageViews or two RecyclerViews would
     * compile and run, but it would point fields at the wrong views.
     */
    protected ActivityAddAutoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnDelAuto, ImageView ivAction, ImageView ivAll, ImageView ivAny,
            ImageView ivDeviceIcon, LinearLayout llAutoName, RelativeLayout rlAction,
            CardView rlActionLine, RelativeLayout rlAll, CardView rlAllLine, RelativeLayout rlAny,
            CardView rlAnyLine, RecyclerView rvActionList, RecyclerView rvAllList,
            RecyclerView rvAnyList, ScrollView scrollView, TextView tvAll, TextView tvAutoName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDelAuto = btnDelAuto;
        this.ivAction = ivAction;
        this.ivAll = ivAll;
        this.ivAny = ivAny;
        this.ivDeviceIcon = ivDeviceIcon;
        this.llAutoName = llAutoName;
        this.rlAction = rlAction;
        this.rlActionLine = rlActionLine;
        this.rlAll = rlAll;
        this.rlAllLine = rlAllLine;
        this.rlAny = rlAny;
        this.rlAnyLine = rlAnyLine;
        this.rvActionList = rvActionList;
        this.rvAllList = rvAllList;
        this.rvAnyList = rvAnyList;
        this.scrollView = scrollView;
        this.tvAll = tvAll;
        this.tvAutoName = tvAutoName;
    }

    @NonNull
    public static ActivityAddAutoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component so callers without one get the same result
        // as the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAddAutoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only provides layout parameters and the caller adds the
        // returned root view itself.
        return ViewDataBinding.<ActivityAddAutoBinding>inflateInternal(inflater, R.layout.activity_add_auto, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAddAutoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAddAutoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the inflated tree has no layout parameters from one until the
        // caller attaches it.
        return ViewDataBinding.<ActivityAddAutoBinding>inflateInternal(inflater, R.layout.activity_add_auto, null, false, component);
    }

    public static ActivityAddAutoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAddAutoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only if view is the root of activity_add_auto, since that layout id
        // selects the binding built.
        return (ActivityAddAutoBinding)bind(component, view, R.layout.activity_add_auto);
    }
}
