/*
 * Shows one tag's video albums as a two-column grid and loads them page by page through the view
 * model. Each request result comes back through observed live data as a loading, success or
 * failure state. Success appends the videos to the adapter. Scrolling lets the load-more helper
 * call onLoadMore for the next page. Tapping an item reports a click and routes to that album.
 * Visible items are reported once each through assignShowEvent, which runs after the first
 * successful load, when scrolling stops, and on resume.
 */
package com.cyvenor.newbee.ui.fragment.vault;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.cyvenor.newbee.BR;
import com.cyvenor.newbee.NBApplication;
import com.cyvenor.newbee.R;
import com.cyvenor.newbee.bcal.imageload.NBImageLoadService;
import com.cyvenor.newbee.collectdata.NBClickEvent;
import com.cyvenor.newbee.collectdata.NBShowEvent;
import com.cyvenor.newbee.common.route.SupPageRouter;
import com.cyvenor.newbee.databinding.NewbeeFragmentFilmPieceTabContentBinding;
import com.cyvenor.newbee.databinding.NewbeeItemFilmPieceLandscapeBinding;
import com.cyvenor.newbee.model.video.VideoAlbumInfo;
import com.cyvenor.newbee.ui.base.NBMvvmBaseFragment;
import com.cyvenor.newbee.ui.fragment.NBFilmPieceLandscapeFragment;
import com.cyvenor.newbee.ui.view.i.ILoadMoreHelper;
import com.cyvenor.newbee.ui.view.pop.NBPortraitContainerPop;
import com.cyvenor.newbee.ui.view.recyclerview.LoadMoreHelper;
import com.cyvenor.newbee.utils.FunctionViewExt;
import com.cyvenor.newbee.utils.ScreenUtil;
import com.cyvenor.newbee.vm.NBFilmPieceVM;
import com.cyvenor.newbee.vm.NBStateData;

/**
 * 电影片库标签内容输出
 */
public class NBFilmPieceContentFragment extends NBMvvmBaseFragment<NBFilmPieceVM, NewbeeFragmentFilmPieceTabContentBinding> implements ILoadMoreHelper.OnLoadMoreListener {
    /**
     * Bundle keys that newInstance writes and onArguments reads back; a missing key leaves the tag
     * field null.
     */
    private static final String TAG_TAG_ID = "_tag_id_";
    private static final String TAG_TAG_NAME = "_tag_name_";
    public String mTagId;
    public String mTagName;
    public ILoadMoreHelper mLoadMoreHelper;
    public NBFilmPieceAdapter mAdapter;
    /**
     * Stays true until the first successful result, so the delayed first exposure report is
     * scheduled at most once per fragment instance.
     */
    public boolean isFirst = true;

