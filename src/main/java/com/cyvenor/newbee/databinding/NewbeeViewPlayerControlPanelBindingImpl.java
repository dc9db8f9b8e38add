/*
 * Builds the portrait control panel binding: mapBindings fills a 13-slot array from the id table,
 * the second constructor casts each slot into the parent's view fields, then the root is tagged
 * and the binding marked dirty. The layout binds no variables or observable fields, so
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear one dirty bit
 * under the instance lock. Nothing in executeBindings changes a view.
 */
package com.cyvenor.newbee.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvenor.newbee.R;

public class NewbeeViewPlayerControlPanelBindingImpl extends NewbeeViewPlayerControlPanelBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root FrameLayout, so the twelve ids use slots 1 to 12 and the array size
        // is 13; for example seek_bar maps to 8, which the constructor casts to AppCompatSeekBar
        // for the seekBar field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.notice_speedUp, 1);
        sViewsWithIds.put(R.id.video_cover, 2);
        sViewsWithIds.put(R.id.shadow, 3);
        sViewsWithIds.put(R.id.control_layer, 4);
        sViewsWithIds.put(R.id.seek_container, 5);
        sViewsWithIds.put(R.id.seek_progress, 6);
        sViewsWithIds.put(R.id.seek_duration, 7);
        sViewsWithIds.put(R.id.seek_bar, 8);
        sViewsWithIds.put(R.id.default_progress, 9);
        sViewsWithIds.put(R.id.lottie_mark, 10);
        sViewsWithIds.put(R.id.loading_mask, 11);
        sViewsWithIds.put(R.id.gv_collect, 12);
    }
    /**
     * Nonzero means a rebind is pending; invalidateAll in the constructor narrows the all-bits
     * start value to 0x1.
     */
    public long mDirtyFlags = -1L;

    public NewbeeViewPlayerControlPanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 must equal the highest slot in the id table plus one, otherwise a slot would fall
        // outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public NewbeeViewPlayerControlPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable objects are tracked. Casts are ordered by the
        // parent constructor's parameters: slot 4 (control_layer) comes first, slot 0 (the root
        // FrameLayout) is seventh.
        super(bindingComponent, root, 0
            , (com.cyvenor.newbee.ui.view.player.NBControlLayerPortrait) bindings[4]
            , (android.widget.ProgressBar) bindings[9]
            , (com.cyvenor.newbee.ui.view.NewBeeCollectGuideView) bindings[12]
            , (com.cyvenor.newbee.ui.view.NewBeeLoadingView) bindings[11]
            , (com.airbnb.lottie.LottieAnimationView) bindings[10]
            , (android.view.View) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[8]
            , (android.widget.FrameLayout) bindings[5]
            , (com.cyvenor.newbee.ui.view.NewBeeNumberTextView) bindings[7]
            , (com.cyvenor.newbee.ui.view.NewBeeNumberTextView) bindings[6]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        // this.root is the FrameLayout field taken from slot 0, not the View parameter of the same
        // name; its mapping tag is cleared here.
        this.root.setTag(null);
        // Here root is the constructor parameter, tagged so the binding can be retrieved from the
        // root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock pairs with hasPendingBindings and executeBindings; requestRebind then
                // schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flag.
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
