/*
 * Connects the views of the activity_customize_time layout to this binding. The constructor runs
 * mapBindings once, which returns an eight-slot array. The root LinearLayout sits at 0 and the
 * CheckBoxes cb_monday to cb_sunday at slots 1 to 7. Those slots go to the superclass in its
 * alphabetical parameter order. There are no variables or observed fields, so invalidateAll,
 * requestRebind and executeBindings only set and clear mDirtyFlags.
 */
package com.gartara.jhome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gartara.jhome.R;

/**
 * Implementation for the activity_customize_time layout: it has no variables, so nothing is ever
 * written into the views. Each view is found once by id.
 */
public class ActivityCustomizeTimeBindingImpl extends ActivityCustomizeTimeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The seven ids take slots 1 to 7 in the order listed, cb_monday first and cb_sunday last.
        sViewsWithIds.put(R.id.cb_monday, 1);
        sViewsWithIds.put(R.id.cb_tuesday, 2);
        sViewsWithIds.put(R.id.cb_wednesday, 3);
        sViewsWithIds.put(R.id.cb_thursday, 4);
        sViewsWithIds.put(R.id.cb_friday, 5);
        sViewsWithIds.put(R.id.cb_saturday, 6);
        sViewsWithIds.put(R.id.cb_sunday, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCustomizeTimeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the root slot plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityCustomizeTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Because all seven are CheckBoxes, only these indexes keep each field right: cbFriday,
        // first in the superclass, reads slot 5 where cb_friday was put, and cbMonday reads slot
        // 1.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.CheckBox) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            return variableSet;
    }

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
