/*
 * Binds the landscape series layout, whose root is a RelativeLayout. A six-slot array is filled by
 * mapBindings from the static id table, and the three-argument constructor hands slots 2, 5, 4, 3
 * and 1 to the parent in its parameter order. With no variables or observables, mDirtyFlags only
 * tracks whether a rebind was requested. invalidateAll sets it, executeBindings resets it to 0
 * without writing to any view, and hasPendingBindings reports whether it is nonzero.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.newbee.R;

/**
 * 系列合集
 */
public class NewbeeFragmentSeriesLandscapeBindingImpl extends NewbeeFragmentSeriesLandscapeBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots: title container 1, back 2, title 3, series 4, loading mask 5. Each number is an
        // index cast in the constructor below.
        sViewsWithIds.put(R.id.title_container, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.series, 4);
        sViewsWithIds.put(R.id.loading_mask, 5);
    }

    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    /**
     * Begins fully set (-1) and becomes 0x1 after the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public NewbeeFragmentSeriesLandscapeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: root at 0 plus five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes,
                sViewsWithIds));
    }

    public NewbeeFragmentSeriesLandscapeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatButton) bindings[2],
                (android.widget.FrameLayout) bindings[5], (com.cyvenor.newbee.ui.view.SupRecyclerView) bindings[4],
                (com.cyvenor.newbee.ui.view.NewBeeBoldTextView) bindings[3], (android.widget.LinearLayout) bindings[1]);
        // The cast throws if the layout's root is no longer a RelativeLayout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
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
     * Accepts any id and stores nothing; there are no layout variables.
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
