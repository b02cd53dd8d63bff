/*
 * Builds the concrete binding for activity_bind. mapBindings walks the root view into a 24-slot
 * array: slot 0 holds the root ConstraintLayout and slots 1 to 23 hold the views listed in
 * sViewsWithIds. The private constructor casts each slot into the parent's fields. Because the
 * root is itself a field, clRoot is used where other layouts keep a private root reference. With
 * no variables or observed fields, the dirty flag only records a pending pass.
 */
package com.gartara.jhome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gartara.jhome.R;

public class ActivityBindBindingImpl extends ActivityBindBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_connect_phone, 1);
        sViewsWithIds.put(R.id.iv_connect_circle, 2);
        sViewsWithIds.put(R.id.tv_connecting_tip, 3);
        sViewsWithIds.put(R.id.tv_connect_success, 4);
        sViewsWithIds.put(R.id.tv_ble_auth, 5);
        sViewsWithIds.put(R.id.tv_auth_success, 6);
        sViewsWithIds.put(R.id.tv_start_bind, 7);
        sViewsWithIds.put(R.id.tv_binding, 8);
        sViewsWithIds.put(R.id.tv_bind_success, 9);
        sViewsWithIds.put(R.id.tv_bind_failed_reason, 10);
        sViewsWithIds.put(R.id.iv_indicator1, 11);
        sViewsWithIds.put(R.id.tv_no_device_reason, 12);
        sViewsWithIds.put(R.id.iv_indicator2, 13);
        sViewsWithIds.put(R.id.iv_indicator3, 14);
        sViewsWithIds.put(R.id.tv_auth_failed_reason, 15);
        sViewsWithIds.put(R.id.iv_indicator4, 16);
        sViewsWithIds.put(R.id.iv_indicator5, 17);
        sViewsWithIds.put(R.id.iv_indicator6, 18);
        sViewsWithIds.put(R.id.iv_work1, 19);
        sViewsWithIds.put(R.id.iv_work2, 20);
        sViewsWithIds.put(R.id.iv_work3, 21);
        sViewsWithIds.put(R.id.iv_work4, 22);
        sViewsWithIds.put(R.id.iv_work5, 23);
    }

    public ActivityBindBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Example: R.id.iv_connect_phone maps to 1, so that ImageView lands in bindings[1] and is
        // passed as ivConnectPhone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityBindBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument positions follow the parent constructor's name order, so slot numbers here jump
        // around, for example 15, 6, 10 for the first three text views.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            );
        // Clears clRoot's plain tag before setRootTag attaches this binding to root for later
        // lookup from the view.
        this.clRoot.setTag(null);
        setRootTag(root);
        // Sets flag 0 and requests a rebind, so a pass stays pending until executeBindings clears
        // it.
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
        // No variables exist here: any id is reported as set and the value is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions to apply; clearing the flags ends the pending state seen by
            // hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
