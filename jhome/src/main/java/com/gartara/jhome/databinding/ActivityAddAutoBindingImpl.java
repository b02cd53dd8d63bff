/*
 * Builds the concrete binding for activity_add_auto. mapBindings walks the root view and fills a
 * 19-slot array: slot 0 holds the root LinearLayout and slots 1 to 18 hold the views listed in
 * sViewsWithIds. The private constructor then casts each slot into the parent's fields. The layout
 * declares no variables or observed fields, so the dirty-flag methods only record whether a pass
 * is pending, and executeBindings just clears that record.
 */
package com.gartara.jhome.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gartara.jhome.R;

public class ActivityAddAutoBindingImpl extends ActivityAddAutoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.scroll_view, 1);
        sViewsWithIds.put(R.id.ll_auto_name, 2);
        sViewsWithIds.put(R.id.ivDeviceIcon, 3);
        sViewsWithIds.put(R.id.tv_auto_name, 4);
        sViewsWithIds.put(R.id.rl_any, 5);
        sViewsWithIds.put(R.id.iv_any, 6);
        sViewsWithIds.put(R.id.rl_any_line, 7);
        sViewsWithIds.put(R.id.rv_any_list, 8);
        sViewsWithIds.put(R.id.rl_all, 9);
        sViewsWithIds.put(R.id.tv_all, 10);
        sViewsWithIds.put(R.id.iv_all, 11);
        sViewsWithIds.put(R.id.rl_all_line, 12);
        sViewsWithIds.put(R.id.rv_all_list, 13);
        sViewsWithIds.put(R.id.rl_action, 14);
        sViewsWithIds.put(R.id.iv_action, 15);
        sViewsWithIds.put(R.id.rl_action_line, 16);
        sViewsWithIds.put(R.id.rv_action_list, 17);
        sViewsWithIds.put(R.id.btn_del_auto, 18);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityAddAutoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Example: R.id.btn_del_auto maps to 18, so mapBindings puts that Button in bindings[18],
        // which the private constructor passes as btnDelAuto.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityAddAutoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's type in the layout, and each argument's position must
        // match the parent constructor's order. The leading 0 is the local field count, since
        // nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[18]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[16]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then attaches this binding to root so it can
        // later be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets flag 0 and requests a rebind, so hasPendingBindings returns true until the first
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The layout has no variables: any id is reported as set and the value is discarded.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply, so a pass only resets the flags, which makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
