/*
 * Data binding for the OTA screen layout. It fetches the layout's twenty views in one pass, hands
 * nineteen of them to the base constructor and keeps the root itself. The layout declares no
 * variables or observable fields, so the only state is a dirty-flag word: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it.
 */
package com.lormerel.h5.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lormerel.h5.R;

public class ActivityOtaBindingImpl extends ActivityOtaBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, which is
        // fetched without an id entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlProgress, 1);
        sViewsWithIds.put(R.id.circle_view, 2);
        sViewsWithIds.put(R.id.llContext, 3);
        sViewsWithIds.put(R.id.ivIcon, 4);
        sViewsWithIds.put(R.id.tv_progress, 5);
        sViewsWithIds.put(R.id.tv_progress1, 6);
        sViewsWithIds.put(R.id.tv_progress2, 7);
        sViewsWithIds.put(R.id.rl_tip_title, 8);
        sViewsWithIds.put(R.id.tv_tip_title, 9);
        sViewsWithIds.put(R.id.tvTip1, 10);
        sViewsWithIds.put(R.id.ll_update_detail, 11);
        sViewsWithIds.put(R.id.tv_new_title, 12);
        sViewsWithIds.put(R.id.view_red_point, 13);
        sViewsWithIds.put(R.id.tvNewVersion, 14);
        sViewsWithIds.put(R.id.tvNewDesc, 15);
        sViewsWithIds.put(R.id.llCurrent, 16);
        sViewsWithIds.put(R.id.tvCurrent, 17);
        sViewsWithIds.put(R.id.tvCurrentVersion, 18);
        sViewsWithIds.put(R.id.btn_Start_ota, 19);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityOtaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the array size: the root in slot 0 plus the nineteen id-mapped views in slots 1 to
        // 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityOtaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the base constructor's parameter order. For example, slot 19 holds
        // btn_Start_ota and becomes btnStartOta, while slot 2 becomes circleView. A mismatch would
        // assign views to the wrong fields or fail the cast.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[19]
            , (com.lormerel.h5.widget.CircleBarView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[13]
            );
        // The root RelativeLayout comes from slot 0. Clearing its tag drops the layout marker, and
        // setRootTag then attaches this binding to the root.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One dirty bit is enough because there is nothing else to track. requestRebind
                // schedules executeBindings, which resets the bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true from construction until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so the id and value are ignored and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate; clearing the flags is the whole binding pass.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set, and the constructor's invalidateAll lowers it to 1 before the
     * first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
