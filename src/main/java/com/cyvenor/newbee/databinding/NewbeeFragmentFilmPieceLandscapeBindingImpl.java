/*
 * Wires up the landscape film-piece layout, which has no data variables. The constructor maps a
 * 6-slot array, passes the five views to the base class, clears tags and invalidates. Because
 * nothing is bound, executeBindings only clears mDirtyFlags, and onFieldChange never asks for a
 * rebind. The single dirty bit 0x1 exists so that hasPendingBindings reports true until the first
 * pass has run.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.newbee.R;

/**
 * DataBinder of newbee_fragment_film_piece_landscape.
 */
public class NewbeeFragmentFilmPieceLandscapeBindingImpl extends NewbeeFragmentFilmPieceLandscapeBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Null because the layout has no includes.
        sIncludes = null;
        // Slots 2 to 5 are found by id, and slot 1 (clFail) by its layout tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_content, 2);
        sViewsWithIds.put(R.id.rv_tab, 3);
        sViewsWithIds.put(R.id.content_container, 4);
        sViewsWithIds.put(R.id.loading_mask, 5);
    }

    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    // long field to indicate which bindings are dirty
    public long mDirtyFlags = -1L;

    public NewbeeFragmentFilmPieceLandscapeBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // Builds the 6-entry array, with slot 0 as the root FrameLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public NewbeeFragmentFilmPieceLandscapeBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[1]
                , (androidx.viewpager2.widget.ViewPager2) bindings[4]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.FrameLayout) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        );
        // clFail and the root are the only tag-found views, so only their tags need clearing.
        this.clFail.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 marks one pending pass, which executeBindings clears without writing any
            // view.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is the whole pass, since no expressions read any data.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (count 0), so changes never trigger a rebind.
        return false;
    }

}
