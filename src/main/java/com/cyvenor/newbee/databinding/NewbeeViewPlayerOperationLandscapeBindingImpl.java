/*
 * Builds the landscape operation binding from an inflated root. Five ids are given the slots 1 to
 * 5, and mapBindings fills a six-entry array with the root LinearLayout at slot 0. The second
 * constructor casts each slot to its view type and hands it to the parent. The constructor ends
 * with invalidateAll, so the first pass through the dirty-flag cycle is queued at once;
 * executeBindings then only resets the flag.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class NewbeeViewPlayerOperationLandscapeBindingImpl extends NewbeeViewPlayerOperationLandscapeBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cyvenor.newbee.R.id.mark_container, 1);
        sViewsWithIds.put(com.cyvenor.newbee.R.id.mark, 2);
        sViewsWithIds.put(com.cyvenor.newbee.R.id.lottie_mark, 3);
        sViewsWithIds.put(com.cyvenor.newbee.R.id.mark_text, 4);
        sViewsWithIds.put(com.cyvenor.newbee.R.id.share, 5);
    }
    
    public final android.widget.LinearLayout mboundView0;

    public NewbeeViewPlayerOperationLandscapeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public NewbeeViewPlayerOperationLandscapeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: lottie_mark is mapped to slot 3, so bindings[3] is cast and passed as the first
        // view argument.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.CheckBox) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.cyvenor.newbee.ui.view.NewBeeBoldTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            );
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
        // Reads the flag under the same lock that invalidateAll and executeBindings use to write
        // it, so it sees a consistent value.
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
