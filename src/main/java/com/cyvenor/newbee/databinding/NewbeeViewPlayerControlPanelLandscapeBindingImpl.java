/*
 * Builds the landscape control panel binding: mapBindings fills a 16-slot array from the id table,
 * the second constructor casts the slots into the parent's view fields, and the root is tagged and
 * marked dirty. No variables or observable fields are bound, so the rebind methods only set, test
 * and clear one dirty bit under the instance lock. executeBindings clears that bit without
 * touching any view.
 */
package com.cyvenor.newbee.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvenor.newbee.R;

public class NewbeeViewPlayerControlPanelLandscapeBindingImpl extends NewbeeViewPlayerControlPanelLandscapeBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 9 match the portrait panel's ids and slots, but from slot 10 they differ:
        // notice_container takes 10 and lottie_mark 11 here, whereas the portrait table gives
        // lottie_mark 10.
        sViewsWithIds.put(R.id.notice_speedUp, 1);
        sViewsWithIds.put(R.id.video_cover, 2);
        sViewsWithIds.put(R.id.shadow, 3);
        sViewsWithIds.put(R.id.control_layer, 4);
        sViewsWithIds.put(R.id.seek_container, 5);
        sViewsWithIds.put(R.id.seek_progress, 6);
        sViewsWithIds.put(R.id.seek_duration, 7);
        sViewsWithIds.put(R.id.seek_bar, 8);
        sViewsWithIds.put(R.id.default_progress, 9);
        sViewsWithIds.put(R.id.notice_container, 10);
        sViewsWithIds.put(R.id.lottie_mark, 11);
        sViewsWithIds.put(R.id.ds_def, 12);
        sViewsWithIds.put(R.id.menu, 13);
        sViewsWithIds.put(R.id.loading_mask, 14);
        sViewsWithIds.put(R.id.gv_collect, 15);
    }
    /**
     * Any nonzero value means pending; the constructor's invalidateAll sets it to 0x1.
     */
    public long mDirtyFlags = -1L;

    public NewbeeViewPlayerControlPanelLandscapeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the fifteen ids plus slot 0 for the root FrameLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public NewbeeViewPlayerControlPanelLandscapeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Count 0 means no observed fields. Casts follow parameter order: slot 4 (control_layer)
        // first, slot 0 (root FrameLayout) tenth, slot 2 (video_cover) last.
        super(bindingComponent, root, 0
            , (com.cyvenor.newbee.ui.view.player.NBControlLayerLandscape) bindings[4]
            , (android.widget.ProgressBar) bindings[9]
            , (com.cyvenor.newbee.ui.view.player.NBDefinitionPanel) bindings[12]
            , (com.cyvenor.newbee.ui.view.NewBeeCollectGuideView) bindings[15]
            , (com.cyvenor.newbee.ui.view.NewBeeLoadingView) bindings[14]
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[10]
            , (android.view.View) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[8]
            , (android.widget.FrameLayout) bindings[5]
            , (com.cyvenor.newbee.ui.view.NewBeeNumberTextView) bindings[7]
            , (com.cyvenor.newbee.ui.view.NewBeeNumberTextView) bindings[6]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        // this.root is the slot-0 FrameLayout field, not the View parameter; its mapping tag is
        // cleared.
        this.root.setTag(null);
        // Uses the parameter root so the binding can be fetched from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the lock shared with hasPendingBindings and executeBindings before
                // requestRebind schedules a pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Stays true until executeBindings resets the flag to 0.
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
