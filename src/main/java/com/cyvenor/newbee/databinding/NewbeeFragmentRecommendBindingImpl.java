/*
 * Wires the recommend screen's view tree to its binding: mapBindings walks the inflated layout
 * once and fills a 20-slot array, the second constructor casts each slot to its view type and
 * hands them to the parent binding, then the binding tags the root and marks itself dirty. The
 * layout has no bound variables or observable fields, so the dirty-flag methods only record and
 * clear a single pending state. executeBindings clears that state and sets no view property.
 */
package com.cyvenor.newbee.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvenor.newbee.R;

public class NewbeeFragmentRecommendBindingImpl extends NewbeeFragmentRecommendBinding  {

    /**
     * Null means the layout has no include entries that carry their own binding, so mapping relies
     * only on the id table below.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root view,
        // so the ids take slots 1 to 19 and the array size passed to mapBindings is 20. Adding an
        // id here needs a new slot number, a larger array size and a matching cast in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_container, 1);
        sViewsWithIds.put(R.id.srl_refresh, 2);
        sViewsWithIds.put(R.id.two_level_header, 3);
        sViewsWithIds.put(R.id.fl_second_content, 4);
        sViewsWithIds.put(R.id.fl_second_container, 5);
        sViewsWithIds.put(R.id.iv_second_cover, 6);
        sViewsWithIds.put(R.id.refresh_header, 7);
        sViewsWithIds.put(R.id.container, 8);
        sViewsWithIds.put(R.id.top_abl, 9);
        sViewsWithIds.put(R.id.recommend_new, 10);
        sViewsWithIds.put(R.id.recommend_short_hot, 11);
        sViewsWithIds.put(R.id.content_name, 12);
        sViewsWithIds.put(R.id.indicator_tab, 13);
        sViewsWithIds.put(R.id.recommend_vp_container, 14);
        sViewsWithIds.put(R.id.vp_container, 15);
        sViewsWithIds.put(R.id.load_mask, 16);
        sViewsWithIds.put(R.id.search_container_title, 17);
        sViewsWithIds.put(R.id.recommend_search_title_tv, 18);
        sViewsWithIds.put(R.id.recommend_search_title_iv, 19);
    }
    /**
     * Any nonzero value means a rebind is pending; the constructor's invalidateAll replaces the
     * all-bits-set start value with the single bit 0x1.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public NewbeeFragmentRecommendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings traverses root once and stores each view found through the id table at its
        // slot, so views are looked up here rather than by repeated findViewById.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public NewbeeFragmentRecommendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which matches onFieldChange always
        // returning false. The casts follow the parent constructor's argument order, not slot
        // order; for example slot 15 (vp_container) is the NewBeeViewPager passed last, and slot 8
        // is the CoordinatorLayout passed first.
        super(bindingComponent, root, 0
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[16]
            , (com.cyvenor.newbee.ui.view.recommend.NBRecommendNewContainer) bindings[10]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (com.cyvenor.newbee.ui.view.recommend.NBRecommendShortHotContainer) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[14]
            , (com.cyvenor.newbee.utils.refresh.SupClassicsHeader) bindings[7]
            , (android.view.View) bindings[1]
            , (android.widget.RelativeLayout) bindings[17]
            , (com.cyvenor.newbee.ui.view.recommend.VerticalSmartRefreshLayout) bindings[2]
            , (com.google.android.material.appbar.AppBarLayout) bindings[9]
            , (com.scwang.smart.refresh.header.TwoLevelHeader) bindings[3]
            , (com.cyvenor.newbee.ui.view.me.NewBeeViewPager) bindings[15]
            );
        // Slot 0 is the root ConstraintLayout; clearing its tag removes the marker that let
        // mapping find it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so the binding can later be fetched from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting the flag under the lock keeps it consistent with hasPendingBindings and
        // executeBindings, which read and clear it under the same lock; requestRebind then
        // schedules executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work whenever the flag is nonzero, e.g. right after construction
            // when it holds 0x1.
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
