/*
 * Drives a vertically paged video feed in which each page shows one feed item; selecting a page
 * binds that item to the current player, and the adapter's preload callback prepares the following
 * item in a separate next player. Loading a video is a chain of asynchronous view-model requests
 * (play history, then cached source, then fresh source, then an optional dispatch URL), and their
 * replies come back through the LiveData observers registered in initData. Each request carries a
 * sequence id. A reply whose id equals mNextSeqId goes down the preload path, a reply that matches
 * mSeqId goes to the visible page, and any other reply is dropped as stale. Subclasses supply the
 * views, adapter, view model and per-page UI helper through the abstract methods. mPlayerManager
 * is created in initView, so methods that use it without a null check assume initView has already
 * run.
 */
package com.cyvenor.newbee.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvenor.newbee.NBApplication;
import com.cyvenor.newbee.R;
import com.cyvenor.newbee.bcal.log.NBLogService;
import com.cyvenor.newbee.bcal.player.NBPlayer;
import com.cyvenor.newbee.collectdata.player.NBPlayerReportReceiver;
import com.cyvenor.newbee.common.NBGlobalSetting;
import com.cyvenor.newbee.common.NBSetting;
import com.cyvenor.newbee.databinding.NewbeeItemFeedPlayerBinding;
import com.cyvenor.newbee.db.tb.PlayHistory;
import com.cyvenor.newbee.model.video.NBFeedItemVideoEntityLocal;
import com.cyvenor.newbee.model.video.NBFeedVideoInfoLocal;
import com.cyvenor.newbee.model.video.NBGetSourceEntity;
import com.cyvenor.newbee.model.video.NBShareEntity;
import com.cyvenor.newbee.model.video.NBShareInfo;
import com.cyvenor.newbee.model.video.NBVideoInfo;
import com.cyvenor.newbee.model.video.NBVideoPlayCacheItem;
import com.cyvenor.newbee.model.video.NBVideoSourceCacheItem;
import com.cyvenor.newbee.model.video.NBVideoSourceInfo;
import com.cyvenor.newbee.model.video.NewBeeAsyncResp;
import com.cyvenor.newbee.model.video.Point;
import com.cyvenor.newbee.model.video.VideoAlbumInfo;
import com.cyvenor.newbee.model.video.VideoAnthologyInfo;
import com.cyvenor.newbee.model.video.VideoHighEnergyPointInfo;
import com.cyvenor.newbee.repo.feed.video.VideoSourceHelper;
import com.cyvenor.newbee.ui.activity.NBFeedPlayerActivity;
import com.cyvenor.newbee.ui.activity.NBPlayerActivity;
import com.cyvenor.newbee.ui.adapter.NBFeedPlayerAdapter;
import com.cyvenor.newbee.ui.base.NBSimpleBaseFragment;
import com.cyvenor.newbee.ui.vh.NBPlayerVH;
import com.cyvenor.newbee.ui.view.player.NBCommonLoadErrorView;
import com.cyvenor.newbee.ui.view.player.i.INBPlayerUI;
import com.cyvenor.newbee.ui.view.player.i.OnRetryListener;
import com.cyvenor.newbee.ui.view.recyclerview.NBViewPagerLayoutManager;
import com.cyvenor.newbee.ui.view.recyclerview.OnPageChangeCallback;
import com.cyvenor.newbee.ui.view.recyclerview.RecyclerViewUtil;
import com.cyvenor.newbee.utils.NetworkUtil;
import com.cyvenor.newbee.utils.NumberUtil;
import com.cyvenor.newbee.utils.ScreenUtil;
import com.cyvenor.newbee.utils.UserUniqueUtils;
import com.cyvenor.newbee.utils.player_mananger.PlayerManager;
import com.cyvenor.newbee.vm.NBFeedPlayerVM;
import com.cyvenor.newbee.vm.NBStateData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Abstract base for the feed player screens. It keeps two sets of state: the plain m-fields
 * describe the visible page, and the mNext-fields mirror them for the item being preloaded, so the
 * two request chains can run at the same time without overwriting each other.
 */
public abstract class NBFeedSimpleFragment extends NBSimpleBaseFragment {

