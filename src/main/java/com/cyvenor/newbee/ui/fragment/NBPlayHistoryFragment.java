/*
 * Base screen for the play-history list; subclasses supply the layout, adapter, list view, title
 * view and orientation. onCreate gets a view model, and initData builds the dataset, adapter and
 * load-more helper and observes two view-model streams: a history page stream and a total count
 * stream. A first request fires 200 ms later. Each history result goes through onAlbumInfosChange,
 * which replaces or appends adapter items, mirrors them into mPlayHistoryDataset for the load-more
 * helper, shows a footer or empty view and reports exposure. The abstract accessors are read from
 * initView, initData and both observers, so subclasses must bind their views in onCreateView.
 */
package com.cyvenor.newbee.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.cyvenor.newbee.R;
import com.cyvenor.newbee.collectdata.NBClickEvent;
import com.cyvenor.newbee.collectdata.NBShowEvent;
import com.cyvenor.newbee.model.user.NBUserInfo;
import com.cyvenor.newbee.model.video.VideoAlbumInfo;
import com.cyvenor.newbee.model.video.VideoAlbumInfoEnhance;
import com.cyvenor.newbee.model.video.VideoAlbumInfoEnhanceWrapper;
import com.cyvenor.newbee.session.NBSessionManager;
import com.cyvenor.newbee.ui.adapter.NBPlayHistoryAdapter;
import com.cyvenor.newbee.ui.base.NBCommonFragment;
import com.cyvenor.newbee.ui.view.PlayHistoryRecyclerView;
import com.cyvenor.newbee.ui.view.i.ILoadMoreHelper;
import com.cyvenor.newbee.ui.view.recyclerview.LoadMoreHelper;
import com.cyvenor.newbee.ui.view.recyclerview.NBGallerySnapHelper;
import com.cyvenor.newbee.utils.FunctionViewExt;
import com.cyvenor.newbee.vm.NBPlayHistoryVM;
import com.cyvenor.newbee.vm.NBStateData;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放历史
 */
public abstract class NBPlayHistoryFragment extends NBCommonFragment implements ILoadMoreHelper.OnLoadMoreListenerEnhance {

    /**
     * Stays true until the first successful load, so the exposure event with show type 1 is
     * reported once only; later reports come from scroll idle with type 2.
     */
    public boolean isFirst = true;
    public NBPlayHistoryVM mViewModel;
    public NBPlayHistoryAdapter mPlayHistoryAdapter;
    public ILoadMoreHelper mLoadMoreHelper;

