/*
 * Shows a three-column grid of film albums for one tag and loads it page by page through
 * NBFilmPieceVM. newInstance puts the tag id and name into the arguments and onArguments reads
 * them back; initView builds the grid, adapter and load-more helper, and initData registers the
 * observer before asking for the first page. Every later page comes from onLoadMore and is
 * appended to the adapter's list, which the helper also watches. Clicks are reported and routed to
 * the album, and visible items are reported as shown after the first load, on resume and when
 * scrolling stops. Each item's exposed flag keeps it from being reported twice.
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
import com.cyvenor.newbee.databinding.NewbeeFragmentFilmPieceTabContentPortraitBinding;
import com.cyvenor.newbee.databinding.NewbeeItemFilmPiecePortraitBinding;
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
 * 电影片库竖屏下item的Fragment
 */
public class NBFilmPieceContentPortraitFragment extends NBMvvmBaseFragment<NBFilmPieceVM, NewbeeFragmentFilmPieceTabContentPortraitBinding> implements ILoadMoreHelper.OnLoadMoreListener {
    /**
     * Tag whose films are listed; it is sent with every page request, reported as tabid, and
     * compared with the parent's current tag before the first exposure.
     */
    public String mTagId;
    public String mTagName;
    public NBFilmPieceAdapter mAdapter;
    /**
     * True until the first successful load, which alone schedules the delayed exposure report.
     */
    public boolean isFirst = true;
    public ILoadMoreHelper mLoadMoreHelper;

