/*
 * Resolves the landscape feed player's views from an inflated tree and tracks whether a rebind is
 * pending. The view-only constructor maps the tree into five slots with mapBindings and forwards
 * the array. The array constructor casts each slot to its view type, hands them to the parent,
 * clears the root's tag, attaches itself to the root and invalidates. No variable or observed
 * field exists, so executeBindings only resets the dirty flag.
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
 * Binds newbee_fragment_feed_player_landscape: the root is found by its layout tag, the other views by id.
 */
public class NewbeeFragmentFeedPlayerLandscapeBindingImpl extends NewbeeFragmentFeedPlayerLandscapeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root; the four ids take slots 1 to 4 in layout order, which mapBindings
        // fills.
        sViewsWithIds.put(R.id.feed_viewpager, 1);
        sViewsWithIds.put(R.id.load_error_view, 2);
        sViewsWithIds.put(R.id.touch_close_view, 3);
        sViewsWithIds.put(R.id.fl_menu, 4);
    }
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public NewbeeFragmentFeedPlayerLandscapeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public NewbeeFragmentFeedPlayerLandscapeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // flMenu comes from slot 4 and touchCloseView from slot 3, crossing the layout order
        // because the parent takes its views in name order.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (com.cyvenor.newbee.ui.view.player.NBCommonLoadErrorView) bindings[2]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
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
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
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
