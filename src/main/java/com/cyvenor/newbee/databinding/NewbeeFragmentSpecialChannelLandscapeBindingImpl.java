/*
 * Binds the landscape channel layout, whose root is a ConstraintLayout. A three-slot array is
 * filled by mapBindings from the static id table, and the constructor passes slot 2 (loading view)
 * and then slot 1 (film list) to the parent. Because nothing is bound, mDirtyFlags only marks
 * whether a rebind is pending: invalidateAll sets it and executeBindings clears it without
 * updating any view.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.newbee.R;

/**
 * 频道
 */
public class NewbeeFragmentSpecialChannelLandscapeBindingImpl extends NewbeeFragmentSpecialChannelLandscapeBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Film list at slot 1 and loading mask at slot 2; slot 0 holds the root.
        sViewsWithIds.put(R.id.rv_film, 1);
        sViewsWithIds.put(R.id.loading_mask, 2);
    }

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Begins at -1 with all bits set; invalidateAll lowers it to 0x1.
     */
    public long mDirtyFlags = -1L;

    public NewbeeFragmentSpecialChannelLandscapeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array length 3: the root plus two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes,
                sViewsWithIds));
    }

    public NewbeeFragmentSpecialChannelLandscapeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.cyvenor.newbee.ui.view.NewBeeLoadingView) bindings[2],
                (androidx.recyclerview.widget.RecyclerView) bindings[1]);
        // The cast throws ClassCastException if the root view type in the layout changes.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Requests the first rebind only after all fields are assigned.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Returns false for every change: the local field count given to the parent is 0, so no
     * observable field is registered.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
