/*
 * Binds the portrait series layout, whose root is a ConstraintLayout. mapBindings fills a
 * five-slot array from the static id table, and the three-argument constructor reorders those
 * slots into the parent's parameter order. The binding has no variables or observed fields;
 * mDirtyFlags only marks a requested rebind. invalidateAll sets the flag, executeBindings clears
 * it without updating a view, and hasPendingBindings reads it under the same lock.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.newbee.R;

/**
 * 系列合集
 */
public class NewbeeFragmentSeriesBindingImpl extends NewbeeFragmentSeriesBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots run title 1, back 2, series 3, loading mask 4. The constructor passes them as 2,
        // 4, 3, 1, so a changed slot number must be changed in the matching cast as well.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.series, 3);
        sViewsWithIds.put(R.id.loading_mask, 4);
    }

    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public NewbeeFragmentSeriesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes,
                sViewsWithIds));
    }

    public NewbeeFragmentSeriesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatButton) bindings[2],
                (android.widget.FrameLayout) bindings[4], (com.cyvenor.newbee.ui.view.SupRecyclerView) bindings[3],
                (com.cyvenor.newbee.ui.view.NewBeeBoldTextView) bindings[1]);
        // Slot 0 is the root; the cast throws ClassCastException if the layout's root stops being
        // a ConstraintLayout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Done last, after every field is set, so the scheduled rebind sees a complete binding.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Locks on this, as invalidateAll and executeBindings do, so a flag written on another thread
     * is seen here.
     */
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
