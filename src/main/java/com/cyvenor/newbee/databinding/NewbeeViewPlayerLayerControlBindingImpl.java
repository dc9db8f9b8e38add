/*
 * Builds the portrait control layer binding: mapBindings fills a 7-slot array from the id table,
 * the second constructor casts slots into the parent's six view fields and keeps slot 0 as the
 * root ConstraintLayout, then tags the root and marks the binding dirty. No variables or
 * observable fields are bound, so the rebind methods only manage one dirty bit under the instance
 * lock, and executeBindings clears it without changing any view.
 */
package com.cyvenor.newbee.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvenor.newbee.R;

public class NewbeeViewPlayerLayerControlBindingImpl extends NewbeeViewPlayerLayerControlBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root ConstraintLayout, so the six ids take slots 1 to 6; for example
        // album_detail maps to 5 and becomes the albumDetail field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.play_pause, 1);
        sViewsWithIds.put(R.id.player_controller, 2);
        sViewsWithIds.put(R.id.optView, 3);
        sViewsWithIds.put(R.id.choose_episodes, 4);
        sViewsWithIds.put(R.id.album_detail, 5);
        sViewsWithIds.put(R.id.control_panel_sub_title, 6);
    }
    /**
     * Nonzero means pending; invalidateAll in the constructor sets it to 0x1.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public NewbeeViewPlayerLayerControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is six ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public NewbeeViewPlayerLayerControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Count 0 means no observed fields; casts follow parameter order, so slot 5 (album_detail)
        // is first and slot 2 (player_controller) last.
        super(bindingComponent, root, 0
            , (com.cyvenor.newbee.ui.view.AlbumDetailView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.cyvenor.newbee.ui.view.NewBeeBoldTextView) bindings[6]
            , (com.cyvenor.newbee.ui.view.player.NBOptViewPortrait) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (com.cyvenor.newbee.ui.view.player.NBControlBarPortrait) bindings[2]
            );
        // The root view is kept only in this subclass because the parent declares no field for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Shares the lock with hasPendingBindings and executeBindings before requestRebind
                // schedules a pass.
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
    public void executeBindings() {
        // no variables are bound in this layout, only the dirty state is cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