    /**
     * The tag is kept in the arguments bundle rather than in fields, so the framework restores it
     * when it re-creates the fragment; onArguments reads the same two keys.
     */
    public static NBFilmPieceContentPortraitFragment newInstance(String tagId, String tagName) {
        NBFilmPieceContentPortraitFragment f = new NBFilmPieceContentPortraitFragment();
        Bundle bundle = new Bundle();
        bundle.putString("_tag_id_", tagId);
        bundle.putString("_tag_name_", tagName);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onArguments(@NonNull Bundle arguments) {
        super.onArguments(arguments);
        mTagId = arguments.getString("_tag_id_");
        mTagName = arguments.getString("_tag_name_");
    }

    @Override
    public int layoutResource() {
        return R.layout.newbee_fragment_film_piece_tab_content_portrait;
    }

    /**
     * 1 when hosted by NBVaultContainerPortraitFragment, otherwise 0; the value picks the
     * adapter's badge and is passed to every page request.
     */
    @Override
    public int screenType() {
        if (getParentFragment() instanceof NBVaultContainerPortraitFragment) {
            return 1;
        }
        return 0;
    }

    @Override
    public Class<? extends NBFilmPieceVM> viewModel() {
        return NBFilmPieceVM.class;
    }

    @Override
    public void initView(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // assignShowEvent casts the layout manager to GridLayoutManager, so changing it here also
        // needs a change there.
        mDataBinding.contentRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mAdapter = new NBFilmPieceAdapter(screenType());
        // Prefers the vertical album; when its id is empty the horizontal id is used and the route
        // is opened as non-vertical. Example: vertical "" and horizontal "123" give albumId "123"
        // with isVertical false.
        mAdapter.setOnItemClickListener((adapter, cView, position) -> {
            VideoAlbumInfo videoAlbumInfo = mAdapter.getData().get(position);
            boolean isVertical = true;
            String albumId = videoAlbumInfo.getVerticalAlbumId();

            if (TextUtils.isEmpty(albumId)) {
                albumId = videoAlbumInfo.getHorizontalAlbumId();
                isVertical = false;
            }

            //标签页内容区域点击
            NBClickEvent nbClickEvent = NBClickEvent.create();
            nbClickEvent.setLabel("img");
            nbClickEvent.setPos(45);
            nbClickEvent.addLob("plid", albumId);
            nbClickEvent.addLob("sob", videoAlbumInfo.getSob());
            nbClickEvent.report();

            // After navigating, the portrait popup is closed with a delay; null is returned only
            // because the callback's type is not void.
            SupPageRouter.INSTANCE.navigation(mContext, albumId, isVertical, () -> {
                NBPortraitContainerPop.Companion.closePopupDelay();
                return null;
            });

        });
        mDataBinding.contentRecycler.setAdapter(mAdapter);
        mLoadMoreHelper = new LoadMoreHelper();
        // The helper gets the adapter's own data list, so items appended by addData are the ones
        // it counts when it decides to call onLoadMore.
        mLoadMoreHelper.attachRecyclerView(mDataBinding.contentRecycler, mAdapter.getData(), this);
    }

    /**
     * 显示加载card
     */
    public final void showLoadingView() {
        mDataBinding.loadingMask.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏加载card
     */
    public final void hideLoadingView() {
        mDataBinding.loadingMask.setVisibility(View.GONE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // On SUCCESS the page is appended, never swapped in. On LOADING the helper is only told a
        // load is running. On FAIL the mask and loading state are cleared and an empty view is
        // shown whose retry asks for the first page again.
        mViewModel.labelOfFilmLiveData().observe(this, stateData -> {
            if (stateData.getStatus() == NBStateData.DataStatus.SUCCESS) {
                mAdapter.addData(stateData.getData().getVideos());
                hideLoadingView();
                mLoadMoreHelper.endLoading();
                // The footer appears only when there are no more pages and at least 10 items, so a
                // short list ends without one.
                if (!stateData.getData().isMore() && mAdapter.getData() != null && mAdapter.getData().size() >= 10) {
                    FunctionViewExt.INSTANCE.renderFooter(mAdapter, mDataBinding.contentRecycler, mContext,false);
                }

                if (isFirst) {
                    isFirst = false;
                    //填充数据延时300ms后曝光
                    Fragment fragment = getParentFragment();
                    // Reports only if this tab is the parent's current tag; && binds tighter than
                    // ||, so each instanceof check pairs with its own cast and comparison.
                    if ((fragment instanceof NBFilmPieceLandscapeFragment) && ((NBFilmPieceLandscapeFragment) fragment).currentTagId().equals(mTagId)
                            || (fragment instanceof NBVaultContainerPortraitFragment) && ((NBVaultContainerPortraitFragment) fragment).currentTagId().equals(mTagId)) {
                        // The 300 ms delay lets the grid lay out the new items before visible
                        // positions are read.
                        mH.postDelayed(() -> assignShowEvent(1), 300);
                    }
                }

            } else if (stateData.getStatus() == NBStateData.DataStatus.LOADING) {
                mLoadMoreHelper.beganLoading();
            } else if (stateData.getStatus() == NBStateData.DataStatus.FAIL) {
                hideLoadingView();
                mLoadMoreHelper.endLoading();
                FunctionViewExt.INSTANCE.renderEmpty(stateData.getFailStatus(), mAdapter,false,() -> {
                    mViewModel.getFilmPieceByTag(mTagId, mTagName, true,screenType());
                    return null;
                });
            }
        });

        // The mask stays up until the first SUCCESS or FAIL; true asks for the first page.
        showLoadingView();
        mViewModel.getFilmPieceByTag(mTagId, mTagName, true,screenType());

        mDataBinding.contentRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Scroll exposures use stype 2, once the list has come to rest.
                    assignShowEvent(2);
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, but items already marked exposed are skipped, so returning to the
        // page reports only items not reported before.
        assignShowEvent(1);
    }

    /**
     * 主动上报show事件
     *
     * @param stype 触发曝光的方式：1.初始化曝光，2.用户滚动曝光
     */
    public final void assignShowEvent(int stype) {
        try {
            GridLayoutManager manager = (GridLayoutManager) mDataBinding.contentRecycler.getLayoutManager();
            if (manager != null && !mAdapter.getData().isEmpty()) {
                // The range is inclusive. The i < size check skips positions with no data item,
                // such as a footer. Each new item is marked exposed before it is added, and ids
                // and sobs are joined with '#'.
                int firstPos = manager.findFirstVisibleItemPosition();
                int lastPos = manager.findLastVisibleItemPosition();
                if (firstPos >= 0 && lastPos >= 0) {
                    StringBuilder plids = new StringBuilder();
                    StringBuilder sobs = new StringBuilder();
                    for (int i = firstPos; i <= lastPos; i++) {
                        if (i < mAdapter.getData().size()) {
                            VideoAlbumInfo item = mAdapter.getData().get(i);
                            if (item != null && !item.isExposed()) {
                                item.setExposed(true);
                                plids.append(item.getAlbumId());
                                plids.append("#");

                                if (!TextUtils.isEmpty(item.getSob())) {
                                    sobs.append(item.getSob());
                                    sobs.append("#");
                                }
                            }
                        }
                    }

                    // Every visible item was reported already, so no event is sent.
                    if (TextUtils.isEmpty(plids)) {
                        return;
                    }

                    // Drops the trailing '#': items A (sob s1) and B (no sob) give plid "A#B".
                    plids.deleteCharAt(plids.length() - 1);
                    NBShowEvent nbShowEvent = NBShowEvent.create();
                    nbShowEvent.setCntp("dm_lib");
                    nbShowEvent.addLob("smod", 3);
                    nbShowEvent.addLob("tabid", mTagId);
                    nbShowEvent.addLob("stype", stype);
                    nbShowEvent.addLob("plid", plids);

                    // Items without a sob add nothing here, so in the example above sob is "s1"
                    // and its entries need not line up with plid.
                    if (!TextUtils.isEmpty(sobs)) {
                        sobs.deleteCharAt(sobs.length() - 1);
                        nbShowEvent.addLob("sob", sobs);
                    }
                    nbShowEvent.report();
                }
            }

        } catch (Exception e) {
            // Any exception while reporting is printed and swallowed, so a failed report does not
            // interrupt scrolling or resume.
            e.printStackTrace();
        }
    }


    @Override
    public void onLoadMore() {
        // false asks the view model for the next page of the same tag.
        mViewModel.getFilmPieceByTag(mTagId, mTagName, false,screenType());
    }


    /**
     * Binds each album to the item layout, loads its cover with rounded corners and sets a badge
     * whose image depends on the screen type.
     */
    public static class NBFilmPieceAdapter extends BaseQuickAdapter<VideoAlbumInfo, BaseDataBindingHolder<NewbeeItemFilmPiecePortraitBinding>> {
        public final boolean mIsPortrait;
        /**
         * 8 dp converted to pixels once per adapter, not on each bind.
         */
        public final int mRadius = ScreenUtil.dp2px(NBApplication.getApp(), 8);

        public NBFilmPieceAdapter(int screenType) {
            super(R.layout.newbee_item_film_piece_portrait);
            mIsPortrait = screenType == 1;
        }

        @Override
        public void convert(@NonNull BaseDataBindingHolder<NewbeeItemFilmPiecePortraitBinding> helper, VideoAlbumInfo item) {
            NewbeeItemFilmPiecePortraitBinding binding = helper.getDataBinding();
            // A null item or binding leaves the row as it was, with no bind at all.
            if (item != null && binding != null) {
                binding.setVariable(BR.albumInfo, item);
                NBImageLoadService.loadRadiusImage(helper.getView(R.id.cover), item.getVerticalImg(), mRadius,
                        R.drawable.newbee_vault_label_placeholder);
                NBImageLoadService.loadImage(helper.getView(R.id.iv_badge), !mIsPortrait ? R.drawable.newbee_portrait_badge : R.drawable.newbee_landscape_badge);
                // The badge is shown only when getScreenAlbumExist is true.
                helper.setVisible(R.id.iv_badge, item.getScreenAlbumExist());
            }

        }
    }
}
