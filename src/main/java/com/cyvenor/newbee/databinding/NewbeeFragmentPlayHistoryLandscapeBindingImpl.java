/*
 * Binds the landscape play-history layout, whose root is a LinearLayout. Unlike the portrait
 * binding, the loading slot is cast to NewBeeLoadingView. mapBindings fills a four-slot array
 * using the static id table, and the constructor passes slots 3, 2 and 1 to the parent in that
 * order. No variables or observables exist, so the dirty flag only tracks a requested rebind:
 * invalidateAll sets it and executeBindings clears it without touching a view.
 */
package com.cyvenor.newbee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.newbee.R;

/**
 * 播放历史
 */
public class NewbeeFragmentPlayHistoryLandscapeBindingImpl extends NewbeeFragmentPlayHistoryLandscapeBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot 1 is the title, 2 the list and 3 the loading view. These numbers are the indices
        // cast in the three-argument constructor, so they must change together.
        sViewsWithIds.put(R.id.tv_title_tip, 1);
        sViewsWithIds.put(R.id.play_history_listview, 2);
        sViewsWithIds.put(R.id.loading_mask, 3);
    }

    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    /**
     * All bits are set at first; the constructor's invalidateAll lowers it to 0x1 and
     * executeBindings to 0.
     */
    public long mDirtyFlags = -1L;

    public NewbeeFragmentPlayHistoryLandscapeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length is 4: root plus three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes,
                sViewsWithIds));
    }

    public NewbeeFragmentPlayHistoryLandscapeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: nothing is observed, which is why onFieldChange returns
        // false for every call.
        super(bindingComponent, root, 0, (com.cyvenor.newbee.ui.view.NewBeeLoadingView) bindings[3],
                (com.cyvenor.newbee.ui.view.PlayHistoryRecyclerView) bindings[2], (androidx.appcompat.widget.AppCompatTextView) bindings[1]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag once mapping is done; setRootTag then attaches this binding
        // to the root.
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Marks the binding dirty and requests a first rebind pass, which ends in executeBindings.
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
