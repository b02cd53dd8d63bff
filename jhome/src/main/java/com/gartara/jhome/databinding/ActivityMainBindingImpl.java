/*
 * Maps the activity_main views in one walk of the inflated tree and keeps a single dirty bit,
 * forwarding every invalidate, pending check, lifecycle owner and rebind pass to the included
 * bottom binding so both stay in step. A pass only clears the bit and then runs the bottom
 * binding, since the layout has no variables.
 */
package com.gartara.jhome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.gartara.jhome.R;

/**
 * Implementation for the activity_main layout: it has no variables, so nothing is ever written
 * into the views. Each view is found once by id; the included layout (bottom) binds through its
 * own binding.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Under the root (slot 0) the include tagged activity_bottom fills slot 1 from the
        // activity_bottom layout, which is why slot 1 is later cast to ActivityBottomBinding.
        sIncludes.setIncludes(0,
            new String[] {"activity_bottom"},
            new int[] {1},
            new int[] {com.gartara.jhome.R.layout.activity_bottom});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_container, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the include and fl_container, which takes slot 2 from the id
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.gartara.jhome.databinding.ActivityBottomBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this the container of the bottom binding, so its rebinds run through this one.
        setContainedBinding(this.bottom);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // After this, mDirtyFlags is 1 and hasPendingBindings stays true until
                // executeBindings resets it to 0.
                mDirtyFlags = 0x1L;
        }
        bottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the bottom binding observes with the same lifecycle owner.
        bottom.setLifecycleOwner(lifecycleOwner);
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
        // Runs the bottom binding's pending work within this pass, after this binding's own bit is
        // cleared.
        executeBindingsOn(bottom);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