    private static final String TAG = "NBFeedPlayerFragment";
    public VideoAlbumInfo mMasterAlbum;
    public VideoAnthologyInfo mCurrentPlayVideo;
    public INBPlayerUI mUiHelper;
    /**
     * Play history for the visible item. fromHistoryPlay sets it, and startPlay or startPlayFast
     * reads it and then clears it. While it is non-null, those methods start from the saved
     * position instead of a highlight point or the header point.
     */
    public PlayHistory mPlayHistory;
    /**
     * Preload counterpart of mPlayHistory. preNextPlayer clears it, preNextHistoryPlay sets it,
     * and the next player reads it once in startPreNextPlay or startPreNextPlayFast and then
     * clears it.
     */
    public PlayHistory mNextPlayHistory;
    /**
     * Id of the newest request chain for the visible page. attachPlayer, onNextEpisode and the
     * fresh branch of startAnewPlay renew it, so replies to any earlier request fail checkSeqId
     * and are ignored.
     */
    public long mSeqId;
    public long mNextSeqId = 0L;
    /**
     * Set only by lockSubPage, and no shown method sets it back. While true, attachPlayer always
     * shows the back view and toggleBackView only ever hides the menu.
     */
    public boolean mIsSubPage;
    /**
     * Written by the scroll-state callback (true only while scrolling is idle), by switchEnable
     * (true only for non-portrait items) and by setSwitchEnable. onBackPressed reads it to choose
     * between switching orientation and finishing.
     */
    public boolean mSwitchEnable;
    /**
     * A load requested before initView. initView clears it and calls onLoadMore once the adapter
     * exists.
     */
    public boolean tryLoadData;
    public NBViewPagerLayoutManager mLayout;
    public String mVideoId;
    public List<NBFeedItemVideoEntityLocal> mFeedDataSet;
    /**
     * Adapter position of the page bound to the current player, or -1 when none is bound.
     * onPageSelected compares against it to ignore a repeated selection of the same page.
     */
    public int mCurrentPosition = -1;
    /**
     * Registered in initView and unregistered in onDestroy.
     */
    public NBPlayerReportReceiver mPlayerReportReceiver;
    /**
     * Current-page and preload request ids are both drawn from one counter that counts up from 1,
     * so a response can be routed to the visible page or to the preloaded next page by its id alone.
     * mNextSeqId is 0 until a preload takes an id, so no reply matches it before then.
     */
    public final AtomicLong mCurrentAtomic = new AtomicLong(1L);
    /**
     * Player start position to apply once, with -1 meaning none. startPlay and startPlayFast give
     * it priority over history and points and reset it to -1 after use; attachPlayer seeks to it
     * when it reuses a player that already has a URL.
     */
    public int mSyncPosition = -1;
    /**
     * Episode serial number to jump to, with -1 meaning none. findMatchingSerialNo resets it to -1
     * as soon as it matches an episode, so the jump happens only once.
     */
    public int mSyncSerialNo = -1;
    public NBFeedPlayerAdapter mFeedAdapter;
    public NBFeedItemVideoEntityLocal mCurrentItemData;
    /**
     * Read from the "toggle_back_view" argument; onBackPressed uses it to pick its first branch.
     */
    public boolean mToggleBackView = false;
    /**
     * Holds the previous, current and next view holders and their players; the page and preload
     * callbacks move holders between these slots.
     */
    public PlayerManager mPlayerManager;
    @Nullable
    public Point mHeaderPoint;
    @Nullable
    public Point mFooterPoint;
    @Nullable
    public Bundle mReportParams;
    /**
     * Message code 1000 fades the menu to low alpha. onPageReleased posts it with a delay of 3000
     * ms. Returning false lets the Handler's own handleMessage run as well.
     */
    public final Handler mHandler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 1000) {
            onToggleMenu(false);
        }
        return false;
    });
    /**
     * Preload counterparts of mHeaderPoint, mFooterPoint and mCurrentItemData, filled for the item
     * at the index reported by the adapter's preload callback.
     */
    public Point mNextHeaderPoint;
    public Point mNextFooterPoint;
    public NBFeedItemVideoEntityLocal mNextItemData;

    /**
     * Applies a subscribe change only if the uuid matches the artist of the visible item.
     * TextUtils.equals treats two nulls as equal. The change is persisted through the view model
     * and shown through the UI helper; without an item or a helper the call does nothing.
     */
    public void setSubscribeStatus(boolean isSubscribe, String uuid) {
        if (mCurrentItemData == null || mUiHelper == null) {
            return;
        }
        if (!TextUtils.equals(uuid, mCurrentItemData.getArtistLabelInfo().getUuid())) {
            return;
        }
        if (isSubscribe) {
            viewModel().insertSubscribe(mCurrentItemData.getArtistLabelInfo().getUuid());
        } else {
            viewModel().unSubscribe(mCurrentItemData.getArtistLabelInfo().getUuid());
        }
        if (mUiHelper != null) {
            mUiHelper.setSubscribe(isSubscribe);
        }
    }

    @Nullable
    public NBFeedItemVideoEntityLocal getCurrentItemData() {
        return mCurrentItemData;
    }

    /**
     * Marks or unmarks the master album of the visible item, then mirrors the new state in the UI
     * helper. Without an item or a helper the call does nothing.
     */
    public void setMarkStatus(boolean isMark) {
        if (mCurrentItemData == null || mUiHelper == null) {
            return;
        }
        if (isMark) {
            viewModel().mark(mCurrentItemData.getMasterAlbumInfo().getAlbumId());
        } else {
            viewModel().unmark(mCurrentItemData.getMasterAlbumInfo().getAlbumId());
        }

        if (mUiHelper != null) {
            mUiHelper.setMarked(isMark);
        }
    }

    public void clearSpeedUpStatus() {
        if (mUiHelper != null) {
            mUiHelper.clearSpeedUpStatus();
        }
    }

    /**
     * A new intent drops all feed state, so the next data load starts from an empty list.
     */
    public void onNewIntent() {
        reset();
    }

    /**
     * Forwards the network type to the current page's UI helper only; preloaded pages do not hear
     * about it.
     */
    public void onNetworkChange(int netWorkType) {
        if (mUiHelper != null) {
            mUiHelper.onNetworkChange(netWorkType);
        }
    }

    @Override
    public void onArguments(@NonNull Bundle arguments) {
        super.onArguments(arguments);
        mToggleBackView = arguments.getBoolean("toggle_back_view", false);
    }

    /**
     * Returns the fragment to its empty state: it clears the list the adapter shares, sets
     * positions, serial numbers and both request ids back to their none values, clears the players
     * and drops the UI helper. mPlayerManager is used without a null check, so this must run after
     * initView.
     */
    public final void reset() {
        if (mFeedDataSet != null) {
            mFeedDataSet.clear();
        }
        if (mFeedAdapter != null) {
            // The adapter reads the same list instance, so it has to be told right after the clear
            // or it would keep a stale item count.
            mFeedAdapter.notifyDataSetChanged();
        }
        mSyncPosition = -1;
        // Ids start at 1, so no reply can match 0 until attachPlayer draws a new id.
        mSeqId = 0L;
        mVideoId = null;
        mCurrentPlayVideo = null;
        mCurrentPosition = -1;
        mCurrentItemData = null;
        mMasterAlbum = null;
        mSyncSerialNo = -1;
        mPlayerManager.clear();
        mNextItemData = null;
        mNextSeqId = 0;
        if (mLayout != null) {
            mLayout.setCurrentItem(-1);
        }
        if (mUiHelper != null) {
            // The helper is reset before the reference is dropped, so its views are cleared and
            // later callers see no helper.
            mUiHelper.reset();
        }
        mUiHelper = null;
    }

    @Override
    public void initView(@NonNull View root, @Nullable Bundle savedInstanceState) {
        // The player manager and report receiver are created first because the preload and page
        // callbacks registered below use them as soon as the adapter binds pages.
        mPlayerReportReceiver = new NBPlayerReportReceiver();
        mPlayerManager = new PlayerManager(screenType());
        NBPlayerReportReceiver.register(mPlayerReportReceiver);
        // RecyclerView keeps only one off-screen view in its cache, which limits how many page
        // views (and the players inside them) stay alive.
        feedViewpager().setItemViewCacheSize(1);
        feedViewpager().setHasFixedSize(true);
        mLayout = new NBViewPagerLayoutManager(getContext());
        // 设置布局管理器
        feedViewpager().setLayoutManager(mLayout);
        // Retry does nothing but show a toast while offline. Otherwise it asks an NBPlayerActivity
        // host to reload and hides the error view.
        errorView().setOnRetryListener(new OnRetryListener() {
            @Override
            public void onRetryClick() {
                if (!NetworkUtil.isNetworkAvailable(requireActivity())) {
                    Toast.makeText(getContext(), getString(R.string.newbee_network_disconnect), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (getActivity() != null && getActivity() instanceof NBPlayerActivity) {
                    ((NBPlayerActivity) getActivity()).emptyLoad();
                }
                errorView().setVisibility(View.GONE);
            }
        });
        RecyclerViewUtil.removeSimpleAnimator(feedViewpager());

        // The adapter is given this exact list, so later edits to mFeedDataSet are what it
        // displays, provided each edit is followed by a notify call.
        mFeedDataSet = new ArrayList<>();
        mFeedAdapter = initAdapter(mFeedDataSet);
        feedViewpager().setAdapter(mFeedAdapter);

        // Serves a load that was requested before the views existed; the flag is cleared first so
        // it fires only once.
        if (tryLoadData) {
            tryLoadData = false;
            onLoadMore();
        }

        // The adapter reports a start index and the view holders it prepared. They become the
        // next-player slots, and unless player degradation is switched on, preNextPlayer starts
        // the preload chain for the item at that index.
        mFeedAdapter.setPreLoadViewListener((startIndex, vhLists) -> {
            mPlayerManager.appendNextVh(vhLists);
            // 加载下一个player 数据
            if (!NBGlobalSetting.sPlayerDegrade) {
                preNextPlayer(startIndex);
            }
        });

        mLayout.setPageChangeCallback(new OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // The layout can report the same page again, for example after a small bounce;
                // rebinding would restart the request chain, so it is skipped.
                if (mCurrentPosition == position) {
                    return;
                }
                // The old page's UI helper is reset and dropped before the new page builds its own
                // in attachPlayer.
                if (mUiHelper != null) {
                    mUiHelper.reset();
                    mUiHelper = null;
                }
                // The order matters. The current holder moves to the previous slot and is paused,
                // and only then does the new page's holder become current. attachPlayer runs only
                // when the holder for the position is already laid out, because
                // findViewHolderForAdapterPosition returns null otherwise.
                mPlayerManager.appendPreVh(mPlayerManager.provideCurVh());
                // 暂停上一次的目标 player
                mPlayerManager.prePause();
                NBPlayerVH nbPlayerVH = (NBPlayerVH) feedViewpager().findViewHolderForAdapterPosition(position);
                mPlayerManager.appendCurVh(nbPlayerVH);
                if (nbPlayerVH != null) {
                    attachPlayer(position);
                }
                // Deferred to a later message-loop turn so this selection finishes before the host
                // is asked for more data; by then attachPlayer has already updated
                // mCurrentPosition.
                feedViewpager().post(() -> onLoadMore());
            }

            @Override
            public void onPageReleased(boolean isNext, int position) {
                // The current player is paused only when the released page is the one bound to it.
                if (mCurrentPosition == position) {
                    mPlayerManager.curPause();
                }
                // If the menu is fully opaque, any pending fade is removed and a single new fade
                // message is posted, so the menu dims 3000 ms after the last release.
                if (menu() != null && menu().getAlpha() == 1.0f) {
                    Message msg = Message.obtain();
                    msg.what = 1000;
                    mHandler.removeMessages(1000);
                    mHandler.sendMessageDelayed(msg, 3000);
                }
            }

            @Override
            public void onPageScrolled(int position) {
                // Sends a page-view event with the sob value of the item that is still current
                // while scrolling.
                if (mCurrentItemData != null && mCurrentItemData.getVideoInfo() != null) {
                    String sob = mCurrentItemData.getVideoInfo().getSob();
                    Activity activity = getActivity();
                    if (activity instanceof NBPlayerActivity) {
                        ((NBPlayerActivity) activity).sendPvEventFromScroll(sob);
                    }
                }
            }

            @Override
            public void onScroll() {
                // Any scroll brings the menu back to full alpha and restarts its animation.
                if (menu() != null) {
                    lottieViewAnim();
                }
            }

            @Override
            public void onScrollStateChanged(int state) {
                // Orientation switching is allowed only while the list is idle and blocked during
                // drags and flings.
                if (state == RecyclerView.SCROLL_STATE_IDLE) {
                    setSwitchEnable(true);
                } else {
                    setSwitchEnable(false);
                }
            }
        });

        if (menu() != null) {
            menu().setOnClickListener(v -> {
                if (mUiHelper != null) {
                    mUiHelper.showFilmLib();
                }
            });
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The fragment is the LifecycleOwner, so these six observers receive replies only while
        // the fragment is at least started. Every asynchronous reply in the loading chain enters
        // the class through one of them.
        viewModel().videoSourceCacheItem().observe(NBFeedSimpleFragment.this, this::onVideoSourceCacheLiveDataChange);
        viewModel().videoSource().observe(NBFeedSimpleFragment.this, this::onVideoSourceLiveDataChange);
        viewModel().videoDisp().observe(NBFeedSimpleFragment.this, this::onVideoDispLiveDataChange);
        viewModel().playHistory().observe(NBFeedSimpleFragment.this, this::onPlayHistory);
        viewModel().markStatus().observe(NBFeedSimpleFragment.this, this::onMarkStatus);
        viewModel().subscribeStatus().observe(NBFeedSimpleFragment.this, this::onSubscribeStatus);
    }

    /**
     * Receives the fragment's own list, which must stay the adapter's data set for the notify
     * calls in this class to be correct.
     */
    public abstract NBFeedPlayerAdapter initAdapter(List<NBFeedItemVideoEntityLocal> mFeedDataSet);

    public abstract RecyclerView feedViewpager();

    public abstract NBCommonLoadErrorView errorView();

    public abstract NBFeedPlayerVM viewModel();

    public abstract void onShowSetting();

    public abstract void onShowBrandDesc();

    public abstract void onShowFilmLib();

    public abstract void onShowFilmIntro();

    public abstract View menu();

    public abstract LottieAnimationView lottieView();

    public abstract void share();

    /**
     * Builds the per-page UI controller. attachPlayer calls it with the last entry of the item's
     * anthology list, the current player and the current holder's binding.
     */
    public abstract INBPlayerUI initPlayerUIHelper(NBFeedSimpleFragment fragment, VideoAlbumInfo album, VideoAnthologyInfo anthology, NBPlayer player, ViewDataBinding dataBinding);

    /**
     * Does nothing without a menu view. Showing sets full alpha and starts the animation; hiding
     * fades the menu to alpha 0.2 and stops the animation if it is running.
     */
    public void onToggleMenu(boolean show) {
        if (menu() == null) {
            return;
        }
        if (show) {
            lottieViewAnim();
        } else {
            menu().animate().alpha(0.2f);
            if (lottieView().isAnimating()) {
                lottieView().cancelAnimation();
            }
        }
    }

    /**
     * Assumes menu() and lottieView() are non-null; every caller here checks menu() first. The
     * animation is started only if it is not already playing, so repeated scroll events do not
     * restart it.
     */
    public final void lottieViewAnim() {
        menu().setAlpha(1f);
        if (!lottieView().isAnimating()) {
            lottieView().playAnimation();
        }
    }

    /**
     * The error view is shown only while the feed is empty, so a failed later load never covers
     * pages already on screen. An empty message keeps the text already in the error view.
     */
    public void tryShowLoadError(String msg) {
        if (mFeedDataSet == null || mFeedDataSet.isEmpty()) {
            errorView().setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(msg)) {
                errorView().setLoadErrorText(msg);
            }
        }
    }

    public void hideLoadError() {
        errorView().setVisibility(View.GONE);
    }

    public void hideNetworkTip() {
        if (mUiHelper != null) {
            mUiHelper.toggleNetworkTip(false);
        }
    }

    /**
     * Returns true when it handled the back press. It returns false only in the second branch,
     * when the activity is missing or finishing.
     */
    public boolean onBackPressed() {
        // For the landscape fragment opened with toggle_back_view, back switches orientation on a
        // feed player activity while switching is disabled, and otherwise finishes the activity.
        if (mToggleBackView && this instanceof NBLandscapePlayerFragment) {
            if (getActivity() != null && getActivity() instanceof NBFeedPlayerActivity && !mSwitchEnable) {
                ((NBFeedPlayerActivity) getActivity()).performSwitch(true);
            } else {
                getActivity().finish();
            }
        } else {
            FragmentActivity activity = getActivity();
            if (activity == null || activity.isFinishing()) {
                return false;
            }
            // In landscape, back first switches the screen orientation instead of leaving the
            // activity.
            if (isLandscape()) {
                ((NBPlayerActivity) getActivity()).performSwitch(true);
            } else {
                activity.onBackPressed();
            }
        }
        return true;
    }

    /**
     * Appends the items at the end and notifies only the new range. For example, with 10 items and
     * 5 added it calls notifyItemRangeInserted(10, 5). Nothing happens before initView, and
     * exceptions are logged and swallowed.
     */
    public void insertData(List<NBFeedItemVideoEntityLocal> data) {
        if (mFeedDataSet != null && mFeedAdapter != null) {
            try {
                int start = mFeedDataSet.size();
                mFeedDataSet.addAll(data);
                mFeedAdapter.notifyItemRangeInserted(start, data.size());
            } catch (Exception e) {
                NBLogService.d(TAG, "insert data exception : " + e.getMessage());
            }
        }
    }

    /**
     * Requests a fresh source under the existing mSeqId so the reply still passes checkSeqId. The
     * loading view is shown before the mCurrentPlayVideo check.
     */
    public void reLoadCurrentVideo() {
        if (!NetworkUtil.isNetworkAvailable(NBApplication.getApp())) {
            Toast.makeText(getContext(), R.string.newbee_network_disconnect, Toast.LENGTH_SHORT).show();
            return;
        }
        if (mUiHelper != null) {
            mUiHelper.toggleLoadingViewImmediately(true);
        }
        if (mCurrentPlayVideo == null) {
            return;
        }
        viewModel().getVideoSource(mSeqId, mCurrentPlayVideo.getVid(), mCurrentPlayVideo.getDefinition());
    }

    /**
     * Reply to a cache lookup. Non-success replies are ignored, and while no item is bound every
     * reply is dropped, including preload replies. The preload id is tested first so a preload
     * reply is never taken for a current-page reply. A missing or expired cache entry falls back
     * to a fresh source request under the same id.
     */
    public final void onVideoSourceCacheLiveDataChange(NBStateData<NewBeeAsyncResp<NBVideoSourceCacheItem>> resp) {
        if (!NBStateData.DataStatus.SUCCESS.equals(resp.getStatus())) {
            return;
        }
        if (mCurrentItemData == null) {
            /*
              处理异常情况
             */
            return;
        }
        NewBeeAsyncResp<NBVideoSourceCacheItem> data = resp.getData();

        NBLogService.d(TAG, this + "onChange : " + mSeqId + "; resp : " + data.getSeqId());
        if (checkNextSeqId(data)) {
            onPreNextVideoSourceCache(resp);
            return;
        }
        if (!checkSeqId(data)) {
            return;
        }

        NBVideoSourceCacheItem sourceCacheItem = data.getData();

        if (sourceCacheItem == null || sourceCacheItem.isExpires()) {
            NBLogService.d(TAG, "getSource");
            getSource(mSeqId, mCurrentItemData.getVideoInfo().getVideoId(), mCurrentItemData.getVideoInfo().getDefinition());
        } else {
            onVideoSource(sourceCacheItem);
        }
    }

    /**
     * Preload counterpart of the cache handler. A missing or expired entry fetches a fresh source
     * under mNextSeqId, but only if the next item and its video info are present.
     */
    public final void onPreNextVideoSourceCache(NBStateData<NewBeeAsyncResp<NBVideoSourceCacheItem>> resp) {
        NBVideoSourceCacheItem sourceCacheItem = resp.getData().getData();
        if (sourceCacheItem == null || sourceCacheItem.isExpires()) {
            NBLogService.d(TAG, "getSource");
            if (mNextItemData == null || mNextItemData.getVideoInfo() == null) {
                return;
            }
            getSource(mNextSeqId, mNextItemData.getVideoInfo().getVideoId(), mNextItemData.getVideoInfo().getDefinition());
        } else {
            onPreNextVideoSource(sourceCacheItem);
        }
    }

    /**
     * Applies the subscribe state only if the reply carries the id attachPlayer used for the
     * query, so a fast page change cannot show the previous artist's state.
     */
    public final void onSubscribeStatus(NBStateData<NewBeeAsyncResp<Boolean>> resp) {
        if (mUiHelper == null || resp.getData() == null) {
            return;
        }
        NewBeeAsyncResp<Boolean> data = resp.getData();
        if (!checkSeqId(data)) {
            return;
        }
        mUiHelper.setSubscribe(data.getData());
    }

    /**
     * Same id rule as onSubscribeStatus, applied to the album mark state.
     */
    public final void onMarkStatus(NBStateData<NewBeeAsyncResp<Boolean>> resp) {
        if (mUiHelper == null || resp.getData() == null) {
            return;
        }
        NewBeeAsyncResp<Boolean> data = resp.getData();
        if (!checkSeqId(data)) {
            return;
        }
        mUiHelper.setMarked(data.getData());
    }

    /**
     * The preload test runs before the status test, so a preload reply of any status goes to
     * onNextPlayHistory. For the current page, a successful reply without history starts from
     * scratch, a saved history resumes, FAIL starts from scratch, and any other status is ignored.
     */
    public final void onPlayHistory(NBStateData<NewBeeAsyncResp<PlayHistory>> resp) {
        if (checkNextSeqId(resp.getData())) {
            onNextPlayHistory(resp);
            return;
        }
        if (resp.getStatus() == NBStateData.DataStatus.SUCCESS) {
            NewBeeAsyncResp<PlayHistory> data = resp.getData();
            if (!checkSeqId(data)) {
                return;
            }
            PlayHistory response = data.getData();
            if (response == null) {
                startAnewPlay();
            } else {
                fromHistoryPlay(response);
            }
        } else if (resp.getStatus() == NBStateData.DataStatus.FAIL) {
            startAnewPlay();
        }
    }

    /**
     * Unlike the current-page path, any non-success status falls back to a fresh preload start.
     */
    public final void onNextPlayHistory(NBStateData<NewBeeAsyncResp<PlayHistory>> resp) {
        if (resp.getStatus() == NBStateData.DataStatus.SUCCESS) {
            NewBeeAsyncResp<PlayHistory> data = resp.getData();
            if (!checkNextSeqId(data)) {
                return;
            }
            PlayHistory response = data.getData();
            if (response == null) {
                preNextPlay();
            } else {
                preNextHistoryPlay(response);
            }
        } else {
            preNextPlay();
        }
    }

    /**
     * Returns true only when the reply belongs to the preload and a source item of type 2 or 1 was
     * found and started. A false result hands the reply to the caller's current-page checks.
     */
    public final boolean preNextVideoSource(NewBeeAsyncResp<NBGetSourceEntity> resp) {
        if (!checkNextSeqId(resp)) {
            return false;
        }
        if (resp.getData() == null) return false;
        List<NBVideoSourceInfo> videoSources = resp.getData().getVideoSources();
        if (videoSources != null && !videoSources.isEmpty()) {
            // 打点信息
            assignNextPoint(resp.getData().getPoint());
            for (NBVideoSourceInfo item : videoSources) {
                String keyData = item.getSeekContent();
                // Items are scanned in list order and the first item of type 2 or 1 wins. Type 2
                // passes getM3u8() to the data-source start, and type 1 passes the dispatch info
                // to the path start.
                if (item.getFileSourceType() == 2) {
                    startPreNextPlayFast(item.getM3u8(), keyData);
                    if (mUiHelper != null) {
                        mUiHelper.setTitleLayoutParams(item);
                    }
                    return true;
                }
                if (item.getFileSourceType() == 1) {
                    startPreNextPlay(item.getDisp().getInfo(), keyData);
                    if (mUiHelper != null) {
                        mUiHelper.setTitleLayoutParams(item);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reply to a fresh source request. A null entity or an empty source list is treated as a play
     * error. Otherwise the DRM flag and points are applied before playback starts from the first
     * item of type 2 or 1.
     */
    public final void onVideoSourceLiveDataChange(NBStateData<NewBeeAsyncResp<NBGetSourceEntity>> resp) {
        if (!NBStateData.DataStatus.SUCCESS.equals(resp.getStatus())) {
            return;
        }
        if (mCurrentItemData == null) {
            /*
              处理异常情况
             */
            return;
        }
        NewBeeAsyncResp<NBGetSourceEntity> data = resp.getData();

        NBLogService.d(TAG, this + "videoSourceLiveData : " + data.getData());
        if (preNextVideoSource(data)) {
            return;
        }
        if (!checkSeqId(data)) {
            return;
        }
        NBGetSourceEntity sourceEntity = data.getData();
        if (sourceEntity == null) {
            onPlayError();
            return;
        }
        List<NBVideoSourceInfo> videoSources = sourceEntity.getVideoSources();
        if (videoSources == null || videoSources.isEmpty()) {
            onPlayError();
            return;
        }
        if (mUiHelper != null) {
            mUiHelper.setDrm(sourceEntity.getDrmFlag());
        }
        // 打点信息
        assignPoint(sourceEntity.getPoint());
        // The report parameters are set before playback starts so the player carries them for this
        // session.
        for (NBVideoSourceInfo item : videoSources) {
            String keyData = item.getSeekContent();
            if (item.getFileSourceType() == 2) {
                setReportParams(item, true);
                startPlayFast(item.getM3u8(), keyData);
                mUiHelper.setTitleLayoutParams(item);
                return;
            }
            if (item.getFileSourceType() == 1) {
                setReportParams(item, false);
                startPlay(item.getDisp().getInfo(), keyData);
                mUiHelper.setTitleLayoutParams(item);
                return;
            }
        }


        // No item had type 2 or 1, so a seek URL matching the item's definition is resolved into a
        // dispatch request whose reply arrives in onVideoDispLiveDataChange.
        String keyInfo = VideoSourceHelper.findMatchDefSeekUrl(mCurrentItemData.getVideoInfo().getDefinition(), videoSources);
        NBLogService.d(TAG, "getDisp");
        viewModel().getSeekDisp(mSeqId, sourceEntity.getVideoDomains(), keyInfo);
    }

    /**
     * Dispatch replies carry only the playable string, so both paths start without key data; the
     * id decides whether the next or the current player receives it.
     */
    public final void onVideoDispLiveDataChange(NBStateData<NewBeeAsyncResp<String>> resp) {
        if (!NBStateData.DataStatus.SUCCESS.equals(resp.getStatus())) return;
        NewBeeAsyncResp<String> data = resp.getData();
        if (checkNextSeqId(data)) {
            startPreNextPlay(data.getData(), null);
            return;
        }
        if (!checkSeqId(data)) return;
        NBLogService.d(TAG, "onDisp ： " + data.getData());
        startPlay(data.getData(), null);
    }

    /**
     * A null anthology is ignored. Otherwise mUiHelper, the current player and mCurrentItemData
     * must all be non-null. The helper is told whether the current player has already rendered its
     * first frame.
     */
    public final void setCurrentPlay(VideoAnthologyInfo anthology) {
        if (anthology == null) return;
        this.mCurrentPlayVideo = anthology;
        mUiHelper.onVideoChange(anthology, mPlayerManager.provideCurPlayer().isFirstFrameLoad());

        String sob = mCurrentItemData.getVideoInfo().getSob();
        mUiHelper.setSob(sob);
    }

    /**
     * A null reply never matches.
     */
    public final boolean checkSeqId(NewBeeAsyncResp<?> data) {
        return data != null && data.getSeqId() == mSeqId;
    }

    public final boolean checkNextSeqId(NewBeeAsyncResp<?> data) {
        return data != null && data.getSeqId() == mNextSeqId;
    }

    /**
     * getAndIncrement returns the value before the increment, so ids are 1, 2, 3 and so on.
     */
    public final long generateSeqId() {
        return mCurrentAtomic.getAndIncrement();
    }

    /**
     * Preload ids come from the same counter as current ids. For example, if attachPlayer takes 5,
     * the next preload takes 6, so the two chains never share an id.
     */
    public final long generateNextSeqId() {
        return generateSeqId();
    }

    /**
     * Asks the host for more data when the current page is within the last two items. With 10
     * items, position 8 triggers (8 >= 8) and position 7 does not. An empty list with position -1
     * also triggers (-1 >= -2).
     */
    public final void onLoadMore() {
        if (getActivity() != null && getActivity() instanceof NBPlayerActivity) {
            if (mCurrentPosition >= mFeedDataSet.size() - 2) {
                ((NBPlayerActivity) getActivity()).onLoadMore();
            }
        }
    }

    public void switchOrientation() {
        if (getActivity() instanceof NBPlayerActivity) {
            ((NBPlayerActivity) getActivity()).performSwitch(false);
        }
    }

    /**
     * On the main page the back view follows the orientation and the menu is hidden in landscape.
     * On a sub page the menu is only hidden in landscape and is never shown again here.
     */
    public void toggleBackView(boolean landscape) {
        if (mUiHelper != null && !mIsSubPage) {
            mUiHelper.toggleBackViewVisible(landscape);
            menu().setVisibility(landscape ? View.GONE : View.VISIBLE);
        } else if (mIsSubPage && landscape) {
            menu().setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing without a current holder. It applies the render type for the crop mode and the
     * item's orientation, swaps the panel, and allows page scrolling only while cropped.
     * mCurrentItemData and mUiHelper must be set.
     */
    public void toggleUi(boolean isVideoCrop) {
        if (mPlayerManager == null || mPlayerManager.provideCurVh() == null) {
            return;
        }
        mPlayerManager.configRenderType(isVideoCrop, mCurrentItemData.isPortrait());
        mUiHelper.switchPanel((NewbeeItemFeedPlayerBinding) mPlayerManager.provideCurVh().getDataBinding(), mCurrentPlayVideo, isVideoCrop);
        mLayout.setCanScroll(isVideoCrop);
    }

    public void lockSubPage() {
        mIsSubPage = true;
    }

    /**
     * Finds the current episode by vid. The loop does not break, so the last match wins, and if
     * nothing matches the index stays -1 and the first episode is picked. With 3 episodes and the
     * current one at index 2, get(3) throws, the exception is caught, and the feed moves to the
     * next item.
     */
    public void scrollToNext() {
        if (mUiHelper != null) {
            mUiHelper.setAcp(true);
        }
        List<VideoAnthologyInfo> anthologies = mCurrentItemData.getAnthologies();
        if (anthologies == null || anthologies.isEmpty()) {
            nextItem();
        } else {
            int index = -1;
            int len = anthologies.size();
            for (int i = 0; i < len; i++) {
                VideoAnthologyInfo anthology = anthologies.get(i);
                if (TextUtils.equals(anthology.getVid(), mCurrentPlayVideo.getVid())) {
                    index = i;
                }
            }
            NBLogService.d(TAG, "scrollToNext current : " + index);
            VideoAnthologyInfo nextAnthologyInfo = null;
            try {
                nextAnthologyInfo = anthologies.get(index + 1);
            } catch (IndexOutOfBoundsException exception) {
                NBLogService.d(TAG, "没有下一集了");
            }
            if (nextAnthologyInfo == null) {
                nextItem();
            } else {
                onNextEpisode(nextAnthologyInfo);
            }
        }
    }

    /**
     * The target is clamped to the last index. With 5 items and position 4, the next position 5
     * becomes 4, so the list stays on the last page.
     */
    public final void nextItem() {
        if (mFeedDataSet == null) {
            return;
        }
        int position = mCurrentPosition + 1;
        if (position > mFeedDataSet.size() - 1) {
            position = mFeedDataSet.size() - 1;
        }
        feedViewpager().smoothScrollToPosition(position);
    }

    /**
     * Shows the offline error in the UI helper and returns true when there is no network.
     */
    public final boolean netWorkDisabled() {
        if (!NetworkUtil.isNetworkAvailable(NBApplication.getApp())) {
            if (mUiHelper != null) {
                mUiHelper.toggleLoadErrorView(true, this.getString(R.string.newbee_network_unavaiable));
            }
            return true;
        }
        return false;
    }

    /**
     * The current player is reset and a new id is drawn, so replies still pending for the old
     * episode are dropped. The UI is updated before the network check, so the episode title
     * changes even offline. The source is requested directly, without the history or cache steps.
     */
    public void onNextEpisode(VideoAnthologyInfo info) {
        mPlayerManager.curReset();

        mVideoId = info.getVid();
        mSeqId = generateSeqId();
        setCurrentPlay(info);
        if (netWorkDisabled()) {
            return;
        }
        viewModel().getVideoSource(mSeqId, info.getVid(), info.getDefinition());
    }

    /**
     * Binds a selected page. It updates position, item and album, draws a new id before the
     * subscribe and mark queries so their replies match, and then builds the UI helper. It returns
     * after those queries if the current player is missing. Portrait items use render type 1 and a
     * 0 dp bottom margin; others use render type 0 and 50 dp.
     */
    public final synchronized void attachPlayer(int position) {
        mPlayHistory = null;
        mCurrentPosition = position;
        mCurrentItemData = mFeedDataSet.get(position);
        mMasterAlbum = mCurrentItemData.getMasterAlbumInfo();
        mSeqId = generateSeqId();
        viewModel().querySubscribeStatus(mSeqId, mCurrentItemData.getArtistLabelInfo());
        viewModel().queryMarkStatus(mSeqId, mCurrentItemData.getMasterAlbumInfo());
        NBPlayer curPlayer = mPlayerManager.provideCurPlayer();
        if (curPlayer == null) return;
        ViewDataBinding dataBinding = mPlayerManager.provideCurVh().getDataBinding();
        List<VideoAnthologyInfo> anthologies = mCurrentItemData.getAnthologies();
        VideoAnthologyInfo anthologyInfo = anthologies != null && !anthologies.isEmpty() ? anthologies.get(anthologies.size() - 1) : null;
        mUiHelper = initPlayerUIHelper(this, mMasterAlbum, anthologyInfo, curPlayer, dataBinding);
        if (mCurrentItemData.isPortrait()) {
            curPlayer.setRenderType(1);
            mUiHelper.toggleScreenInfo(false);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)
                    mPlayerManager.provideCurVh().getPortraitBinding().player.getLayoutParams();
            layoutParams.bottomMargin = ScreenUtil.dp2px(mPlayerManager.provideCurVh().itemView.getContext(), 0);
            mPlayerManager.provideCurVh().getPortraitBinding().player.setLayoutParams(layoutParams);
        } else {
            curPlayer.setRenderType(0);
            mUiHelper.toggleScreenInfo(true);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)
                    mPlayerManager.provideCurVh().getPortraitBinding().player.getLayoutParams();
            layoutParams.bottomMargin = ScreenUtil.dp2px(mPlayerManager.provideCurVh().itemView.getContext(), 50);
            mPlayerManager.provideCurVh().getPortraitBinding().player.setLayoutParams(layoutParams);
        }
        switchEnable();
        if (mIsSubPage) {
            mUiHelper.toggleBackViewVisible(true);
        }
        NBFeedVideoInfoLocal videoInfo = mCurrentItemData.getVideoInfo();
        setCurrentPlay(new VideoAnthologyInfo(videoInfo));

        // A player that already has a URL from the preload is reused when no episode jump is
        // pending or the pending serial number is this item's. It seeks to the sync position or
        // applies the preloaded highlight end point, and starts only if isPlayerCanStart allows.
        // Otherwise the history query starts the full loading chain.
        if (curPlayer.isConfigUrl() && (mSyncSerialNo == -1 || mSyncSerialNo == mCurrentItemData.getVideoInfo().getSerialno())) {
            if (mSyncPosition > -1) {
                curPlayer.seekTo(mSyncPosition);
            } else if (mCurrentItemData.getConfigHighEnergyEndPoint() > 0) {
                mUiHelper.setHighEnergyEndPoint(mCurrentItemData.getConfigHighEnergyEndPoint());
            }
            if (isPlayerCanStart()) {
                curPlayer.start();
            }
        } else {
            // The player is reset before the history query only for positions above 1.
            if (position > 1) {
                mPlayerManager.curReset();
            }
            // Missing album or video ids are sent as empty strings instead of null.
            viewModel().queryHistory(mSeqId, mMasterAlbum == null ? "" : mMasterAlbum.getAlbumId(), mCurrentPlayVideo == null ? "" : mCurrentPlayVideo.getVid());
        }
    }

    /**
     * Autoplay needs all four conditions: the host allows the mobile-network case, the fragment is
     * resumed and visible, and no popup is showing.
     */
    public final boolean isPlayerCanStart() {
        return skipMobileNetwork() && isResumed() && isVisible() && !hasPopShow();
    }

    /**
     * Returns false here; subclasses override it to block autoplay and resume while a popup is
     * open.
     */
    public boolean hasPopShow() {
        return false;
    }

    /**
     * An index past the end returns before a new id is drawn, leaving any earlier preload id in
     * place. The id is drawn before the next-player check, so without a next player the id is
     * spent but no query is sent.
     */
    public final void preNextPlayer(int begin) {
        mNextPlayHistory = null;
        if (begin > mFeedDataSet.size() - 1) {
            return;
        }
        mNextItemData = mFeedDataSet.get(begin);
        mNextSeqId = generateNextSeqId();
        VideoAlbumInfo albumInfo = mNextItemData.getMasterAlbumInfo();
        VideoAnthologyInfo nextVideo = new VideoAnthologyInfo(mNextItemData.getVideoInfo());
        NBPlayer nbPlayer = mPlayerManager.provideNextPlayer();
        if (nbPlayer == null) {
            return;
        }
        viewModel().queryHistory(mNextSeqId, albumInfo == null ? "" : albumInfo.getAlbumId(), nextVideo.getVid());
    }

    /**
     * Switching is enabled only for non-portrait items, and the UI helper and an NBPlayerActivity
     * host are both updated with the result.
     */
    public final void switchEnable() {
        mSwitchEnable = !mCurrentItemData.isPortrait();
        if (mUiHelper != null) {
            mUiHelper.switchUIVisible(mSwitchEnable);
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof NBPlayerActivity) {
            ((NBPlayerActivity) activity).enableSwitch(mSwitchEnable);
        }
    }

    public void setSwitchEnable(boolean enable) {
        this.mSwitchEnable = enable;
        FragmentActivity activity = getActivity();
        if (activity instanceof NBPlayerActivity) {
            ((NBPlayerActivity) activity).enableSwitch(enable);
        }
    }

    /**
     * Starts the visible item without history. With a pending serial number, the matching episode
     * is attached and loaded through onNextEpisode; if none matches, nothing happens and the
     * serial number stays pending. Otherwise a new id is drawn and the chain begins with the cache
     * lookup.
     */
    public final void startAnewPlay() {
        NBLogService.d(TAG, "startAnewPlay  " + mCurrentPlayVideo);
        if (mCurrentItemData == null) {
            return;
        }
        NBPlayer nbPlayer = mPlayerManager.provideCurPlayer();
        if (nbPlayer == null) return;
        NBFeedVideoInfoLocal videoInfo = mCurrentItemData.getVideoInfo();

        if (mSyncSerialNo > -1) {
            VideoAnthologyInfo info = findMatchingSerialNo();
            if (info == null) return;
            String id = info.getVid();
            int definition = info.getDefinition();
            nbPlayer.attach(mPlayerManager.playerFrameLayout(2), id, definition);
            onNextEpisode(info);
        } else {
            String id = videoInfo.getVideoId();
            int definition = videoInfo.getDefinition();
            mVideoId = id;
            mSeqId = generateSeqId();
            mCurrentPlayVideo = new VideoAnthologyInfo(videoInfo);
            nbPlayer.attach(mPlayerManager.playerFrameLayout(2), id, definition);
            viewModel().getVideoSourceCache(mSeqId, id, definition);
        }
    }

    /**
     * Attaches the next player to frame 3 and begins the preload chain with a cache lookup under
     * mNextSeqId.
     */
    public final void preNextPlay() {
        NBPlayer nbPlayer = mPlayerManager.provideNextPlayer();
        if (mNextItemData == null || nbPlayer == null) {
            return;
        }
        NBFeedVideoInfoLocal videoInfo = mNextItemData.getVideoInfo();
        String id = videoInfo.getVideoId();
        int definition = videoInfo.getDefinition();
        nbPlayer.attach(mPlayerManager.playerFrameLayout(3), id, definition);
        viewModel().getVideoSourceCache(mNextSeqId, videoInfo.getVideoId(), videoInfo.getDefinition());
    }

    /**
     * The history is stored before the null checks so startPlay can use its position later.
     * onNextEpisode draws a new id but leaves mPlayHistory set, so the eventual startPlay resumes
     * from the saved position. The history's video id is played with the current video's
     * definition.
     */
    public final void fromHistoryPlay(PlayHistory response) {
        mPlayHistory = response;
        if (mCurrentItemData == null) {
            return;
        }
        NBPlayer nbPlayer = mPlayerManager.provideCurPlayer();
        if (nbPlayer == null) {
            return;
        }
        if (mSyncSerialNo > -1) {
            VideoAnthologyInfo item = findMatchingSerialNo();
            if (item != null) {
                nbPlayer.attach(mPlayerManager.playerFrameLayout(2), item.getVid(), item.getDefinition());
                onNextEpisode(item);
            } else {
                onPlayError();
            }
        } else {
            String id = response.getVideoId();
            int definition = mCurrentPlayVideo.getDefinition();
            int serialNo = response.getSerialNo();
            nbPlayer.attach(mPlayerManager.playerFrameLayout(2), id, definition);
            onNextEpisode(new VideoAnthologyInfo(id, serialNo, definition));
        }
    }

    /**
     * Plays the video id from the history with the definition of the next item.
     */
    public final void preNextHistoryPlay(PlayHistory response) {
        mNextPlayHistory = response;
        NBPlayer nbPlayer = mPlayerManager.provideNextPlayer();
        if (nbPlayer == null) {
            return;
        }
        String id = response.getVideoId();
        int definition = mNextItemData.getVideoInfo().getDefinition();
        nbPlayer.attach(mPlayerManager.playerFrameLayout(3), id, definition);
        viewModel().getVideoSourceCache(mNextSeqId, id, definition);
    }

    /**
     * Returns the first episode whose serial number matches and clears mSyncSerialNo so the jump
     * is applied once. Returns null when there are no anthologies.
     */
    @Nullable
    public final VideoAnthologyInfo findMatchingSerialNo() {
        if (mCurrentItemData == null || mCurrentItemData.getAnthologies() == null || mCurrentItemData.getAnthologies().isEmpty()) {
            return null;
        }
        for (VideoAnthologyInfo item : mCurrentItemData.getAnthologies()) {
            if (item.getSerialno() == mSyncSerialNo) {
                mSyncSerialNo = -1;
                return item;
            }
        }
        return null;
    }

    /**
     * Records mVideoId for both the current and the preload requests before asking the view model.
     */
    public final void getSource(long seqId, String videoId, int definition) {
        mVideoId = videoId;
        viewModel().getVideoSource(seqId, videoId, definition);
    }

    /**
     * Preload start from source content. History wins unless the header start lies past it and
     * auto-seek is on. For example, a header start of 30 gives 30000, so a history position of
     * 12000 starts at 30000 and 45000 starts at 45000. The next player is started at once, without
     * the isPlayerCanStart check.
     */
    public final void startPreNextPlayFast(String m3u8, String keyData) {
        if (TextUtils.isEmpty(m3u8)) return;
        NBPlayer nbPlayer = mPlayerManager.provideNextPlayer();
        if (nbPlayer == null) {
            return;
        }
        if (!TextUtils.isEmpty(keyData)) {
            nbPlayer.setKeyInfoData(keyData, mNextItemData.getVideoInfo().getVideoId(), mNextItemData.getVideoInfo().getDefinition());
        }
        // -1 when there is no header point, so the "later than history" and "> 0" tests both fail.
        int pointStart = mNextHeaderPoint == null ? -1 : mNextHeaderPoint.getPointStart() * 1000;
        if (mNextPlayHistory != null) {
            int position = mNextPlayHistory.getPosition();
            if (pointStart > position && NBSetting.isAutoSeekHeaderFooter()) {
                nbPlayer.setVideoDataSource(m3u8, pointStart);
            } else {
                nbPlayer.setVideoDataSource(m3u8, position);
            }
        } else {
            VideoHighEnergyPointInfo energyPoint = findNextHighEnergyPoint();
            if (energyPoint != null) {
                nbPlayer.setVideoDataSource(m3u8, (int) (energyPoint.getPointStart() * 1000L));
                // The end point is stored on the item so attachPlayer can hand it to the UI helper
                // when this page becomes current.
                mNextItemData.setConfigHighEnergyEndPoint((int) (energyPoint.getPointEnd() * 1000L));
            } else if (pointStart > 0 && NBSetting.isAutoSeekHeaderFooter()) {
                nbPlayer.setVideoDataSource(m3u8, pointStart);
            } else {
                nbPlayer.setVideoDataSource(m3u8);
            }
        }
        nbPlayer.start();
        mNextPlayHistory = null;
    }

    /**
     * Current-page start from source content. It gives up when offline or when the content is
     * empty. Precedence: sync position, then history (moved forward to the header start when that
     * is later and auto-seek is on), then the first highlight point, then the header start, then
     * the beginning.
     */
    public final void startPlayFast(String m3u8, @Nullable String keyData) {
        if (netWorkDisabled()) {
            return;
        }
        if (TextUtils.isEmpty(m3u8)) return;
        NBPlayer nbPlayer = mPlayerManager.provideCurPlayer();
        if (nbPlayer == null) {
            return;
        }
        nbPlayer.setKeyInfoData(keyData, mCurrentPlayVideo.getVid(), mCurrentPlayVideo.getDefinition());
        if (mPlayHistory != null) {
            if (mSyncPosition > -1) {
                nbPlayer.setVideoDataSource(m3u8, mSyncPosition);
            } else {
                int pointStart = mHeaderPoint == null ? -1 : mHeaderPoint.getPointStart() * 1000;
                int position = mPlayHistory.getPosition();
                if (pointStart > position && NBSetting.isAutoSeekHeaderFooter()) {
                    nbPlayer.setVideoDataSource(m3u8, pointStart);
                } else {
                    nbPlayer.setVideoDataSource(m3u8, position);
                }
                // The resume-from-history notice is shown only when skipMobileNetwork is true.
                if (skipMobileNetwork()) {
                    mUiHelper.onPlayFromHistory();
                }
            }
        } else {
            if (mSyncPosition > -1) {
                nbPlayer.setVideoDataSource(m3u8, mSyncPosition);
            } else {
                VideoHighEnergyPointInfo energyPoint = findHighEnergyPoint();
                int pointStart = mHeaderPoint == null ? -1 : mHeaderPoint.getPointStart() * 1000;
                if (energyPoint != null) {
                    nbPlayer.setVideoDataSource(m3u8, (int) (energyPoint.getPointStart() * 1000L));
                    if (mUiHelper != null) {
                        mUiHelper.setHighEnergyEndPoint((int) (energyPoint.getPointEnd() * 1000L));
                    }
                } else if (pointStart > 0 && NBSetting.isAutoSeekHeaderFooter()) {
                    nbPlayer.setVideoDataSource(m3u8, pointStart);
                } else {
                    nbPlayer.setVideoDataSource(m3u8);
                }
            }
        }
        resetPlayerRenderType(nbPlayer);
        if (isPlayerCanStart()) {
            nbPlayer.start();
        }
        // Sync position and history are cleared after use, so they apply to one start only.
        mSyncPosition = -1;
        mPlayHistory = null;
    }

    public final void resetPlayerRenderType(NBPlayer nbPlayer) {
    }

    /**
     * Only the first highlight point in the list is used.
     */
    @Nullable
    public final VideoHighEnergyPointInfo findHighEnergyPoint() {
        if (mCurrentItemData == null) return null;
        List<VideoHighEnergyPointInfo> highEnergyPoints = mCurrentItemData.getHighEnergyPoints();
        if (highEnergyPoints == null || highEnergyPoints.isEmpty()) {
            return null;
        }
        return highEnergyPoints.get(0);
    }

    @Nullable
    public final VideoHighEnergyPointInfo findNextHighEnergyPoint() {
        if (mNextItemData == null) return null;
        List<VideoHighEnergyPointInfo> highEnergyPoints = mNextItemData.getHighEnergyPoints();
        if (highEnergyPoints == null || highEnergyPoints.isEmpty()) {
            return null;
        }
        return highEnergyPoints.get(0);
    }

    /**
     * Defaults to true when the host is not an NBPlayerActivity.
     */
    public boolean skipMobileNetwork() {
        if (getActivity() instanceof NBPlayerActivity) {
            return ((NBPlayerActivity) getActivity()).skipMobileNetwork();
        }
        return true;
    }

    /**
     * Same start-position rules as startPreNextPlayFast, but it sets a path instead of a data
     * source. Key data is passed only when it is non-empty and the next item has video info.
     */
    public final void startPreNextPlay(String m3u8, String keyData) {
        if (TextUtils.isEmpty(m3u8)) return;
        NBPlayer nbPlayer = mPlayerManager.provideNextPlayer();
        if (nbPlayer == null) {
            return;
        }
        if (!TextUtils.isEmpty(keyData) && mNextItemData.getVideoInfo() != null) {
            nbPlayer.setKeyInfoData(keyData, mNextItemData.getVideoInfo().getVideoId(), mNextItemData.getVideoInfo().getDefinition());
        }
        int pointStart = mNextHeaderPoint == null ? -1 : mNextHeaderPoint.getPointStart() * 1000;
        if (mNextPlayHistory != null) {
            int position = mNextPlayHistory.getPosition();
            if (pointStart > position && NBSetting.isAutoSeekHeaderFooter()) {
                nbPlayer.setVideoPath(m3u8, pointStart);
            } else {
                nbPlayer.setVideoPath(m3u8, position);
            }
        } else {
            VideoHighEnergyPointInfo energyPoint = findNextHighEnergyPoint();
            if (energyPoint != null) {
                nbPlayer.setVideoPath(m3u8, (int) (energyPoint.getPointStart() * 1000L));
                mNextItemData.setConfigHighEnergyEndPoint((int) (energyPoint.getPointEnd() * 1000L));
            } else if (pointStart > 0 && NBSetting.isAutoSeekHeaderFooter()) {
                nbPlayer.setVideoPath(m3u8, pointStart);
            } else {
                nbPlayer.setVideoPath(m3u8);
            }
        }
        nbPlayer.start();
        mNextPlayHistory = null;
    }

    /**
     * Current-page start from a path, following the same order as startPlayFast. If the player is
     * already playing it returns early, so a repeated reply does not restart playback; in that
     * case the sync position and history stay set.
     */
    public final void startPlay(String m3u8, @Nullable String keyData) {
        NBLogService.d("landscape", "startPlay");
        if (netWorkDisabled()) {
            return;
        }
        if (TextUtils.isEmpty(m3u8)) return;
        NBPlayer nbPlayer = mPlayerManager.provideCurPlayer();
        if (nbPlayer == null) {
            return;
        }
        if (nbPlayer.isPlaying()) {
            NBLogService.d("landscape", "startPlay isPlaying");
            return;
        }
        nbPlayer.setKeyInfoData(keyData, mCurrentPlayVideo.getVid(), mCurrentPlayVideo.getDefinition());
        if (mPlayHistory != null) {
            if (mSyncPosition > -1) {
                nbPlayer.setVideoPath(m3u8, mSyncPosition);
            } else {
                int pointStart = mHeaderPoint == null ? -1 : mHeaderPoint.getPointStart() * 1000;
                int position = mPlayHistory.getPosition();
                if (pointStart > position && NBSetting.isAutoSeekHeaderFooter()) {
                    nbPlayer.setVideoPath(m3u8, pointStart);
                } else {
                    nbPlayer.setVideoPath(m3u8, position);
                }
                if (skipMobileNetwork()) {
                    if (mUiHelper != null) {
                        mUiHelper.onPlayFromHistory();
                    }
                }
            }
        } else {
            if (mSyncPosition > -1) {
                nbPlayer.setVideoPath(m3u8, mSyncPosition);
            } else {
                VideoHighEnergyPointInfo energyPoint = findHighEnergyPoint();
                int pointStart = mHeaderPoint == null ? -1 : mHeaderPoint.getPointStart() * 1000;
                if (energyPoint != null) {
                    nbPlayer.setVideoPath(m3u8, (int) (energyPoint.getPointStart() * 1000L));
                    // 重置结束点
                    if (mUiHelper != null)
                        mUiHelper.setHighEnergyEndPoint((int) (energyPoint.getPointEnd() * 1000L));
                } else if (pointStart > 0 && NBSetting.isAutoSeekHeaderFooter()) {
                    nbPlayer.setVideoPath(m3u8, pointStart);
                } else {
                    nbPlayer.setVideoPath(m3u8);
                }
            }
        }
        resetPlayerRenderType(nbPlayer);
        if (isPlayerCanStart()) {
            nbPlayer.start();
        }
        mSyncPosition = -1;
        mPlayHistory = null;
    }

    /**
     * Resets the current player and shows the load error with the helper's default text.
     */
    public final void onPlayError() {
        NBLogService.d("landscape", "onPlayError : ");
        mPlayerManager.curReset();
        if (mUiHelper != null) {
            mUiHelper.toggleLoadErrorView(true, null);
        }
    }

    /**
     * Type 1 becomes the header point and type 2 the footer point, and the last point of each type
     * wins. A null or empty list leaves the earlier values in place.
     */
    public final void assignPoint(List<Point> point) {
        if (point != null && !point.isEmpty()) {
            for (Point item : point) {
                if (item.getPointType() == 1) {
                    mHeaderPoint = item;
                }
                if (item.getPointType() == 2) {
                    mFooterPoint = item;
                }
            }
        }
    }

    public final void assignNextPoint(List<Point> point) {
        if (point != null && !point.isEmpty()) {
            for (Point item : point) {
                if (item.getPointType() == 1) {
                    mNextHeaderPoint = item;
                }
                if (item.getPointType() == 2) {
                    mNextFooterPoint = item;
                }
            }
        }
    }


    /**
     * Preload counterpart of onVideoSource. Without a play entity it requests a fresh source. It
     * then tries inline content, then the URL, then a dispatch request. If all three are empty,
     * nothing happens and no error is shown.
     */
    public final void onPreNextVideoSource(@NonNull NBVideoSourceCacheItem response) {
        NBVideoPlayCacheItem playEntity = response.getPlayCacheItem();
        if (playEntity == null) {
            if (mNextItemData != null && mNextItemData.getVideoInfo() != null) {
                viewModel().getVideoSource(mNextSeqId, mNextItemData.getVideoInfo().getVideoId(),
                        mNextItemData.getVideoInfo().getDefinition());
            }
            return;
        }
        assignNextPoint(response.getPoint());
        String keyInfo = response.getSeekCacheItem().getSeekContent();
        NBLogService.w(TAG, "onVideoSource keyInfo Data ");
        String m3u8Content = playEntity.getM3u8Content();
        if (!TextUtils.isEmpty(m3u8Content)) {
            startPreNextPlayFast(m3u8Content, keyInfo);
            if (mUiHelper != null) {
                mUiHelper.setTitleLayoutParams(response.getVideoInfo());
            }
            return;
        }
        String m3u8Url = playEntity.getM3u8Url();
        if (!TextUtils.isEmpty(m3u8Url)) {
            startPreNextPlay(m3u8Url, keyInfo);
            if (mUiHelper != null) {
                mUiHelper.setTitleLayoutParams(response.getVideoInfo());
            }
            return;
        }
        String m3u8DoUrl = playEntity.getM3u8DoUrl();
        if (!TextUtils.isEmpty(m3u8DoUrl)) {
            viewModel().getVideoDisp(mNextSeqId, response.getDomains(), m3u8DoUrl);
        }
    }

    /**
     * Reuses one Bundle and overwrites its keys for each start, giving every call a new session
     * id. The Bundle is created even when videoInfo is null. Width and height go through
     * NumberUtil.parseInt.
     */
    public final void setReportParams(NBVideoInfo videoInfo, boolean isFastPlay) {
        if (mReportParams == null) {
            mReportParams = new Bundle();
        }
        if (videoInfo == null) {
            return;
        }
        mReportParams.putInt("_video_width_", NumberUtil.parseInt(videoInfo.getVideoWidth()));
        mReportParams.putInt("_video_height_", NumberUtil.parseInt(videoInfo.getVideoHeight()));
        mReportParams.putString("_bit_rate_", videoInfo.getFilebitrate());
        mReportParams.putString("_video_format_", videoInfo.getVideoFormat());
        mReportParams.putString("_audio_format_", videoInfo.getAudioFormat());
        mReportParams.putString("_videoSessionId_", UUID.randomUUID().toString());
        mReportParams.putString("_file_format_", videoInfo.getFileFormat());
        if (isFastPlay) {
            mReportParams.putBoolean("_s_ptp_", true);
        } else {
            mReportParams.putBoolean("_s_ptp_", false);
        }
        if (mCurrentPlayVideo != null) {
            mReportParams.putString("_vid_", mCurrentPlayVideo.getVid());
            mReportParams.putString("_def_", String.valueOf(mCurrentPlayVideo.getDefinition()));
        }
        NBPlayer player = mPlayerManager.provideCurPlayer();
        if (player != null) {
            player.setReportParams(mReportParams);
        }
    }

    /**
     * Plays from a valid cache entry by trying inline content, then the URL, then a dispatch
     * request, and reports a play error when all are empty. Without a play entity it fetches a
     * fresh source under the same id.
     */
    public final void onVideoSource(@NonNull NBVideoSourceCacheItem response) {
        NBVideoPlayCacheItem playEntity = response.getPlayCacheItem();
        if (playEntity == null) {
            if (mCurrentItemData != null && mCurrentItemData.getVideoInfo() != null)
                getSource(mSeqId, mCurrentItemData.getVideoInfo().getVideoId(), mCurrentItemData.getVideoInfo().getDefinition());
            return;
        }
        if (mUiHelper != null) {
            mUiHelper.setDrm(response.getDrmFlag());
        }
        assignPoint(response.getPoint());
        String keyInfo = response.getSeekCacheItem().getSeekContent();
        NBLogService.w(TAG, "onVideoSource keyInfo Data ");
        String m3u8Content = playEntity.getM3u8Content();
        if (!TextUtils.isEmpty(m3u8Content)) {
            setReportParams(response.getVideoInfo(), true);
            startPlayFast(m3u8Content, keyInfo);
            mUiHelper.setTitleLayoutParams(response.getVideoInfo());
            return;
        }
        String m3u8Url = playEntity.getM3u8Url();
        if (!TextUtils.isEmpty(m3u8Url)) {
            setReportParams(response.getVideoInfo(), false);
            startPlay(m3u8Url, keyInfo);
            mUiHelper.setTitleLayoutParams(response.getVideoInfo());
            return;
        }
        String m3u8DoUrl = playEntity.getM3u8DoUrl();
        if (!TextUtils.isEmpty(m3u8DoUrl)) {
            viewModel().getVideoDisp(mSeqId, response.getDomains(), m3u8DoUrl);
            return;
        }
        onPlayError();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming the fragment restarts the current player if resume() allows it.
        resume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pausing happens in onStop rather than onPause, so playback continues while the fragment
        // is only partly covered.
        pause();
    }

    /**
     * Searches up to six pages on each side of the current one for the same album and scrolls
     * there if found. Otherwise it inserts the item after the current page and scrolls to it via
     * postDelay with 200. With current position 10 and 30 items the search covers 4 to 16. On an
     * empty list with position -1 the range is empty, the item goes in at index 0, and the
     * single-item case refreshes the whole adapter.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void insertVideo(NBFeedItemVideoEntityLocal item) {
        int start = Math.max(mCurrentPosition - 6, 0);
        int end = Math.min(mCurrentPosition + 6, mFeedDataSet.size() - 1);
        boolean find = false;
        for (int i = start; i <= end; ++i) {
            if (TextUtils.equals(
                    mFeedDataSet.get(i).getMasterAlbumInfo().getAlbumId(),
                    item.getMasterAlbumInfo().getAlbumId()
            )) {
                find = true;
                scrollToPosition(i);
                break;
            }
        }
        if (!find) {
            mFeedDataSet.add(mCurrentPosition + 1, item);
            mFeedAdapter.notifyItemInserted(mCurrentPosition + 1);
            if (mFeedDataSet.size() == 1) {
                mFeedAdapter.notifyDataSetChanged();
            }
            postDelay(new Runnable() {
                @Override
                public void run() {
                    scrollToPosition(mCurrentPosition + 1);
                }
            }, 200);
        }
    }

    /**
     * Scrolls smoothly, so the page callbacks fire as for a user swipe.
     */
    public final void scrollToPosition(int position) {
        feedViewpager().smoothScrollToPosition(position);
    }

    /**
     * False when there is no host, the host is finishing, or the host is not an NBPlayerActivity.
     */
    public boolean isLandscape() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        if (activity instanceof NBPlayerActivity) {
            return ((NBPlayerActivity) activity).isLandscape();
        }
        return false;
    }

    /**
     * Clears the speed-up state and marks the player as backgrounded before pausing it.
     */
    public void pause() {
        clearSpeedUpStatus();
        NBPlayer player = mPlayerManager.provideCurPlayer();
        if (player == null) return;
        player.setBackground(true);
        player.pause();
    }

    /**
     * Starts the player only when the network is up, the host reports itself resumed, no popup is
     * showing, a UI helper exists without its network tip, and the fragment is not hidden. In
     * every other case it stays paused.
     */
    public void resume() {
        if (!NetworkUtil.isNetworkAvailable(NBApplication.getApp())) {
            return;
        }
        NBPlayer player = mPlayerManager.provideCurPlayer();
        if (player == null) return;
        player.setBackground(false);
        FragmentActivity activity = getActivity();
        if (activity instanceof NBPlayerActivity
                && ((NBPlayerActivity) activity).isResumedInternal()) {
            if (hasPopShow()) return;
            if (mUiHelper != null && !mUiHelper.isNetworkTipShow()) {
                if (!isHidden()) {
                    player.start();
                }
            }
        }
    }

    /**
     * Releases the UI helper, the extra players and the report receiver registration made in
     * initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUiHelper != null) {
            mUiHelper.onDestroy();
        }
        if (mPlayerManager != null) {
            mPlayerManager.releaseExtra();
        }
        if (mPlayerReportReceiver != null) {
            NBPlayerReportReceiver.unregister(mPlayerReportReceiver);
        }
    }

    public NBShareInfo getShareInfo() {
        return mCurrentItemData == null ? null : mCurrentItemData.getShareInfo();
    }

    /**
     * Returns an empty entity when the item, album or artist is missing; otherwise
     * mCurrentPlayVideo must be set. Screen type 1 uses the vertical image and any other type the
     * cross image, and the last flag is true only for type 0.
     */
    public NBShareEntity provideShare(int screenType) {
        if (mCurrentItemData == null || mCurrentItemData.getMasterAlbumInfo() == null
                || mCurrentItemData.getArtistLabelInfo() == null) {
            return new NBShareEntity();
        }
        return new NBShareEntity(
                mCurrentItemData.getMasterAlbumInfo().getTitle(),
                mCurrentItemData.getArtistLabelInfo().getNickname() + getString(R.string.newbee_product),
                mCurrentItemData.getArtistLabelInfo().getAvatar(),
                screenType == 1 ? mCurrentItemData.getMasterAlbumInfo().getVerticalImg() : mCurrentItemData.getMasterAlbumInfo().getCrossImg(),
                mCurrentItemData.getMasterAlbumInfo().getAlbumId(),
                mCurrentPlayVideo.getVid(),
                screenType == 0
        );
    }

    /**
     * Frees the extra players and pauses the current one; does nothing before initView.
     */
    public void releaseExtraAndPausePlayer() {
        if (mPlayerManager == null) {
            return;
        }
        mPlayerManager.releaseExtra();
        mPlayerManager.curPause();
    }

    /**
     * Builds a local history row and a remote parameter map from the current video. The position
     * is truncated to int in both, and the unique user id is sent as both uid and ticket. Nothing
     * is saved without a current video, item or album.
     */
    public void updatePlayHistory(long position) {
        if (mCurrentPlayVideo == null || mCurrentItemData == null || mCurrentItemData.getMasterAlbumInfo() == null) {
            return;
        }
        PlayHistory playHistory = new PlayHistory();
        playHistory.setSerialNo(mCurrentPlayVideo.getSerialno());
        playHistory.setAlbumId(mCurrentItemData.getMasterAlbumInfo().getAlbumId());
        playHistory.setTimestamp(System.currentTimeMillis());
        playHistory.setVideoId(mCurrentPlayVideo.getVid());
        playHistory.setPosition((int) position);

        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", UserUniqueUtils.userUniqueId());
        params.put("vid", mCurrentPlayVideo.getVid());
        params.put("cid", mCurrentItemData.getMasterAlbumInfo().getAlbumId());
        params.put("watchTime", (int) position);
        params.put("from", 2);
        params.put("ticket", UserUniqueUtils.userUniqueId());
        params.put("isEnd", 0);
        params.put("videoType", 2);
        params.put("duration", mCurrentItemData.getVideoInfo().getDuration());
        params.put("appId", 2);

        viewModel().insertOrUpdatePlayHistory(playHistory, params);
    }

    public void notifyLandscapeVideoScale(boolean isScale) {
        if (mUiHelper != null) {
            mUiHelper.onLandscapeVideoScale(isScale);
        }
    }

    /**
     * Reads the per-item flag that isShowHighEnergyPoint sets.
     */
    public boolean shouldShowHighEnergyPoint() {
        if (mCurrentItemData == null) {
            return false;
        }
        return mCurrentItemData.isShowHighEnergyPoint();
    }

    /**
     * Sets the flag on the visible item only; items reached later start with their own value.
     */
    public void isShowHighEnergyPoint() {
        if (mCurrentItemData == null) {
            return;
        }
        mCurrentItemData.setShowHighEnergyPoint(true);
    }

    /**
     * After a 500 delay, asks an NBFeedPlayerActivity host to run its slide guide; other hosts
     * ignore it.
     */
    public void startGuide() {
        mH.postDelayed(() -> {
            if (getActivity() instanceof NBFeedPlayerActivity) {
                ((NBFeedPlayerActivity) getActivity()).slideGuide();
            }
        }, 500);
    }

    /**
     * 竖屏、横屏切换
     */
    public void onSwitchOrientation() {
        switchOrientation();
    }
}
