package com.cyvenor.newbee.ui.view.i;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Load-more for a list: once attached it asks the listener for the next page when the user scrolls
 * near the end of data. beganLoading / endLoading bracket a request, and no new request is asked
 * for in between.
 */
public interface ILoadMoreHelper {

    void attachRecyclerView(RecyclerView recyclerView, List<?> data, OnLoadMoreListener listener);

    void beganLoading();

    void endLoading();

    interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Also receives the list's scroll callbacks.
     */
    interface OnLoadMoreListenerEnhance extends OnLoadMoreListener {
        void onScrolled(RecyclerView recyclerView, int dx, int dy);

        void onScrollStateChanged(RecyclerView recyclerView, int newState);
    }
}
