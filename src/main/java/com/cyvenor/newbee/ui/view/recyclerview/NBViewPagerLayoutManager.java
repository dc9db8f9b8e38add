package com.cyvenor.newbee.ui.view.recyclerview;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical pager on a RecyclerView: one page per screen, snapped page by page. It reports to its
 * OnPageChangeCallback the first page once laid out (again after setCurrentItem(-1)), each page
 * the list settles on, each page that leaves the screen, and the list's movement.
 */
public class NBViewPagerLayoutManager extends LinearLayoutManager {

    public final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    public OnPageChangeCallback mPageChangeCallback;
    /**
     * The page reported as selected; -1 until the first page is laid out.
     */
    public int mCurrentItem = -1;
    public boolean mCanScroll = true;
    /**
     * Direction of the last scroll, positive towards later pages.
     */
    public int mLastDy;
    public RecyclerView mRecyclerView;

    private final RecyclerView.OnChildAttachStateChangeListener mAttachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(@NonNull View view) {
        }

        @Override
        public void onChildViewDetachedFromWindow(@NonNull View view) {
            if (mPageChangeCallback != null) {
                mPageChangeCallback.onPageReleased(mLastDy >= 0, getPosition(view));
            }
        }
    };

    public NBViewPagerLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    public void setPageChangeCallback(OnPageChangeCallback callback) {
        mPageChangeCallback = callback;
    }

    /**
     * Makes position the current page; -1 forgets it, so the next layout reports its first page
     * again.
     */
    public void setCurrentItem(int position) {
        mCurrentItem = position;
        if (position >= 0) {
            scrollToPosition(position);
        }
    }

    /**
     * false stops the user from paging.
     */
    public void setCanScroll(boolean canScroll) {
        mCanScroll = canScroll;
    }

    @Override
    public boolean canScrollVertically() {
        return mCanScroll && super.canScrollVertically();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
        mSnapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(mAttachListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(mAttachListener);
        mSnapHelper.attachToRecyclerView(null);
        mRecyclerView = null;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (mCurrentItem != -1 || getChildCount() == 0 || mRecyclerView == null) {
            return;
        }
        View snapView = mSnapHelper.findSnapView(this);
        final int position = getPosition(snapView != null ? snapView : getChildAt(0));
        mCurrentItem = position;
        // Reported after the layout pass, since the callback may change the page's views.
        mRecyclerView.post(() -> {
            if (mPageChangeCallback != null && mCurrentItem == position) {
                mPageChangeCallback.onPageSelected(position);
            }
        });
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mLastDy = dy;
        if (mPageChangeCallback != null && dy != 0) {
            mPageChangeCallback.onScroll();
        }
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (mPageChangeCallback != null) {
            mPageChangeCallback.onScrollStateChanged(state);
        }
        if (state != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        View snapView = mSnapHelper.findSnapView(this);
        if (snapView == null) {
            return;
        }
        int position = getPosition(snapView);
        if (position == mCurrentItem) {
            return;
        }
        mCurrentItem = position;
        if (mPageChangeCallback != null) {
            mPageChangeCallback.onPageSelected(position);
            mPageChangeCallback.onPageScrolled(position);
        }
    }
}
