/*
 * Binds the settings fragment's layout to typed view fields and holds no data variables. The
 * static table gives each id'd view a slot from 5 to 29 in a 30-element array, which mapBindings
 * fills from the inflated root. The private constructor casts those slots into the base class
 * fields and keeps slots 2-4 as private LinearLayouts. Because there are no variables or
 * observable fields, a binding pass only clears the dirty flag.
 */
package com.gartara.jhome.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gartara.jhome.R;

public class FragmentSettingBindingImpl extends FragmentSettingBinding  {

    /**
     * Null because the layout has no included layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its array slot. Slots 0-4 are left for views that
        // mapBindings finds by their binding tags, which the constructor later clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_background, 5);
        sViewsWithIds.put(R.id.cl_root, 6);
        sViewsWithIds.put(R.id.civ_avatar, 7);
        sViewsWithIds.put(R.id.tv_nick_name, 8);
        sViewsWithIds.put(R.id.tv_user_data, 9);
        sViewsWithIds.put(R.id.view_problem, 10);
        sViewsWithIds.put(R.id.ll_common_problem, 11);
        sViewsWithIds.put(R.id.ll_more_service, 12);
        sViewsWithIds.put(R.id.ll_voice_skills, 13);
        sViewsWithIds.put(R.id.ll_problem, 14);
        sViewsWithIds.put(R.id.rl_language_setting, 15);
        sViewsWithIds.put(R.id.iv_language, 16);
        sViewsWithIds.put(R.id.tv_language, 17);
        sViewsWithIds.put(R.id.iv_arrow_right1, 18);
        sViewsWithIds.put(R.id.rl_area, 19);
        sViewsWithIds.put(R.id.iv_area, 20);
        sViewsWithIds.put(R.id.tv_area, 21);
        sViewsWithIds.put(R.id.iv_arrow_right2, 22);
        sViewsWithIds.put(R.id.ll_about_us, 23);
        sViewsWithIds.put(R.id.view_third, 24);
        sViewsWithIds.put(R.id.switch_fast_prov, 25);
        sViewsWithIds.put(R.id.test_h5, 26);
        sViewsWithIds.put(R.id.test_linear, 27);
        sViewsWithIds.put(R.id.test_ip, 28);
        sViewsWithIds.put(R.id.switch_test, 29);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;

    public FragmentSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the array size, one slot for each index 0-29. It must grow if a view is given a
        // higher index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields. The casts must follow the base
        // constructor's parameter order exactly, or views land in the wrong fields or fail to
        // cast.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[13]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.Switch) bindings[25]
            , (androidx.appcompat.widget.SwitchCompat) bindings[29]
            , (androidx.cardview.widget.CardView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[24]
            );
        // Clears the binding tags that mapBindings used to find slots 0-4, which leaves getTag
        // free on those views.
        this.llRoot.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.refreshLayout.setTag(null);
        // Stores this binding on the root view so the library can return it later from that view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, which then only resets the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because no variables exist to track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings use when they write the
        // flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so any id is reported as set and the value is ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, a change notification never causes a rebind.
        return false;
    }
    @Override
    protected void executeBindings() {
        // Nothing to bind; clearing the flags is what makes hasPendingBindings return false
        // afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
