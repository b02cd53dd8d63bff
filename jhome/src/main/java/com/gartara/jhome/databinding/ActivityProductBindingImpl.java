/*
 * Collects the twelve views of activity_product in one walk of the inflated tree and keeps a
 * one-bit dirty state; the layout has no variables, so each pass just clears that bit. mapBindings
 * fills thirteen slots, 0 for the root LinearLayout and 1 to 12 in the id table's layout order,
 * and the constructor reorders them into the base class's field order before tagging the root and
 * invalidating.
 */
package com.gartara.jhome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gartara.jhome.R;

/**
 * Implementation for the activity_product layout: it has no variables, so nothing is ever written
 * into the views. Each view is found once by id.
 */
public class ActivityProductBindingImpl extends ActivityProductBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No include tags in this layout.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The TopScrollLayout takes slot 1, right after the root.
        sViewsWithIds.put(R.id.recycler_list_container_layout, 1);
        sViewsWithIds.put(R.id.llTop, 2);
        sViewsWithIds.put(R.id.ll_ble_on, 3);
        sViewsWithIds.put(R.id.avi_view, 4);
        sViewsWithIds.put(R.id.ble_list, 5);
        sViewsWithIds.put(R.id.rl_ble2, 6);
        sViewsWithIds.put(R.id.tv_search_tip, 7);
        sViewsWithIds.put(R.id.rl_ble_off, 8);
        sViewsWithIds.put(R.id.tv_ble_set, 9);
        sViewsWithIds.put(R.id.ll_rv, 10);
        sViewsWithIds.put(R.id.category_recycler, 11);
        sViewsWithIds.put(R.id.product_recycler, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root plus twelve ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot to field, e.g. categoryRecycler comes from slot 11 and productRecycler from slot
        // 12, while the TopScrollLayout in slot 1 is the eighth argument.
        super(bindingComponent, root, 0
            , (com.wang.avi.AVLoadingIndicatorView) bindings[4]
            , (android.widget.ListView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.gartara.jhome.widget.TopScrollLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the marker tag now that the root is mapped.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit so the first pass is requested.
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
            // True from construction until the first pass clears the bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Field count 0 means no observable is tracked, so there is never a change to report.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
