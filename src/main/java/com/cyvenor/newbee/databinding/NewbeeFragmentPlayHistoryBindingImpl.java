/*
 * Binds the portrait play-history layout, whose root is a ConstraintLayout. A static table maps
 * three view ids to slots in the array that the library's mapBindings fills from the inflated
 * root. The three-argument constructor casts those slots and hands them to the parent's fields.
 * The layout has no variables or observed fields, so mDirtyFlags only records that a rebind was
 * requested: invalidateAll sets it, executeBindings clears it and changes no view, and
 * hasPendingBindings reads it under the same lock.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.newbee.R;

/**
 * 播放历史
 */
public class NewbeeFragmentPlayHistoryBindingImpl extends NewbeeFragmentPlayHistoryBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot numbers must match the casts in the three-argument constructor: slot 1 is the title
        // text, 2 the history list and 3 the FrameLayout loading mask; slot 0 is the root.
        sViewsWithIds.put(R.id.tv_title_tip, 1);
        sViewsWithIds.put(R.id.play_history_listview, 2);
        sViewsWithIds.put(R.id.loading_mask, 3);
    }

    /**
     * Starts with all 64 bits set, so the binding reports pending work from construction on;
     * invalidateAll then narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public NewbeeFragmentPlayHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the array length: the root at slot 0 plus the three ids above. Adding an id
        // without raising it would put that id's slot past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes,
                sViewsWithIds));
    }

    public NewbeeFragmentPlayHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[3],
                (com.cyvenor.newbee.ui.view.PlayHistoryRecyclerView) bindings[2], (androidx.appcompat.widget.AppCompatTextView) bindings[1]);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
     * Returns true for any id even though nothing is stored, because this layout declares no
     * variables.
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
