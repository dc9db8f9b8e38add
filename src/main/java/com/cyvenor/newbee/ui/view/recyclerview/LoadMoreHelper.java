/*
 * Load-more trigger for a RecyclerView: attachRecyclerView stores the data list and listener,
 * installs one scroll listener and observes the adapter. Each scroll towards the end runs
 * checkLoadMore, which compares the last visible position with the data size. When it triggers, it
 * calls onLoadMore and sets mLoading, so later scrolls wait. endLoading clears mLoading, and so
 * does an adapter change while beganLoading has never been called.
 */
package com.cyvenor.newbee.ui.view.recyclerview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cyvenor.newbee.ui.view.i.ILoadMoreHelper;

import java.util.List;

/**
 * Asks for the next page when a scroll towards the end shows one of the last PRELOAD_COUNT items
 * of data (the list's items, not counting footers), unless a request is running. A caller that
 * never calls beganLoading has its request end when the adapter's items change (its page came).
 */
public class LoadMoreHelper implements ILoadMoreHelper {

    public static final int PRELOAD_COUNT = 2;

    public List<?> mData;
    public OnLoadMoreListener mListener;
    public boolean mLoading;
    /**
     * beganLoading sets this and nothing resets it, so from then on adapter changes no longer end
     * a request; only endLoading does.
     */
    public boolean mBracketed;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (mListener instanceof OnLoadMoreListenerEnhance) {
                ((OnLoadMoreListenerEnhance) mListener).onScrollStateChanged(recyclerView, newState);
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (mListener instanceof OnLoadMoreListenerEnhance) {
                ((OnLoadMoreListenerEnhance) mListener).onScrolled(recyclerView, dx, dy);
            }
            // Only a scroll towards the end counts; the pass after a layout reports 0, 0.
            if (dx <= 0 && dy <= 0) {
                return;
            }
            checkLoadMore(recyclerView);
        }
    };

    @Override
    public void attachRecyclerView(RecyclerView recyclerView, List<?> data, OnLoadMoreListener listener) {
        mData = data;
        mListener = listener;
        // Removing the listener first keeps a repeated attach from adding the same scroll listener
        // twice.
        recyclerView.removeOnScrollListener(mScrollListener);
        recyclerView.addOnScrollListener(mScrollListener);
        // An adapter set after this call is not observed, and each attach registers one more
        // observer.
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    mLoading = mLoading && mBracketed;
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    // Insertions take the same path as a full change; removed, moved or changed
                    // ranges leave mLoading as it is.
                    onChanged();
                }
            });
        }
    }

    public void checkLoadMore(RecyclerView recyclerView) {
        if (mLoading || mListener == null) {
            return;
        }
        int lastVisible = lastVisiblePosition(recyclerView.getLayoutManager());
        if (lastVisible == RecyclerView.NO_POSITION) {
            return;
        }
        int size = mData == null ? 0 : mData.size();
        // With 20 items, positions 18 and 19 trigger (18 >= 20 - 2); with an empty or null list
        // the bound is -2, so any visible position triggers.
        if (lastVisible >= size - PRELOAD_COUNT) {
            mLoading = true;
            mListener.onLoadMore();
        }
    }

    private static int lastVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Passing null makes the layout manager return a new array with one entry per span,
            // and the largest entry is taken.
            int[] positions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            int last = RecyclerView.NO_POSITION;
            for (int position : positions) {
                last = Math.max(last, position);
            }
            return last;
        }
        // With any other layout manager a load is never triggered.
        return RecyclerView.NO_POSITION;
    }

    @Override
    public void beganLoading() {
        mLoading = true;
        mBracketed = true;
    }

    @Override
    public void endLoading() {
        mLoading = false;
    }
}
