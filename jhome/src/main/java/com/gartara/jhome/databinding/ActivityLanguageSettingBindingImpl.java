/*
 * Creates the activity_language_setting binding: mapBindings fills a nine-slot array with the root
 * and eight id'd views, then the private constructor casts them into the parent's fields and keeps
 * the root LinearLayout private. Rebinding is a dirty flag that invalidateAll sets,
 * hasPendingBindings reads and executeBindings clears; nothing is written to any view.
 */
package com.gartara.jhome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gartara.jhome.R;

/**
 * Implementation for the activity_language_setting layout: it has no variables, so nothing is ever
 * written into the views. Each view is found once by id.
 */
public class ActivityLanguageSettingBindingImpl extends ActivityLanguageSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each ll_ id takes an odd slot and its img_ id the next even one, e.g. ll_follow_system 1
        // and img_follow_system 2; slot 0 is the root.
        sViewsWithIds.put(R.id.ll_follow_system, 1);
        sViewsWithIds.put(R.id.img_follow_system, 2);
        sViewsWithIds.put(R.id.ll_simplified_chinese, 3);
        sViewsWithIds.put(R.id.img_simplified_chinese, 4);
        sViewsWithIds.put(R.id.ll_tw_chinese, 5);
        sViewsWithIds.put(R.id.img_tw_chinese, 6);
        sViewsWithIds.put(R.id.ll_english, 7);
        sViewsWithIds.put(R.id.img_english, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLanguageSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root plus eight ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityLanguageSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent's parameters: imgEnglish gets bindings[8] and llEnglish
        // bindings[7], because R.id.img_english was put at 8 and R.id.ll_english at 7.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            );
        // The root and the four ll_ views are all LinearLayout, so a wrong slot among 0, 1, 3, 5
        // and 7 would pass these casts.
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
        // Returns true for any id and value and keeps nothing.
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
