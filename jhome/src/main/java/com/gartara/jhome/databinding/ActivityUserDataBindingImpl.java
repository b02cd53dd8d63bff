/*
 * Finds the eight views with an id in activity_user_data in one pass and passes them up to
 * ActivityUserDataBinding, keeping the root LinearLayout for itself. The constructor chain maps
 * the tree, casts each slot, clears the tag of the view in slot 0, tags the root with this binding
 * and finally calls invalidateAll. The dirty flag set there is reported by hasPendingBindings and
 * cleared by executeBindings, which writes nothing; all three use it under the lock on this
 * binding.
 */
package com.gartara.jhome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gartara.jhome.R;

/**
 * Implementation for the activity_user_data layout: it has no variables, so nothing is ever
 * written into the views. Each view is found once by id.
 */
public class ActivityUserDataBindingImpl extends ActivityUserDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_user_set_avatar, 1);
        sViewsWithIds.put(R.id.iv_avatar_arrow, 2);
        sViewsWithIds.put(R.id.iv_user_set_avatar, 3);
        sViewsWithIds.put(R.id.rl_user_set_nick_name, 4);
        sViewsWithIds.put(R.id.iv_nick_arrow, 5);
        sViewsWithIds.put(R.id.tv_user_set_nick_name, 6);
        sViewsWithIds.put(R.id.ll_account_safe, 7);
        sViewsWithIds.put(R.id.btn_login_out, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityUserDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 plus the eight ids numbered 1 to 8 above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityUserDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, the first
        // argument, btnLoginOut, is bindings[8] because btn_login_out was given slot 8.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value would do here, because only hasPendingBindings reads the flag,
                // and it only compares it with zero.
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
