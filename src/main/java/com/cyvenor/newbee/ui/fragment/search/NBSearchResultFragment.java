/*
 * Shows paged search results for one query in a three-column grid and reports page views, item
 * clicks and item exposures as analytics events. The first page is requested from initData or
 * updateKeywords with true, and later pages from the load-more listener with false. Every SUCCESS
 * emission is appended to the adapter, so results build up until updateKeywords clears them.
 * mHasExposureReported is shared by updateKeywords and the scroll listener so that the initial
 * exposure report fires once per query. initView must run before any observer callback, because
 * the callbacks use mBinding and mResultAdapter.
 */
package com.cyvenor.newbee.ui.fragment.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.util.KeyboardUtils;
import com.cyvenor.newbee.R;
import com.cyvenor.newbee.collectdata.NBClickEvent;
import com.cyvenor.newbee.collectdata.NBPvEvent;
import com.cyvenor.newbee.collectdata.NBShowEvent;
import com.cyvenor.newbee.databinding.NewbeeFragmentSearchResultBinding;
import com.cyvenor.newbee.model.video.VideoAlbumInfo;
import com.cyvenor.newbee.ui.adapter.NBSearchResultAdapter;
import com.cyvenor.newbee.ui.base.OnNoFastItemClickListenerProxy;
import com.cyvenor.newbee.ui.view.i.ILoadMoreHelper;
import com.cyvenor.newbee.ui.view.recyclerview.LoadMoreHelper;
import com.cyvenor.newbee.ui.view.recyclerview.decoration.GridDividerItemDecoration;
import com.cyvenor.newbee.utils.FunctionViewExt;
import com.cyvenor.newbee.utils.ScreenUtil;
import com.cyvenor.newbee.vm.NBStateData;

import java.util.List;
import java.util.UUID;

public class NBSearchResultFragment extends NBSearchChildFragment {

    public String mKeywords;
    public int mSearchType;

    public NewbeeFragmentSearchResultBinding mBinding;
    public NBSearchResultAdapter mResultAdapter;
    public ILoadMoreHelper mLoadMoreHelper;

    public static NBSearchResultFragment newInstance(String keywords, int searchType) {
        NBSearchResultFragment fragment = new NBSearchResultFragment();
        Bundle args = new Bundle();
        args.putString("_keywords_", keywords);
        args.putInt("_search_type_", searchType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Old results are cleared only when the fragment is attached and the adapter exists. The new
     * query is stored whatever the state, and the exposure flag is reset so the next zero-dy
     * scroll callback reports the first visible items again.
     */
    public void updateKeywords(String keywords, int searchType) {
        if (isAdded() && null != mResultAdapter) {
            mResultAdapter.getData().clear();
            mResultAdapter.notifyDataSetChanged();
        }
        mKeywords = keywords;
        mSearchType = searchType;
        mHasExposureReported = false;
        if (null != getViewModel()) {
            getViewModel().search(mKeywords, screenType(), true);
        }
    }

    @Override
    public void onArguments(@NonNull Bundle arguments) {
        super.onArguments(arguments);
        mKeywords = arguments.getString("_keywords_");
        mSearchType = arguments.getInt("_search_type_");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.newbee_fragment_search_result, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void initView(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // reportExposed depends on GridLayoutManager being a LinearLayoutManager subclass to find
        // the visible range.
        mBinding.searchResult.setLayoutManager(new GridLayoutManager(getContext(), 3));

        RecyclerView.ItemDecoration itemDecoration = new GridDividerItemDecoration(
                ScreenUtil.dp2px(mContext, 26f),
                ScreenUtil.dp2px(mContext, 4.5f),
                0
        );
        mBinding.searchResult.addItemDecoration(itemDecoration);

        mResultAdapter = new NBSearchResultAdapter();
        mBinding.searchResult.setAdapter(mResultAdapter);
        mResultAdapter.setOnItemClickListener(new OnNoFastItemClickListenerProxy(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // reportSearchResultItemClick ignores a null item, but openFeedPlayer still
                // receives it unchanged.
                VideoAlbumInfo albumInfo = mResultAdapter.getItem(position);
                reportSearchResultItemClick(albumInfo);
                openFeedPlayer(albumInfo);
            }
        }));

        mLoadMoreHelper = new LoadMoreHelper();
        // The adapter's own data list is passed, which is the same list the SUCCESS branch appends
        // to.
        mLoadMoreHelper.attachRecyclerView(mBinding.searchResult, mResultAdapter.getData(), new ILoadMoreHelper.OnLoadMoreListenerEnhance() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // RecyclerView calls onScrolled with dx and dy of 0 after a layout changes the
                // visible range. The first such callback for a query therefore reports stype 1
                // without any user scroll.
                if (!mHasExposureReported && dy == 0) {
                    mHasExposureReported = true;
                    reportExposed(1);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Each time a user scroll settles, visible items not yet marked exposed are
                // reported with stype 2.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportExposed(2);
                }
            }

            @Override
            public void onLoadMore() {
                if (null != getViewModel()) {
                    getViewModel().search(mKeywords, screenType(), false);
                }
            }
        });

