/*
 * Builds the film library binding from an inflated newbee_fragment_vault tree: mapBindings fills a
 * seven-slot array, slots 1 to 6 go to the parent's six view parameters and slot 0 is kept as the
 * root. The binding takes no variables and observes no fields, so binding passes never touch the
 * views. invalidateAll and executeBindings only set and clear one dirty bit.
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
 * Binds newbee_fragment_vault: the root is found by its layout tag, the other views by id.
 */
public class NewbeeFragmentVaultBindingImpl extends NewbeeFragmentVaultBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_title_tip, 2);
        sViewsWithIds.put(R.id.iv_close, 3);
        sViewsWithIds.put(R.id.rv_card, 4);
        // Slot numbers follow the order in which the ids are listed here, from tv_title in slot 1
        // to loading_mask in slot 6.
        sViewsWithIds.put(R.id.frame_container, 5);
        sViewsWithIds.put(R.id.loading_mask, 6);
    }
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public NewbeeFragmentVaultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: six ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public NewbeeFragmentVaultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pick slots in the order of the parent constructor's parameters:
        // frame_container from slot 5 comes first and tv_title from slot 1 comes fifth.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.cyvenor.newbee.ui.view.NewBeeBoldTextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves flag 0x1 set and requests a pass, which hasPendingBindings then reports until
        // executeBindings clears the flag.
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
