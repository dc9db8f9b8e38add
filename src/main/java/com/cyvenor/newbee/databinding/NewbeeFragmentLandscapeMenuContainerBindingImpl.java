/*
 * Resolves the landscape menu's views and carries one variable, the menu view model. setVariable
 * routes the vm id to setVm, which stores the model, raises bit 0, notifies listeners of BR.vm and
 * requests a rebind. invalidateAll raises bit 1 instead. executeBindings reads nothing and just
 * clears every bit.
 */
package com.cyvenor.newbee.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvenor.newbee.BR;
import com.cyvenor.newbee.R;

/**
 * Binds newbee_fragment_landscape_menu_container: the root is found by its layout tag, the other views by id.
 */
public class NewbeeFragmentLandscapeMenuContainerBindingImpl extends NewbeeFragmentLandscapeMenuContainerBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_host_landscape_container, 1);
        sViewsWithIds.put(R.id.tab_host, 2);
    }
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public NewbeeFragmentLandscapeMenuContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public NewbeeFragmentLandscapeMenuContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Tab host from slot 2, container from slot 1, matching the parent's parameter order
        // rather than the layout's.
        super(bindingComponent, root, 0
            , (com.cyvenor.newbee.ui.view.NBFragmentTabHost) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 marks a full invalidation, kept apart from bit 0, which setVm sets.
                mDirtyFlags = 0x2L;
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
        // Only the vm id is accepted; a value of another type for that id throws
        // ClassCastException, and any other id returns false.
        if (BR.vm == variableId) {
            setVm((com.cyvenor.newbee.vm.NBLandscapeMenuVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.cyvenor.newbee.vm.NBLandscapeMenuVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // ORs in bit 0 so a pending full invalidation survives; after invalidateAll then setVm
            // the flags are 0x3 until executeBindings clears them.
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers that vm changed before the rebind is queued.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The layout has no binding expressions: the variable only reaches the code that reads it.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