    public static NBFilmPieceContentFragment newInstance(String tagId, String tagName) {
        NBFilmPieceContentFragment nbFilmPieceContentFragment = new NBFilmPieceContentFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TAG_TAG_ID, tagId);
        bundle.putString(TAG_TAG_NAME, tagName);
        nbFilmPieceContentFragment.setArguments(bundle);
        return nbFilmPieceContentFragment;
    }

    @Override
    public void onArguments(@NonNull Bundle bundle) {
        super.onArguments(bundle);
        mTagId = bundle.getString(TAG_TAG_ID);
        mTagName = bundle.getString(TAG_TAG_NAME);
    }

    @Override
    public int layoutResource() {
        return R.layout.newbee_fragment_film_piece_tab_content;
    }

    /**
     * The value depends on getParentFragment, so it is only meaningful once attached; it goes both
     * to the adapter and to every getFilmPieceByTag request.
     */
    @Override
    public int screenType() {
        // 1: portrait container, 0: landscape
        return getParentFragment() instanceof NBVaultContainerPortraitFragment ? 1 : 0;
    }

    @Override
    public Class<? extends NBFilmPieceVM> viewModel() {
        return NBFilmPieceVM.class;
    }

    @Override
    public void initView(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // assignShowEvent casts the layout manager back to GridLayoutManager, so a different
        // manager type here would make exposure reporting fail inside its catch.
        mDataBinding.contentRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mAdapter = new NBFilmPieceAdapter(screenType());
        mAdapter.setOnItemClickListener((adapter, v, position) -> {
            VideoAlbumInfo videoAlbumInfo = mAdapter.getData().get(position);
            // The horizontal album id is preferred; when it is empty the vertical id is used and
            // navigation is flagged vertical, e.g. horizontal "" and vertical "v1" gives albumId
            // "v1" and isVertical true.
            String albumId = videoAlbumInfo.getHorizontalAlbumId();
            boolean isVertical = false;
            if (TextUtils.isEmpty(albumId)) {
                albumId = videoAlbumInfo.getVerticalAlbumId();
                isVertical = true;
            }

            NBClickEvent nbClickEvent = NBClickEvent.create();
            nbClickEvent.setLabel("img");
            nbClickEvent.setPos(45);
            nbClickEvent.addLob("plid", albumId);
            nbClickEvent.addLob("sob", videoAlbumInfo.getSob());
            nbClickEvent.report();
            // The callback closes the portrait popup after a delay; it returns null because it
            // implements a Kotlin function type returning Unit.
            SupPageRouter.INSTANCE.navigation(mContext, albumId, isVertical, () -> {
                NBPortraitContainerPop.Companion.closePopupDelay();
                return null;
            });
        });
        mDataBinding.contentRecycler.setAdapter(mAdapter);

        //load more
        mLoadMoreHelper = new LoadMoreHelper();
        // The helper receives the adapter's own data list plus this fragment as listener, so items
        // appended later are visible to it.
        mLoadMoreHelper.attachRecyclerView(mDataBinding.contentRecycler, mAdapter.getData(), this);
    }

    public final void showLoadingView() {
        mDataBinding.loadingMask.setVisibility(View.VISIBLE);
    }

    public final void hideLoadingView() {
        mDataBinding.loadingMask.setVisibility(View.GONE);
    }

    @Override
    public void initData(Bundle bundle) {
        mViewModel.labelOfFilmLiveData().observe(this, nbLabelOfVideoListEntityNBStateData -> {
            if (nbLabelOfVideoListEntityNBStateData.getStatus() == NBStateData.DataStatus.SUCCESS) {//请求数据成功
                // Pages are appended and never replace earlier items; the request flag is true on
                // the first and retry requests and false from onLoadMore.
                mAdapter.addData(nbLabelOfVideoListEntityNBStateData.getData().getVideos());
                hideLoadingView();
                mLoadMoreHelper.endLoading();
                // The end footer appears only when no more pages exist and at least 10 items are
                // loaded, e.g. 6 items with isMore false shows no footer.
                if (!nbLabelOfVideoListEntityNBStateData.getData().isMore() && mAdapter.getData() != null && mAdapter.getData().size() >= 10) {//不能加载更多了
                    FunctionViewExt.INSTANCE.renderFooter(mAdapter, mDataBinding.contentRecycler, mContext, false);
                }
                if (isFirst) {//第一个数据加载成功后要去上报
                    isFirst = false;
                    Fragment fragment = getParentFragment();
                    // Only the tab matching the parent's current tag reports, after 300 ms so the
                    // appended items can be laid out before visible positions are read; under any
                    // other parent type nothing is scheduled here.
                    if (fragment instanceof NBFilmPieceLandscapeFragment && ((NBFilmPieceLandscapeFragment) fragment).currentTagId().equals(mTagId)) {
                        mH.postDelayed(() -> {
                            assignShowEvent(1);
                        }, 300);
                    } else if (fragment instanceof NBVaultContainerPortraitFragment && ((NBVaultContainerPortraitFragment) fragment).currentTagId().equals(mTagId)) {
                        mH.postDelayed(() -> {
                            assignShowEvent(1);
                        }, 300);
                    }
                }
            } else if (nbLabelOfVideoListEntityNBStateData.getStatus() == NBStateData.DataStatus.LOADING) {//请求数据中
                // Only the helper's loading state changes here; the full loading mask is shown
                // just once, before the first request.
                mLoadMoreHelper.beganLoading();
            } else if (nbLabelOfVideoListEntityNBStateData.getStatus() == NBStateData.DataStatus.FAIL) {//请求失败
                hideLoadingView();
                mLoadMoreHelper.endLoading();
                // The empty view's retry action repeats the initial request with the flag true,
                // without showing the loading mask again.
                FunctionViewExt.INSTANCE.renderEmpty(nbLabelOfVideoListEntityNBStateData.getFailStatus(), mAdapter, false, () -> {
                    mViewModel.getFilmPieceByTag(mTagId, mTagName, true, screenType());
                    return null;
                });
            }
        });
        // The mask is hidden again by either a success or a failure result.
        showLoadingView();
        mViewModel.getFilmPieceByTag(mTagId, mTagName, true, screenType());
        //listener for recyclerView scroll stop
        mDataBinding.contentRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//滑动停止
                    // Reports use stype 2 for scroll stops and 1 for first load and resume.
                    assignShowEvent(2);
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Requests the next page with the flag false; the result arrives through the observer set
        // up in initData.
        mViewModel.getFilmPieceByTag(mTagId, mTagName, false, screenType());
    }

    /***
     * 数据结果返回、recyclerView滚动停止，上报show用于找出当前列表中可见的item，防止重复上报
     */
    public final void assignShowEvent(int stype) {
        try {
            GridLayoutManager layoutManager = (GridLayoutManager) mDataBinding.contentRecycler.getLayoutManager();
            // Nothing is reported before any items are loaded, e.g. on the first onResume.
            if (layoutManager == null || mAdapter.getData().isEmpty()) return;
            int firstPosition = layoutManager.findFirstVisibleItemPosition();
            int lastPosition = layoutManager.findLastVisibleItemPosition();
            // Both positions are -1 (RecyclerView.NO_POSITION) when nothing is visible, which
            // skips reporting.
            if (firstPosition >= 0 && lastPosition >= 0) {
                StringBuilder albumMid = new StringBuilder();
                StringBuilder sob = new StringBuilder();
                for (int i = firstPosition; i <= lastPosition; i += 1) {
                    // Visible positions beyond the data list, such as a footer row, are skipped.
                    if (i < mAdapter.getData().size()) {
                        VideoAlbumInfo info = mAdapter.getData().get(i);
                        // The exposed flag lives on the item, so each album is reported once: if
                        // positions 0 to 5 were reported, a later scroll showing 4 to 9 reports
                        // only 6 to 9.
                        if (info != null && !info.isExposed()) {
                            info.setExposed(true);
                            albumMid.append(info.getAlbumId()).append("#");
                            if (!TextUtils.isEmpty(info.getSob())) {
                                sob.append(info.getSob()).append("#");
                            }
                        }
                    }
                }
                // When every visible item was already exposed, no event is sent.
                if (TextUtils.isEmpty(albumMid)) return;
                // Removes the trailing separator, turning "a#b#" into "a#b".
                albumMid.deleteCharAt(albumMid.length() - 1);
                NBShowEvent nbShowEvent = NBShowEvent.create();
                nbShowEvent.setCntp("dm_lib");
                nbShowEvent.addLob("smod", 3);
                nbShowEvent.addLob("tabid", mTagId);
                nbShowEvent.addLob("stype", stype);
                nbShowEvent.addLob("plid", albumMid);
                // Items with an empty sob are left out, so the sob list can be shorter than the
                // plid list and its entries need not line up with it.
                if (!TextUtils.isEmpty(sob)) {
                    sob.deleteCharAt(sob.length() - 1);
                    nbShowEvent.addLob("sob", sob);
                }
                nbShowEvent.report();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks exposure whenever the fragment returns to the foreground.
        assignShowEvent(1);
    }

    /**
     * Binds each album to a single item layout, whose badge icon depends on the screen type given
     * at construction.
     */
    public static class NBFilmPieceAdapter extends BaseQuickAdapter<VideoAlbumInfo, BaseDataBindingHolder<NewbeeItemFilmPieceLandscapeBinding>> {
        public final boolean mIsPortrait;
        public final int mRadius;

        public NBFilmPieceAdapter(int screenType) {
            super(R.layout.newbee_item_film_piece_landscape);
            // A screen type of 1 marks a portrait container; any other value counts as landscape.
            mIsPortrait = screenType == 1;
            // The 10 dp corner radius is converted to pixels once and reused for every cover.
            mRadius = ScreenUtil.dp2px(NBApplication.getApp(), 10.0F);
        }

        @Override
        public void convert(@NonNull BaseDataBindingHolder<NewbeeItemFilmPieceLandscapeBinding> holder, VideoAlbumInfo videoAlbumInfo) {
            NewbeeItemFilmPieceLandscapeBinding itemBinding = holder.getDataBinding();
            // A null item or missing binding leaves the recycled view's previous content in place.
            if (videoAlbumInfo == null || itemBinding == null) return;
            itemBinding.setVariable(BR.albumInfo, videoAlbumInfo);
            NBImageLoadService.loadRadiusImage(holder.getView(R.id.cover), videoAlbumInfo.getVerticalImg(), mRadius, R.drawable.newbee_vault_label_placeholder);
            // The badge image depends on mIsPortrait, and the next line shows the badge only when
            // getScreenAlbumExist is true.
            NBImageLoadService.loadImage(holder.getView(R.id.iv_badge), mIsPortrait ? R.drawable.newbee_landscape_badge : R.drawable.newbee_portrait_badge);
            holder.setVisible(R.id.iv_badge, videoAlbumInfo.getScreenAlbumExist());
        }
    }
}
