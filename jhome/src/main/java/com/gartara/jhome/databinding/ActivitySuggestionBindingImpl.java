/*
 * Binds the activity_suggestion views into the fields of ActivitySuggestionBinding. mapBindings
 * fills a 16-slot array: two unnamed LinearLayouts take slots 0 and 1, and identified views take
 * the slots given by the static id table. The constructor casts each slot to its field, clears the
 * captured layouts' tags and marks the binding dirty. mDirtyFlags is the only state;
 * invalidateAll, hasPendingBindings and executeBindings share it under the instance lock.
 */
package com.gartara.jhome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gartara.jhome.R;

public class ActivitySuggestionBindingImpl extends ActivitySuggestionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 and 1 have no entry here because they hold the two LinearLayouts kept below, so
        // identified views start at 2.
        sViewsWithIds.put(R.id.scroll_view, 2);
        sViewsWithIds.put(R.id.view_problem, 3);
        sViewsWithIds.put(R.id.tv_problem_des, 4);
        sViewsWithIds.put(R.id.iv_tag1, 5);
        sViewsWithIds.put(R.id.fjEdit, 6);
        sViewsWithIds.put(R.id.rl_time, 7);
        sViewsWithIds.put(R.id.tv_begin_time, 8);
        sViewsWithIds.put(R.id.tv_time, 9);
        sViewsWithIds.put(R.id.iv_arrow_right1, 10);
        sViewsWithIds.put(R.id.rl_phone, 11);
        sViewsWithIds.put(R.id.tv_phone, 12);
        sViewsWithIds.put(R.id.et_account, 13);
        sViewsWithIds.put(R.id.checkbox, 14);
        sViewsWithIds.put(R.id.btn_submit, 15);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivitySuggestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the highest slot, 15, plus one; a view added to the table needs a matching rise in
        // this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivitySuggestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast uses the slot its id maps to, not the argument position. The first argument,
        // btnSubmit, takes slot 15, while fjEdit takes slot 6 because R.id.fjEdit maps to 6.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[15]
            , (android.widget.CheckBox) bindings[14]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[13]
            , (com.gartara.jhome.widget.FJEditTextCount) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears each layout's tag once it is captured. Both stay private because the parent class
        // declares no field for them.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Schedules the first bind pass, which only clears mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The write is locked because hasPendingBindings and executeBindings read or reset
                // the same field under this lock.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, means a bind pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every variableId without storing the value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so no observed change marks the binding dirty.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is the whole bind pass; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
