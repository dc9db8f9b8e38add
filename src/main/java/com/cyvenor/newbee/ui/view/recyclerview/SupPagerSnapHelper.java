/*
 * Snaps a vertical RecyclerView one page at a time. attachToRecyclerView accepts only a non-grid
 * LinearLayoutManager. On a fling, findTargetSnapPosition stores the larger-magnitude velocity in
 * mVel before delegating to PagerSnapHelper, and calculateDistanceToFinalSnap later reads it when
 * the layout manager is a CardLayoutManager. For any other layout, findStartView picks the page
 * and an end-based distance sets the offset, both through one cached vertical OrientationHelper.
 */
package com.cyvenor.newbee.ui.view.recyclerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.newbee.ui.view.layoutManager.CardLayoutManager;

/**
 * A {@link PagerSnapHelper} for vertical linear lists that uses the fling velocity
 * when snapping a {@link CardLayoutManager}.
 */
public class SupPagerSnapHelper extends PagerSnapHelper {
    //记录fling手势的速度
    public int mVel;

    /**
     * Created on first use by lazyVerticalHelper and reused after that, even if a different layout
     * manager is passed in later.
     */
    public OrientationHelper mVerticalHelper;

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        // A null view throws here rather than detaching. So does a GridLayoutManager, because it
        // is a subclass of LinearLayoutManager.
        if (recyclerView == null ||
                !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)
                || recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            throw new IllegalStateException("needs a RecyclerView with a LinearLayoutManager");
        }

        // SnapHelper refuses to attach when the RecyclerView already has an OnFlingListener, so
        // any existing one is cleared first.
        recyclerView.setOnFlingListener(null);
        super.attachToRecyclerView(recyclerView);
    }

    /**
     * 记录两个方向中绝对值较大的手势速度
     */
    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        // mVel is written only here, so it keeps the last fling's value until the next fling.
        // Example: (-300, 200) stores -300.
        mVel = absMax(velocityX, velocityY);

        return super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
    }

    /**
     * 计算吸附偏移量，CardLayoutManager 时依据手势的速度计算
     */
    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager,
                                              @NonNull View targetView) {

        int[] out = new int[2];
        // out[0] is left at 0, so no horizontal correction is made, and a layout that cannot
        // scroll vertically gets {0, 0}.
        if (layoutManager.canScrollVertically()) {

            if (layoutManager instanceof CardLayoutManager) {
                // CardLayoutManager works out its own offset from the stored fling velocity.
                out[1] = ((CardLayoutManager) layoutManager).distanceToFinalSnap(mVel);
            } else {
                // With alignStart false, this resolves to the target's decorated end minus the end
                // after padding. For example, 1200 - 1000 gives 200 pixels of forward scroll.
                out[1] = distanceToStart(targetView, lazyVerticalHelper(layoutManager), false);
            }
        }

        return out;
    }

    /**
     * 在用户手指离开屏幕的时候，按什么逻辑找到该显示哪页
     */
    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return findStartView(layoutManager, lazyVerticalHelper(layoutManager));
        }
        // Non-linear layout managers yield no snap view, so no snap scroll is made.
        return null;
    }

    @NonNull
    public final OrientationHelper lazyVerticalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        if (mVerticalHelper == null) {
            mVerticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return mVerticalHelper;
    }

    /**
     * 计算view到滚动的开始的距离
     *
     * @param alignStart 是否基于开始端对齐，否则按末端计算
     */
    public final int distanceToStart(View targetView, @NonNull OrientationHelper helper, boolean alignStart) {

        // With alignStart false, this defers to distanceToEnd with the flag forced true, so the
        // two methods redirect at most once and never loop.
        return alignStart ? helper.getDecoratedStart(targetView) - helper.getStartAfterPadding()
                : distanceToEnd(targetView, helper, true);
    }

    /**
     * 计算view到滚动的结束的距离
     *
     * @param alignEnd 是否基于末端对齐，否则按开始端计算
     */
    public final int distanceToEnd(View targetView, @NonNull OrientationHelper helper, boolean alignEnd) {
        // Positive when the view's end lies past the padded end edge, meaning the list must scroll
        // forward by that many pixels.
        return alignEnd ? helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding()
                : distanceToStart(targetView, helper, true);
    }

    /**
     * 计算应该显示出的view
     */
    @Nullable
    public final View findStartView(RecyclerView.LayoutManager layoutManager, @NonNull OrientationHelper helper) {

        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            boolean reverseLayout = linearLayoutManager.getReverseLayout();
            // In a reversed layout, the last visible item is taken as the starting one.
            int position = reverseLayout ? linearLayoutManager.findLastVisibleItemPosition()
                    : linearLayoutManager.findFirstVisibleItemPosition();

            // The step to the neighbouring page is one item for a linear list, or spanCount items
            // for a grid; for example, 3 spans gives a step of 3.
            int deltaPosition = 1;
            if (layoutManager instanceof GridLayoutManager) {

                int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
                deltaPosition += spanCount - 1;
            }

            // No visible item, as with an empty adapter, leaves nothing to snap to.
            if (position == RecyclerView.NO_POSITION) {
                return null;
            }
            View child = layoutManager.findViewByPosition(position);

            // The decorated end divided by the decorated height. For example, an item whose end
            // sits at 400 with a height of 1000 gives 0.4.
            float visibleRatio = (float) (reverseLayout ? helper.getDecoratedEnd(child)
                    : helper.getDecoratedEnd(child)) / helper.getDecoratedMeasurement(child);

            // At the list's edge the current item is kept even when mostly scrolled away, so the
            // snap cannot move past the last item, or the first item in a reversed layout.
            boolean atEdge = reverseLayout ? (((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition() == 0)
                    : (((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1);

            // At exactly 0.5 the neighbour is chosen, because only a ratio above 0.5 keeps the
            // current item. findViewByPosition returns null if that neighbour is not laid out.
            if (!(visibleRatio > 0.5f) && !atEdge) {
                child = reverseLayout ? layoutManager.findViewByPosition(position - deltaPosition)
                        : layoutManager.findViewByPosition(position + deltaPosition);
            }
            return child;
        }
        return null;
    }

    /**
     * Returns the signed value with the larger magnitude. On a tie such as (100, -100), velocityY
     * wins, giving -100.
     */
    public final int absMax(int velocityX, int velocityY) {
        if (Math.abs(velocityX) > Math.abs(velocityY)) {
            return velocityX;
        }
        return velocityY;
    }
}
