/*
 * Builds the label page binding from an inflated newbee_fragment_vault_label tree. mapBindings
 * fills an eleven-slot array, the parent receives slots 1 to 10 in its own parameter order, and
 * slot 0 is kept as the FrameLayout root. The binding has no variables and watches no fields, so
 * its passes only clear the single dirty bit that invalidateAll sets.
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
 * Binds newbee_fragment_vault_label: the root is found by its layout tag, the other views by id.
 */
public class NewbeeFragmentVaultLabelBindingImpl extends NewbeeFragmentVaultLabelBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scl_container, 1);
        sViewsWithIds.put(R.id.iv_cover, 2);
        sViewsWithIds.put(R.id.iv_cover_blur_layer, 3);
        sViewsWithIds.put(R.id.iv_frame, 4);
        sViewsWithIds.put(R.id.view_bottom_shape, 5);
        sViewsWithIds.put(R.id.rv_card, 6);
        sViewsWithIds.put(R.id.tv_top_title, 7);
        sViewsWithIds.put(R.id.iv_play, 8);
        sViewsWithIds.put(R.id.iv_close, 9);
        // Slots follow the listing order, from scl_container in slot 1 up to iv_anim in slot 10.
        sViewsWithIds.put(R.id.iv_anim, 10);
    }
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public NewbeeFragmentVaultLabelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: ten ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public NewbeeFragmentVaultLabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts run in the parent's parameter order, not slot order: iv_anim from slot 10 is
        // first, scl_container from slot 1 is eighth, and view_bottom_shape from slot 5 is last.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.cyvenor.newbee.ui.view.SupCloseLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves 0x1 in mDirtyFlags and schedules a pass, so hasPendingBindings stays true until
        // executeBindings runs.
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
        boolean variableSet = false;
        return variableSet;
    }

    /**
     * Returns false, as no observable fields are registered: the constructor passed a local field
     * count of 0.
     */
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
