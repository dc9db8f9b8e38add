/*
 * Concrete binding for the landscape start layer of the player. The constructor maps three slots
 * and passes the brand view (slot 2), the root FrameLayout (slot 0) and the menu touch area (slot
 * 1) to the base class, which keeps the root as its container field. Each later call only sets,
 * reports or clears one dirty bit.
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
 * Binds the landscape player start layer. It has no variables, so a bind pass only clears the dirty flags.
 */
public class NewbeeViewPlayerLayerStartLandscapeBindingImpl extends NewbeeViewPlayerLayerStartLandscapeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.menu_touch_area, 1);
        // Slot 1 is the menu touch area and slot 2 the brand view; slot 0 is the root, found by
        // its layout tag.
        sViewsWithIds.put(R.id.brandView, 2);
    }

    public NewbeeViewPlayerLayerStartLandscapeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root and the two views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public NewbeeViewPlayerLayerStartLandscapeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.cyvenor.newbee.ui.view.player.NBVideoBrandView) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            );
        // The root has no separate field here; it is reached through the base class's container
        // field, so its layout tag is cleared through that field.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one flag exists, with no variable behind it; setting it makes
                // hasPendingBindings true until executeBindings runs.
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
