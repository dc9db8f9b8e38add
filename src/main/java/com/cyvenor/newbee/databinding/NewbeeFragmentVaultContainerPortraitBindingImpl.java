/*
 * Builds the portrait film library binding from an inflated
 * newbee_fragment_vault_container_portrait tree. The two-argument constructor has mapBindings fill
 * a twelve-slot array, passes slots 1 to 11 to the parent in its parameter order and keeps slot 0,
 * the ConstraintLayout root. With no variables and no observed fields, the dirty flag is the only
 * state: invalidateAll sets it and requests a pass, and executeBindings clears it without setting
 * any view.
 */
package com.cyvenor.newbee.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvenor.newbee.R;

/**
 * Binds newbee_fragment_vault_container_portrait: the root is found by its layout tag, the other views by id.
 */
public class NewbeeFragmentVaultContainerPortraitBindingImpl extends NewbeeFragmentVaultContainerPortraitBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.blur_background_container, 1);
        sViewsWithIds.put(R.id.blur_background, 2);
        sViewsWithIds.put(R.id.gradient_shadow, 3);
        sViewsWithIds.put(R.id.ll_content, 4);
        sViewsWithIds.put(R.id.rv_tab, 5);
        sViewsWithIds.put(R.id.vp_container, 6);
        sViewsWithIds.put(R.id.cl_fail, 7);
        sViewsWithIds.put(R.id.loading_mask, 8);
        sViewsWithIds.put(R.id.iv_search, 9);
        sViewsWithIds.put(R.id.me_entrance, 10);
        // Slots 1 to 11 follow the listing order here; slot 0 is reserved for the root, so the
        // array needs twelve entries.
        sViewsWithIds.put(R.id.search_container, 11);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public NewbeeFragmentVaultContainerPortraitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: eleven ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public NewbeeFragmentVaultContainerPortraitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts pick slots in the parent's parameter order, so blur_background from slot 2 comes
        // before blur_background_container from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[7]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.FrameLayout) bindings[11]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            );
        // The root is cast to ConstraintLayout, so the layout's root view must be one.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones start value of mDirtyFlags with 0x1 and asks for the first pass.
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

    /**
     * Returns false for every id, because the binding has no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
