/*
 * Builds the activity_device_bind binding in two steps: the public constructor has mapBindings
 * walk the view tree once and gather the root and each listed id into an array, then the private
 * constructor casts every slot into the parent's fields. Updates reduce to one dirty flag, set by
 * invalidateAll, read by hasPendingBindings and cleared by executeBindings, and no view is ever
 * written. setVariable and onFieldChange store and watch nothing.
 */
package com.gartara.jhome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gartara.jhome.R;

/**
 * Implementation for the activity_device_bind layout: it has no variables, so nothing is ever
 * written into the views. Each view is found once by id.
 */
public class ActivityDeviceBindBindingImpl extends ActivityDeviceBindBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table for mapBindings; slot 0 is reserved for the root, so the 22 ids take slots
     * 1 to 22.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_connect_circle, 1);
        sViewsWithIds.put(R.id.iv_connect_phone, 2);
        sViewsWithIds.put(R.id.tv_connecting_tip, 3);
        sViewsWithIds.put(R.id.iv_indicator1, 4);
        sViewsWithIds.put(R.id.tv_start_provision, 5);
        sViewsWithIds.put(R.id.iv_work1, 6);
        sViewsWithIds.put(R.id.iv_indicator2, 7);
        sViewsWithIds.put(R.id.tv_provisioning, 8);
        sViewsWithIds.put(R.id.iv_indicator3, 9);
        sViewsWithIds.put(R.id.tv_provision_success, 10);
        sViewsWithIds.put(R.id.iv_work2, 11);
        sViewsWithIds.put(R.id.tv_reason1, 12);
        sViewsWithIds.put(R.id.iv_indicator4, 13);
        sViewsWithIds.put(R.id.tv_start_bind, 14);
        sViewsWithIds.put(R.id.iv_work3, 15);
        sViewsWithIds.put(R.id.iv_indicator5, 16);
        sViewsWithIds.put(R.id.tv_binding, 17);
        sViewsWithIds.put(R.id.iv_work4, 18);
        sViewsWithIds.put(R.id.iv_indicator6, 19);
        sViewsWithIds.put(R.id.tv_bind_success, 20);
        sViewsWithIds.put(R.id.iv_work5, 21);
        sViewsWithIds.put(R.id.tv_reason2, 22);
    }
    // views

    public ActivityDeviceBindBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the array size, the root plus 22 ids, so it must stay one above the highest slot
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceBindBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields. Indices follow the parent's alphabetical parameters,
        // not slot order: ivIndicator1 gets bindings[4] and ivIndicator2 bindings[7], because
        // R.id.iv_indicator1 was put at 4 and R.id.iv_indicator2 at 7.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            );
        // Here clRoot is the root; its tag is reset to null after mapping.
        this.clRoot.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Called last, after every field is set; it replaces the all-ones initial mDirtyFlags with
        // 1 and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Runs outside the lock and schedules a pending rebind instead of writing views here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, so both the all-ones start value and 1 report pending
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Answers true for every id and value yet stores neither; there is no variable for it to
        // hold.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole update; hasPendingBindings then returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
