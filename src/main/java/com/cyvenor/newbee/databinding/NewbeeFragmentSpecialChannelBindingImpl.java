/*
 * Binds the portrait channel layout, whose root is a FrameLayout. mapBindings fills a three-slot
 * array using the static id table, with the film list at slot 1 and the loading view at slot 2.
 * The constructor passes slot 2 before slot 1, because the parent takes the loading mask first.
 * Nothing is observed and no variables exist, so the dirty flag only marks a requested rebind,
 * cleared by executeBindings without touching a view.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.newbee.R;

/**
 * 频道
 */
public class NewbeeFragmentSpecialChannelBindingImpl extends NewbeeFragmentSpecialChannelBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The film list is slot 1 and the loading mask slot 2. These indices are the ones cast in
        // the three-argument constructor.
        sViewsWithIds.put(R.id.rv_film, 1);
        sViewsWithIds.put(R.id.loading_mask, 2);
    }

    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    /**
     * All bits set until the constructor's invalidateAll sets it to 0x1.
     */
    public long mDirtyFlags = -1L;

    public NewbeeFragmentSpecialChannelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root plus two ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes,
                sViewsWithIds));
    }

    public NewbeeFragmentSpecialChannelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed before slot 1 to match the parent's parameter order; swapping them
        // would fail the casts.
        super(bindingComponent, root, 0, (com.cyvenor.newbee.ui.view.NewBeeLoadingView) bindings[2],
                (androidx.recyclerview.widget.RecyclerView) bindings[1]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's plain tag after mapping; setRootTag then records this binding on the
        // root.
        this.mboundView0.setTag(null);

        setRootTag(root);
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

    /**
     * Returns true for any variable id, though no variable is kept.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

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