        // With no view model, no results observer is registered. This early return also skips the
        // keyboard-hiding touch listener below.
        if (getViewModel() == null) return;
        getViewModel().searchRetLiveData().observe(getViewLifecycleOwner(), stateData -> {
            if (null == stateData) return;

            switch (stateData.getStatus()) {
                case FAIL:
                    toggleLoadingView(false);
                    // A failure after pages have loaded keeps the existing list on screen. The
                    // empty view appears only when nothing has loaded yet.
                    if (mResultAdapter.getData().isEmpty()) {
                        toggleEmptyView(true);
                    }
                    break;
                case LOADING:
                    toggleLoadingView(true);
                    break;
                case SUCCESS:
                    toggleLoadingView(false);

                    List<VideoAlbumInfo> list = stateData.getData();
                    if (null != list) {
                        // Pages are appended, not replaced; the first page after updateKeywords
                        // starts from the list that was cleared there.
                        mResultAdapter.addData(list);
                    }

                    // The footer needs both no further pages and more than 10 items: a final total
                    // of 8 shows no footer, while 11 shows one.
                    if (!getViewModel().hasMore() && mResultAdapter.getData().size() > 10) {
                        FunctionViewExt.INSTANCE.renderFooter(mResultAdapter, mBinding.searchResult, requireContext(), true);
                    }
                    if (mResultAdapter.getData().isEmpty()) {
                        toggleEmptyView(true);
                    } else {
                        toggleEmptyView(false);
                    }
                    break;
            }
        });

        // TouchEvent（隐藏键盘）
        mBinding.searchResult.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    KeyboardUtils.hideSoftInput(v);
                    break;
            }
            // Returning false leaves the event to the RecyclerView so scrolling still works after
            // the keyboard is hidden.
            return false;
        });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (getViewModel() != null) {
            getViewModel().search(mKeywords, screenType(), true);
        }
    }

    public final void toggleLoadingView(boolean show) {
        mBinding.loadingMask.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public final void toggleEmptyView(boolean show) {
        mBinding.emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A page view is reported on every resume, each with a new random UUID as its paid value.
        reportPv();
    }

    public final void reportPv() {
        NBPvEvent event = NBPvEvent.create();
        event.setCntp("dm_searchResult");
        event.setPaid(UUID.randomUUID().toString());
        event.addLob("query", mKeywords);
        event.addLob("searchtype", mSearchType);
        event.addLob("screen", screenType());
        event.report();
    }

    public final void reportSearchResultItemClick(VideoAlbumInfo albumInfo) {
        // A null item produces no click event.
        if (albumInfo == null) return;
        NBClickEvent event = NBClickEvent.create();
        event.setPos(82);
        event.setLabel("img");
        event.addLob("plid", albumInfo.getAlbumId());
        event.addLob("query", mKeywords);
        event.report();
    }

    /**
     * This is false until the first exposure report for the current query, and updateKeywords sets
     * it back to false.
     */
    public boolean mHasExposureReported;

    /**
     * Walks the visible positions, marks each item not yet exposed, and reports their album ids
     * joined by '#'. For example, if positions 3 to 5 are visible and item 4 was already exposed,
     * plid becomes "id3#id5". Because items stay marked, a later call never reports them again.
     * Any exception is printed and swallowed, so analytics failures do not reach the UI.
     */
    public final void reportExposed(int stype) {
        try {
            RecyclerView.LayoutManager layoutManager = mBinding.searchResult.getLayoutManager();
            if (!(layoutManager instanceof LinearLayoutManager) || null == mResultAdapter) return;
            int firstVisible = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when no item is
            // visible.
            if (firstVisible < 0 || lastVisible < 0) return;
            StringBuilder builder = new StringBuilder();
            for (int i = firstVisible; i <= lastVisible; i++) {
                // Visible positions past the data list, such as a rendered footer, are skipped.
                if (i >= mResultAdapter.getData().size()) {
                    continue;
                }
                VideoAlbumInfo albumInfo = mResultAdapter.getData().get(i);
                if (albumInfo != null && !albumInfo.isExposed()) {
                    albumInfo.setExposed(true);
                    builder.append(albumInfo.getAlbumId()).append("#");
                }
            }
            // If no newly exposed item was found, nothing is reported.
            if (TextUtils.isEmpty(builder)) return;
            // Drops the trailing '#' left by the loop.
            builder.deleteCharAt(builder.length() - 1);
            NBShowEvent event = NBShowEvent.create();
            event.setCntp("dm_search");
            event.addLob("smod", 9);
            event.addLob("stype", stype);
            event.addLob("query", mKeywords);
            event.addLob("plid", builder);
            event.addLob("screen", screenType());
            event.report();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