    /**
     * The same list instance is handed to the load-more helper in initData, so it is only cleared
     * and refilled, never reassigned.
     */
    public List<VideoAlbumInfoEnhance> mPlayHistoryDataset;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // NewInstanceFactory builds the view model through its no-arg constructor, and the
        // fragment is the owner, so the same instance returns while this fragment's store lives.
        mViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(NBPlayHistoryVM.class);
    }

    /**
     * 创建view
     * @param inflater           布局Generator
     * @param parent             父容器
     * @param savedInstanceState 存储实例
     * @return 返回view
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        // Delegates to the abstract two-argument overload, where each subclass inflates its
        // binding and returns the root.
        return onCreateView(inflater, parent);
    }

    @CallSuper
    @Override
    public void initView(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // A LinearLayoutManager is required because assignShowEvent casts the layout manager to it
        // to read visible positions.
        recyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        NBGallerySnapHelper snapHelper = new NBGallerySnapHelper();
        snapHelper.attachToRecyclerView(recyclerView());
    }

    public NBPlayHistoryAdapter getAdapter() {
        return mPlayHistoryAdapter;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mPlayHistoryDataset = new ArrayList<>();
        mPlayHistoryAdapter = onCreateAdapter();
        mLoadMoreHelper = new LoadMoreHelper();
        // The helper gets this object as its listener, so reaching the end of the list calls
        // onLoadMore, which requests the next page.
        mLoadMoreHelper.attachRecyclerView(recyclerView(), mPlayHistoryDataset, this);
        recyclerView().setAdapter(mPlayHistoryAdapter);
        mPlayHistoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes the adapter's data list, and null entries are ignored so the
            // hook always gets a non-null item.
            VideoAlbumInfoEnhance albumInfoEnhance = mPlayHistoryAdapter.getData().get(position);
            if (albumInfoEnhance != null) {
                onItemClick(albumInfoEnhance);
            }
        });
        mPlayHistoryAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                VideoAlbumInfoEnhance albumInfoEnhance = mPlayHistoryAdapter.getData().get(position);
                if (albumInfoEnhance != null) {
                    // The subclass result tells the adapter whether the long press was consumed;
                    // null items are not consumed.
                    return NBPlayHistoryFragment.this.onItemLongClick(adapter, view, position, albumInfoEnhance);
                }
                return false;
            }
        });

        // 观察数据
        mViewModel.albumInfosLiveData().observe(this, new Observer<NBStateData<VideoAlbumInfoEnhanceWrapper>>() {
            @Override
            public void onChanged(NBStateData<VideoAlbumInfoEnhanceWrapper> data) {
                onAlbumInfosChange(data);
            }
        });
        mViewModel.countLiveData().observe(this, new Observer<NBStateData<Integer>>() {
            @Override
            public void onChanged(NBStateData<Integer> data) {
                onCountChange(data);
            }
        });

        // The mask stays up until a SUCCESS or FAIL result hides it; the 200 ms delay defers the
        // first request (refresh flag true, then the count).
        onShowLoadingMask();
        postDelay(() -> {
            mViewModel.getHistory(true);
            mViewModel.getCount();
        }, 200);
    }

    @Override
    public void onUserInfoChange(@Nullable final NBUserInfo userInfo) {
        // A user change reloads only the first history page, after 250 ms; the count is not
        // requested again here.
        postDelay(new Runnable() {
            @Override
            public void run() {
                mViewModel.getHistory(true);
            }
        }, 250);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Exposure is reported only when scrolling comes to rest, so items passed during a fling
        // are not counted.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            assignShowEvent(2);
        }
    }

    /**
     * Empties the mirror list, the adapter data and its header views before the delayed reload;
     * the delayed task is skipped if the view model is null or the fragment is detached by then.
     */
    public void refreshPlayHistory() {
        mPlayHistoryDataset.clear();
        mPlayHistoryAdapter.setNewInstance(new ArrayList<>());
        mPlayHistoryAdapter.removeAllHeaderView();
        onShowLoadingMask();
        postDelay(() -> {
            if (mViewModel != null && !isDetached()) {
                mViewModel.getHistory(true);
                mViewModel.getCount();
            }
        }, 200);
    }

    /**
     * LOADING marks the helper busy, and SUCCESS and FAIL both end loading so the next load-more
     * can fire; any other status is ignored.
     */
    public final void onAlbumInfosChange(NBStateData<VideoAlbumInfoEnhanceWrapper> stateData) {
        switch (stateData.getStatus()) {
            case LOADING: {
                if (mLoadMoreHelper != null) {
                    mLoadMoreHelper.beganLoading();
                }
            }
            break;
            case SUCCESS: {
                if (!isDetached()) {
                    // A refresh result replaces the adapter list, while a page result is appended;
                    // the mirror list is cleared first on refresh, so after addAll it holds the
                    // same items as the adapter.
                    if (stateData.getData().isRefresh()) {
                        mPlayHistoryDataset.clear();
                        mPlayHistoryAdapter.setNewInstance(stateData.getData().getList());
                    } else {
                        mPlayHistoryAdapter.addData(stateData.getData().getList());
                    }
                    mPlayHistoryDataset.addAll(stateData.getData().getList());
                    // The end footer needs both no further pages and at least 6 items; for example
                    // 4 items with hasMore false get no footer.
                    if (!stateData.getData().isHasMore() && mPlayHistoryDataset.size() >= 6) {
                        FunctionViewExt.INSTANCE.renderFooter(mPlayHistoryAdapter, recyclerView(), mContext, isPortrait());
                    }
                    onHideLoadingMask();
                    if (isFirst) {
                        isFirst = false;
                        // The 300 ms delay lets the list lay out the new rows before visible
                        // positions are read for the first exposure report.
                        mH.postDelayed(() -> assignShowEvent(1), 300);
                    }
                    // The title total is written only for a logged-in session with a positive
                    // total, so a zero total leaves the previous text.
                    if (NBSessionManager.getSession().isLogged() && stateData.getData().getTotal() > 0) {
                        titleTipTextView().setText(String.format(getString(R.string.newbee_play_history_count), String.valueOf(stateData.getData().getTotal())));
                    }
                }
                // Loading is ended even when the fragment is detached, so the helper is never left
                // busy.
                if (mLoadMoreHelper != null) {
                    mLoadMoreHelper.endLoading();
                }
            }
            break;
            case FAIL: {
                if (mLoadMoreHelper != null) {
                    mLoadMoreHelper.endLoading();
                }
                // After a failure the footer needs more than 10 items already shown, a higher bar
                // than the 6 used on success.
                if (mPlayHistoryAdapter.getData().size() > 10) {
                    FunctionViewExt.INSTANCE.renderFooter(mPlayHistoryAdapter, recyclerView(), mContext, isPortrait());
                }
                onHideLoadingMask();
                // The empty view is chosen from the failure status; its retry callback runs
                // refreshPlayHistory, and the portrait flag comes from the concrete class.
                FunctionViewExt.INSTANCE.renderEmpty(stateData.getFailStatus(), mPlayHistoryAdapter, this instanceof NBPlayHistoryPortraitFragment, () -> {
                    refreshPlayHistory();
                    return null;
                });
            }
            break;
            default:
                break;
        }
    }

    /**
     * The count comes from its own request and is ignored unless it succeeds with non-null data;
     * the adapter also gets the value.
     */
    public final void onCountChange(NBStateData<Integer> stateData) {
        if (stateData.getStatus() == NBStateData.DataStatus.SUCCESS && stateData.getData() != null) {
            titleTipTextView().setText(String.format(getString(R.string.newbee_play_history_count), String.valueOf(stateData.getData())));
            if (mPlayHistoryAdapter != null) {
                mPlayHistoryAdapter.setCount(stateData.getData());
            }
        }
    }

    /**
     * Walks the visible range and marks each album not yet exposed, joining their ids with '#': if
     * rows 0 to 2 are visible and row 1 was already exposed, ids a0 and a2 give "a0#a2". Any
     * exception is printed and dropped.
     */
    public final void assignShowEvent(int showtype) {
        try {
            LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView().getLayoutManager());
            if (layoutManager == null || mPlayHistoryAdapter.getData().isEmpty()) {
                return;
            }
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            // Both positions are -1 when nothing is laid out, so nothing is reported.
            if (firstVisibleItemPosition < 0 || lastVisibleItemPosition < 0) {
                return;
            }
            StringBuilder exposedAlbumIdBuilder = new StringBuilder();
            for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                // Visible positions past the end of the data list are skipped.
                if (i < mPlayHistoryAdapter.getData().size()) {
                    VideoAlbumInfo info = mPlayHistoryAdapter.getData().get(i);
                    if (info != null && !info.isExposed()) {
                        info.setExposed(true);
                        exposedAlbumIdBuilder.append(info.getAlbumId());
                        exposedAlbumIdBuilder.append("#");
                    }
                }
            }
            // Nothing is sent when every visible album was already exposed.
            if (TextUtils.isEmpty(exposedAlbumIdBuilder)) {
                return;
            }
            // Drops the trailing '#' added after the last id.
            exposedAlbumIdBuilder.deleteCharAt(exposedAlbumIdBuilder.length() - 1);
            NBShowEvent showEvent = NBShowEvent.create();
            showEvent.setCntp("dm_record");
            showEvent.addLob("smod", 5);
            showEvent.addLob("stype", showtype);
            showEvent.addLob("plid", exposedAlbumIdBuilder);
            showEvent.report();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMore() {
        // False requests the next page, which onAlbumInfosChange appends rather than replaces.
        mViewModel.getHistory(false);
    }

    /**
     * Subclasses must call this so the click event is reported before they navigate.
     */
    @CallSuper
    public void onItemClick(@NonNull VideoAlbumInfoEnhance videoAlbumInfo) {
        NBClickEvent clickEvent = NBClickEvent.create();
        clickEvent.setLabel("img");
        clickEvent.setPos(53);
        clickEvent.addLob("plid", videoAlbumInfo.getAlbumId());
        clickEvent.report();
    }

    /**
     * Returns false by default, so a long press is not consumed unless a subclass overrides this.
     */
    public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position, @NonNull VideoAlbumInfoEnhance videoAlbumInfo) {
        // not implement
        return false;
    }

    /**
     * Empty hook; subclasses override it to show their own mask view.
     */
    public void onShowLoadingMask() {
        // not implement
    }

    public void onHideLoadingMask() {
        // not implement
    }

    /**
     * 是否竖屏进来
     * @return 关于竖屏，横屏的区分
     */
    public abstract boolean isPortrait();

    /**
     * Called once from initData; the returned adapter is used for both clicks and data.
     */
    public abstract NBPlayHistoryAdapter onCreateAdapter();

    public abstract View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    /**
     * Must be non-null from initView on, since the layout manager, snap helper, adapter and
     * load-more helper are all attached to it.
     */
    @NonNull
    public abstract PlayHistoryRecyclerView recyclerView();

    @NonNull
    public abstract TextView titleTipTextView();
}
