/*
 * Builds the landscape control layer binding from an inflated root. A static map gives seven view
 * ids the fixed slots 1 to 7, and mapBindings fills an eight-entry array whose slot 0 holds the
 * root ConstraintLayout. The second constructor casts each slot into the parent's fields. A single
 * dirty flag drives the ViewDataBinding rebind cycle, and executeBindings only clears that flag.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class NewbeeViewPlayerLayerControlLandscapeBindingImpl extends NewbeeViewPlayerLayerControlLandscapeBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is not in the map because the
     * constructor reads the root view from it.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cyvenor.newbee.R.id.play_pause, 1);
        sViewsWithIds.put(com.cyvenor.newbee.R.id.btn_front, 2);
        sViewsWithIds.put(com.cyvenor.newbee.R.id.btn_next, 3);
        sViewsWithIds.put(com.cyvenor.newbee.R.id.info_container, 4);
        sViewsWithIds.put(com.cyvenor.newbee.R.id.player_controller, 5);
        sViewsWithIds.put(com.cyvenor.newbee.R.id.brandView, 6);
        sViewsWithIds.put(com.cyvenor.newbee.R.id.optView, 7);
    }
    
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public NewbeeViewPlayerLayerControlLandscapeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 is the array size: slot 0 plus the seven mapped ids, so a new id added to
        // the map needs this number raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public NewbeeViewPlayerLayerControlLandscapeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: brandView is mapped to slot 6, so bindings[6] is cast and passed as the first
        // view argument.
        super(bindingComponent, root, 0
            , (com.cyvenor.newbee.ui.view.player.NBVideoBrandLView) bindings[6]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.cyvenor.newbee.ui.view.player.NBOptViewLandscape) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (com.cyvenor.newbee.ui.view.player.NBControlBarLandscape) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a rebind as pending, and 0x1 is the only bit this class
                // sets.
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
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
