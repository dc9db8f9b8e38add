/*
 * Runs a video-on-demand player screen that subclasses specialise through the abstract page() and
 * isFull() and the empty hook methods. Intent extras set the album, the video and shared-player
 * mode. The view model loads album data and video sources, and its observers pass results into
 * onAlbumInfo and onVideoSource. Episode navigation goes through notifyVideoChange, which saves
 * play history for the outgoing video and rebuilds the per-video report events. Player listeners
 * drive history saving, heartbeats, footer skipping, the next-episode toast and VV reporting. In
 * shared-player mode, a snapshot-based shared-element transition runs on entry and exit, and the
 * player is not released on destroy.
 */
package com.cyvenor.newbee.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.lifecycle.ViewModelProvider;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.bcal.comm.NetworkUtil;
import com.cyvenor.newbee.bcal.comm.NewBeeThreadPool;
import com.cyvenor.newbee.bcal.imageload.ImageConfigImpl;
import com.cyvenor.newbee.bcal.imageload.ImageRequestListener;
import com.cyvenor.newbee.bcal.imageload.NBImageLoadService;
import com.cyvenor.newbee.bcal.player.INBMediaPlayerService;
import com.cyvenor.newbee.bcal.player.NBPlayer;
import com.cyvenor.newbee.collectdata.NBBufferEvent;
import com.cyvenor.newbee.collectdata.NBDragEvent;
import com.cyvenor.newbee.collectdata.NBPvEvent;
import com.cyvenor.newbee.collectdata.NBReportParamsManager;
import com.cyvenor.newbee.collectdata.NBVideoHeartbeatEvent;
import com.cyvenor.newbee.collectdata.NBVvEvent;
import com.cyvenor.newbee.collectdata.v2.NBClickEventNew;
import com.cyvenor.newbee.collectdata.v2.NBHeartbeatEventNew;
import com.cyvenor.newbee.collectdata.v2.NBPvEventNew;
import com.cyvenor.newbee.collectdata.v2.NBReportParamsManagerNew;
import com.cyvenor.newbee.collectdata.v2.NBVvEventNew;
import com.cyvenor.newbee.common.NBSetting;
import com.cyvenor.newbee.danmu.NBDanmuHelper;
import com.cyvenor.newbee.db.tb.PlayHistory;
import com.cyvenor.newbee.model.video.AlbumBean;
import com.cyvenor.newbee.model.video.NewBeeAsyncResp;
import com.cyvenor.newbee.model.video.VideoArtistLabelInfo;
import com.cyvenor.newbee.model.video.VideoBean;
import com.cyvenor.newbee.model.vod.CollectFlagBean;
import com.cyvenor.newbee.ui.VodVideoSourcePool;
import com.cyvenor.newbee.ui.base.NBRootActivity;
import com.cyvenor.newbee.ui.fragment.BitmapSaver;
import com.cyvenor.newbee.ui.view.anim.SimpleTransitionListener;
import com.cyvenor.newbee.ui.view.xtoast.NBToast;
import com.cyvenor.newbee.utils.FileUtil;
import com.cyvenor.newbee.utils.NBNotchHelper;
import com.cyvenor.newbee.utils.NetWorkObserver;
import com.cyvenor.newbee.utils.NumberUtil;
import com.cyvenor.newbee.utils.SuspendedExt;
import com.cyvenor.newbee.utils.UserUniqueUtils;
import com.cyvenor.newbee.utils.player_mananger.PlayerV2Manager;
import com.cyvenor.newbee.vm.NBStateData;
import com.cyvenor.newbee.vm.NBVodPlayerVM;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * 回看页面基类
 */
public abstract class NBVodPlayerActivity extends NBRootActivity {

    /**
     * Created in beforeSetContentView. Every request and observer in this class goes through it,
     * so it must exist before any request method is called.
     */
    public NBVodPlayerVM mViewModel;

    /**
     * Starts at 1 and is incremented for each video-source request. Because the source observer
     * accepts only a source whose seqId equals mSeqId, a late reply to an older request is
     * dropped. For example, if requests get 1 and then 2, a source tagged 1 that arrives
     * afterwards is ignored.
     */
    public final AtomicLong mSeqIdProducer = new AtomicLong(1L);
    /**
     * Sequence number of the latest video-source request. It stays 0 until the first request, and
     * sendQueryHistoryRequest also sends it.
     */
    public long mSeqId;

    public NBPlayer mPlayer;

    public NetWorkObserver mNetworkObserver;
    public NBDanmuHelper mDanmuHelper;
    public DanmakuView mDanmuView;

    /**
     * 标识播放的Video是否是自动播放下一个
     */
    public boolean mAcp;
    /**
     * Copied from each accepted source and added to the VV event in reportVv.
     */
    public int mDrm;

    /**
     * Set after the footer-skip toast has been shown. Once true, reaching the footer point calls
     * onPlayComplete directly, with no toast.
     */
    public boolean mAutoSeekHeaderFooterShowed;
    /**
     * Makes the next-episode toast appear at most once per video. notifyVideoChange clears it.
     */
    public boolean mAutoPlayNextShowed;

    /**
     * Read from the "_sob_" extra. When it is non-empty, it is attached as the "sob" field to the
     * PV, VV, heartbeat, buffer and drag events.
     */
    @Nullable
    public String mSob;

    /**
     * Set by changeAlbumData. The album observer passes it to onAlbumInfo as forceResetData.
     */
    public boolean mForceResetData;

    /**
     * 收藏与否
     */
    public CollectFlagBean mCollectBean;
    /**
     * Filled from each successful album response in the album observer.
     */
    public VideoArtistLabelInfo mArtistLabelInfo;
    public VideoBean mVideo;
    public AlbumBean mAlbum;
    /**
     * Set only when a recommend-next request succeeds. It stays null until then.
     */
    @Nullable
    public AlbumBean mNextRecommendAlbum;
    /**
     * Last source accepted by onVideoSource. The progress listener reads its footer point.
     */
    public VodVideoSourcePool.Source mVideoSource;
    /**
     * Read from the "_album_id_" extra. It is used as the album id in every report event and also
     * overwrites the id of the album passed in the intent.
     */
    @NonNull
    public String mAlbumId;

    /**
     * The event fields below are rebuilt for each video by the assign methods called from
     * notifyVideoChange, and stay null until a video is first set.
     */
    public NBVvEvent mVvEvent;
    public NBVvEventNew mNewVvEvent;
    public NBVideoHeartbeatEvent mHeartbeatEvent;
    public NBHeartbeatEventNew mHeartbeatEventNew;
    public NBBufferEvent mBufferEvent;//视频缓冲会频繁上报
    public NBDragEvent mDragEvent;//拖拽等事件

    /**
     * Read from the "_shared_player_" extra. It selects the player reused from PlayerV2Manager,
     * enables the shared-element transitions, and stops onDestroy from releasing the player.
     */
    public boolean mSharedPlayer;
    //标识有全局共享player的场景下第二次进入时是否已上报VV
    public boolean mSharedPlayerHasVvReported = false;
    // 标识有全局播放器，首次播放时不通过onStart进行vv上报
    public boolean mReportedOnFirstFrameLoad = false;

    public boolean isSharedPlayer() {
        return mSharedPlayer;
    }

    /**
     * Uses the same test as onResume. Resuming needs a player that has not completed, a connected
     * network, a player not stuck waiting for network, and some buffering already done.
     */
    public boolean canResumePlayer() {
        return null != mPlayer && !mPlayer.isCompletion() && NetworkUtil.isNetworkConnected(this)
                && !mPlayer.isNoNetBufferNotEnough() && mPlayer.getTotalBuffering() > 0;
    }

    /**
     * Listeners are set again after reset, so the player's callbacks keep reaching this activity.
     */
    public void resetPlayer() {
        mPlayer.reset();
        registerPlayerListener();
    }

    /**
     * Does nothing until assignDrag has run for a video. Otherwise it stores the start time for
     * notifyDragEnd and sends a click event for the progress bar.
     */
    public void notifyDragStart() {
        if (mDragEvent == null) {
            return;
        }
        mDragEvent.setDragStartTime(System.currentTimeMillis());
        NBClickEventNew clickEventNew = new NBClickEventNew();
        clickEventNew.setElementId("progress_bar");
        clickEventNew.report();
    }

    public void notifyDragEnd() {
        if (mDragEvent == null) {
            return;
        }
        // The time field is the drag length in milliseconds, measured from the start time stored
        // by notifyDragStart.
        mDragEvent.setTd(System.currentTimeMillis() - mDragEvent.getDragStartTime()); //拖拽耗时
        mDragEvent.report();
    }

    /**
     * The next four callbacks only forward player state to the danmaku helper when one exists.
     * Subclasses can override them to add UI work.
     */
    public void onPlayStart() {
        if (mDanmuHelper != null) {
            mDanmuHelper.resumeDanmaku();
        }
    }

    public void onPlayPause() {
        if (mDanmuHelper != null) {
            mDanmuHelper.pauseDanmaku();
        }
    }

    public void onPlayProgress(long current, long duration, int tickCount, int playedMs) {
        if (mDanmuHelper != null) {
            // Both position and duration are cast from long milliseconds to int before being
            // handed to the danmaku helper.
            mDanmuHelper.tick((int) current, (int) duration);
        }
    }


    public void onUpdateStatus(boolean isPlaying, boolean isLoading, boolean isCompletion) {
        if (mDanmuHelper != null) {
            mDanmuHelper.playState(isPlaying, isLoading, isCompletion);
        }
    }

    /**
     * Marks the coming playback as automatic even when no album is loaded. Otherwise it switches
     * to episode 0 and requests its source without an album id.
     */
    public void playFirst() {
        mAcp = true;
        if (mAlbum == null) {
            return;
        }
        List<VideoBean> videoBeans = mAlbum.getAnthologies();
        if (videoBeans == null || videoBeans.isEmpty()) {
            return;
        }

        VideoBean video = videoBeans.get(0);
        notifyVideoChange(video);
        sendFetchVideoSourceRequest(video.getVid(), video.getDefinition());
    }

    /**
     * Finds the current episode by vid, steps back one and plays it. It returns false when there
     * is no album, no episodes or no earlier episode. For example, if the current episode is at
     * index 3, episode 2 is played.
     */
    public boolean playFront() {
        if (mAlbum == null) {
            return false;
        }
        List<VideoBean> videoBeans = mAlbum.getAnthologies();
        if (videoBeans == null || videoBeans.isEmpty()) {
            return false;
        }
        int index = -1;
        for (int ii = 0; ii < videoBeans.size(); ii++) {
            VideoBean video = videoBeans.get(ii);
            if (null == mVideo || !TextUtils.equals(video.getVid(), mVideo.getVid())) {
                continue;
            }
            index = ii;
        }
        // If the current video was not found, index goes from -1 to -2. If it was at 0, index
        // becomes -1. In both cases nothing is played.
        --index;
        VideoBean video = null;
        if (index >= 0) {
            video = videoBeans.get(index);
        }
        if (video == null) {
            return false;
        }
        notifyVideoChange(video);
        sendFetchVideoSourceRequest(video.getVid(), video.getDefinition());
        return true;
    }

    /**
     * @param auto true 标识自动播放下一个Video, false 标识请求的Video是点击选集得的
     */
    public VideoBean playNext(boolean auto) {
        // Unlike playFront, a current video that is not in the list leaves index at -1, which
        // becomes 0, so the first episode plays. With 5 episodes and the current one at index 4,
        // index becomes 5, which equals the size, so null is returned.
        mAcp = auto;
        if (mAlbum == null) {
            return null;
        }
        List<VideoBean> videoBeans = mAlbum.getAnthologies();
        if (videoBeans == null || videoBeans.isEmpty()) {
            return null;
        }
        int index = -1;
        for (int ii = 0; ii < videoBeans.size(); ii++) {
            VideoBean video = videoBeans.get(ii);
            if (null == mVideo || !TextUtils.equals(video.getVid(), mVideo.getVid())) {
                continue;
            }
            index = ii;
        }
        ++index;
        VideoBean video = null;
        if (index < videoBeans.size()) {
            video = videoBeans.get(index);
        }
        if (video == null) {
            return null;
        }

        notifyVideoChange(video);
        sendFetchVideoSourceRequest(video.getVid(), video.getDefinition());
        return video;
    }

    /**
     * Returns true when the video, the album or the episode list is missing, so callers treat that
     * case as having no earlier episode.
     */
    public boolean isFirstVideo(VideoBean video) {
        if (video == null || mAlbum == null) {
            return true;
        }
        List<VideoBean> videoBeans = mAlbum.getAnthologies();
        if (videoBeans == null || videoBeans.isEmpty()) {
            return true;
        }
        VideoBean firstVideo = videoBeans.get(0);
        return TextUtils.equals(firstVideo.getVid(), video.getVid());
    }

    /**
     * Returns true on missing data, matching isFirstVideo, so callers treat that case as having no
     * later episode.
     */
    public boolean isLastVideo(VideoBean video) {
        if (video == null || mAlbum == null) {
            return true;
        }
        List<VideoBean> videoBeans = mAlbum.getAnthologies();
        if (videoBeans == null || videoBeans.isEmpty()) {
            return true;
        }
        VideoBean lastVideo = videoBeans.get(videoBeans.size() - 1);
        return TextUtils.equals(lastVideo.getVid(), video.getVid());
    }

    /**
     * Order matters: history and the heartbeat end are reported while mVideo still points at the
     * outgoing video, because both read mVideo. Only then is mVideo replaced and the event objects
     * rebuilt.
     */
    public void notifyVideoChange(VideoBean video) {
        // 报上一个数据
        if (mPlayer != null) {
            // Skipped during getArguments, because mPlayer is only created later in initData.
            updatePlayHistory(mPlayer.getCurrentPosition());
        }
        if (mHeartbeatEvent != null) {
            reportHeartbeatEnd();
        }

        mVideo = video;
        mAutoPlayNextShowed = false;
        assignBuffer(mVideo);
        assignDrag(mVideo);
        assignHeartbeat(mVideo);
        //生成新一轮的播放，重置状态
        assignVv(page(), mVideo);
        // SuspendedExt receives the album and video only when the player is not shared.
        if (!isSharedPlayer()) {
            SuspendedExt.INSTANCE.inputVideo(mAlbum, mVideo);
        }
    }

    /**
     * Does nothing without a video and an album. The position in milliseconds is cast to int and
     * used both as the stored position and as watchTime in the report map. The view model receives
     * both the database row and the map.
     */
    public final void updatePlayHistory(long position) {
        if (mVideo == null || mAlbum == null) {
            return;
        }
        PlayHistory playHistory = new PlayHistory();
        playHistory.setSerialNo(mVideo.getSerialno());
        playHistory.setAlbumId(mAlbum.getAlbumId());
        playHistory.setTimestamp(System.currentTimeMillis());
        playHistory.setVideoId(mVideo.getVid());
        playHistory.setPosition((int) position);
        HashMap<String, Object> reportParams = new HashMap<>();
        reportParams.put("uid", UserUniqueUtils.userUniqueId());
        reportParams.put("vid", mVideo.getVid());
        reportParams.put("cid", mAlbum.getAlbumId());
        reportParams.put("watchTime", (int) position);
        reportParams.put("from", 2);
        reportParams.put("ticket", UserUniqueUtils.userUniqueId());
        reportParams.put("isEnd", 0);
        reportParams.put("videoType", 2);
        reportParams.put("duration", mVideo.getDuration());
        reportParams.put("appId", 2);
        mViewModel.insertOrUpdatePlayHistory(playHistory, reportParams);
    }

    /**
     * 获取专辑数据
     */
    public void sendFetchAlbumInfoRequest(String albumId, String vid) {
        // Its result comes back through the album observer set up in beforeSetContentView.
        mViewModel.sendRequest(albumId, vid);
    }

    /**
     * Each call takes a new sequence number, so only the reply to the latest request passes the
     * check in the source observer.
     */
    public void sendFetchVideoSourceRequest(String albumId, String vid, int definition) {
        mSeqId = mSeqIdProducer.getAndIncrement();
        mViewModel.sendFetchVideoSourceRequest(mSeqId, albumId, vid, definition);
    }

    public void sendFetchVideoSourceRequest(String vid, int definition) {
        mSeqId = mSeqIdProducer.getAndIncrement();
        mViewModel.sendFetchVideoSourceRequest(mSeqId, null, vid, definition);
    }

    /**
     * Sends the sequence number of the latest source request together with the album id.
     */
    public void sendQueryHistoryRequest(String albumId) {
        mViewModel.queryHistory(mSeqId, albumId);
    }

    public void sendQueryMarkStatusRequest(String albumId) {
        mViewModel.isMarked(albumId);
    }

    /**
     * Used as the page value of the legacy PV and VV events.
     */
    public abstract String page();

    /**
     * Sent as the full-screen flag on the new PV, VV and heartbeat events.
     */
    public abstract boolean isFull();

    /**
     * Called from onCreate before super.onCreate, because isSharedPlayer must be known before the
     * window is set up. Overrides must call super. When a video is supplied, notifyVideoChange
     * runs at once, so the report events exist before the first frame.
     */
    @CallSuper
    public void getArguments(Intent intent) {
        mSharedPlayer = intent.getBooleanExtra("_shared_player_", false);
        mSob = intent.getStringExtra("_sob_");
        mAlbum = (AlbumBean) intent.getSerializableExtra("_album_");
        mAlbumId = intent.getStringExtra("_album_id_");
        if (mAlbum != null) {
            mAlbum.setAlbumId(mAlbumId);
        }
        // A failure to read the video extra is printed and leaves mVideo null, so no video change
        // is made.
        try {
            mVideo = (VideoBean) intent.getSerializableExtra("_video_");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mVideo != null) {
            notifyVideoChange(mVideo);
        }
    }

    /**
     * Stores the source, its drm value and the player report params. For a history source, the vid
     * may differ from mVideo, so the matching episode is found in the album and switched to. This
     * branch expects mAlbum to be set.
     */
    public void onVideoSource(@NonNull VodVideoSourcePool.Source source) {
        mVideoSource = source;
        mDrm = source.drm;
        setReportParams(source);
        if (source instanceof VodVideoSourcePool.HistorySource) {
            List<VideoBean> videoBeans = mAlbum.getAnthologies();
            if (videoBeans == null || videoBeans.isEmpty()) {
                return;
            }

            for (VideoBean videoBean : videoBeans) {
                if (!TextUtils.equals(videoBean.getVid(), source.vid)) {
                    continue;
                }
                mVideo = videoBean;
                notifyVideoChange(mVideo);
                return;
            }
        }
    }

    /**
     * Stores the album, then asks the view model to preload sources and fetch the next
     * recommendation. If the danmaku helper exists, it loads the barrage config for the album's
     * video, or for null when the album has no video.
     */
    public void onAlbumInfo(@NonNull AlbumBean albumBean, boolean forceResetData) {
        mAlbum = albumBean;
        mViewModel.sendPreloadVideoSourceRequest(albumBean);
        mViewModel.sendFetchRecommendNextRequest(albumBean.getAlbumId(), albumBean.getVideo() == null ? null : albumBean.getVideo().getVid());
        if (mDanmuHelper != null) {
            mDanmuHelper.getBarrageConfig(albumBean.getVideo() != null ? albumBean.getVideo().getVid() : null, mAlbum.getAlbumId());
        }
    }

    /**
     * Requests the new album with an empty vid when it has no video, and sets mForceResetData for
     * the later onAlbumInfo call.
     */
    public void changeAlbumData(AlbumBean albumBean) {
        sendFetchAlbumInfoRequest(albumBean.getAlbumId(),
                albumBean.getVideo() == null ? "" : albumBean.getVideo().getVid());
        mForceResetData = true;
    }

    /**
     * Empty hook, called from the first-frame listener before the VV report.
     */
    public void onPlayFirstFrame() {
    }

    /**
     * Empty hook, called when the source request fails or succeeds with no data.
     */
    public void onVideoSourceError() {

    }

    /**
     * Empty hook: true while a source is loading, false when the result arrives or playback
     * starts.
     */
    public void toggleVideoSourceLoading(boolean flag) {
    }

    /**
     * Empty hook, reached on player completion, on the footer point, and from the footer and
     * next-episode toast actions.
     */
    public void onPlayComplete() {
    }

    /**
     * Empty hook, called with a play-history row returned by the history query.
     */
    public void onPlayHistoryQueried(@NonNull PlayHistory playHistory) {
    }

    /**
     * Empty hook, called with every mark-status update, whether it succeeded or not.
     */
    public void onMarkStatus(CollectFlagBean flagBean) {
    }

    /**
     * Empty hook, called after the buffer start time is stored.
     */
    public void onStartBuffer(int type) {
    }

    /**
     * Empty hook, called after the buffer event has been reported.
     */
    public void onEndBuffer(int type) {
    }

    public void onBufferUpdate(int percent) {

    }

    /**
     * Empty hook, called through the player's no-network listener.
     */
    public void onNoNetBufferNotEnough() {
    }

    /**
     * isReverse is false for the enter transition and true for the return transition.
     */
    public void onTransitionStart(Transition transition, boolean isReverse) {
    }

    public void onTransitionEnd(Transition transition, boolean isReverse) {
    }

    /**
     * Empty hook, receives the loaded entry snapshot in shared-player mode.
     */
    public void onEnterTransitionPrepare(@NonNull Drawable resource) {
    }

    /**
     * The bitmap is null when no frame was loaded and the uri fell back to a cover image.
     */
    public void onExitTransitionPrepare(Bitmap bitmap, String snapshotUri) {
    }

    /**
     * Shared-element enter transition of 500 ms with a fast-out-slow-in curve. Its start and end
     * are passed to the hooks with isReverse false. It is only installed from onCreate after the
     * transitions window feature has been requested.
     */
    public final void setEnterTransition() {
        Transition transition = TransitionInflater.from(this).inflateTransition(R.transition.newbee_move);
        transition.setDuration(500L);
        transition.setInterpolator(new FastOutSlowInInterpolator());
        transition.addListener(new SimpleTransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
                NBVodPlayerActivity.this.onTransitionStart(transition, false);
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                NBVodPlayerActivity.this.onTransitionEnd(transition, false);
            }
        });
        getWindow().setSharedElementEnterTransition(transition);
    }

    /**
     * The same 500 ms move used as the return transition, with an accelerate-decelerate curve and
     * isReverse true.
     */
    public final void setReturnTransition() {
        Transition transition = TransitionInflater.from(this).inflateTransition(R.transition.newbee_move);
        transition.setDuration(500L);
        transition.setInterpolator(new AccelerateDecelerateInterpolator());
        transition.addListener(new SimpleTransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
                NBVodPlayerActivity.this.onTransitionStart(transition, true);
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                NBVodPlayerActivity.this.onTransitionEnd(transition, true);
            }
        });
        getWindow().setSharedElementReturnTransition(transition);
    }

    /**
     * Window features must be requested before content is set, so the shared-player window setup
     * runs before super.onCreate.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstance) {
        getArguments(getIntent());
        if (isSharedPlayer()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
            window.setSharedElementsUseOverlay(true);
            // 允许返回转场与其他转场重叠执行
            window.setAllowReturnTransitionOverlap(true);
            setEnterTransition();
            setReturnTransition();
        }
        super.onCreate(savedInstance);
    }

    /**
     * Set when the postponed enter transition is started. This lets the 200 ms fallback in
     * initData skip a second start.
     */
    public volatile boolean mTransitionStarted;

    /**
     * In shared mode, the player is paused unless it has completed. A snapshot is then taken on
     * the snapshot executor, and the result and the real finish are posted back. Result code 11
     * carries the snapshot uri and the current video to the caller.
     */
    @CallSuper
    @Override
    public void finishAfterTransition() {
        if (mPlayer != null && isSharedPlayer()) {
            if (!mPlayer.isCompletion()) {
                mPlayer.pause();
            }

            NewBeeThreadPool.getSnapshotExecutor().execute(() -> {
                if (mPlayer == null) {
                    return;
                }

                String snapshotUri = null;
                Bitmap snapshot = null;
                // Uses a frame from the player when one has loaded. Otherwise it falls back to the
                // cross image of the video, then of the album, or leaves the uri null.
                if (mPlayer.isFrameLoaded()) {
                    snapshot = mPlayer.getSnapShot(-1, -1);
                    snapshotUri = BitmapSaver.getIns().save(snapshot);
                } else {
                    if (mVideo != null) {
                        snapshotUri = mVideo.getCrossImg();
                    } else if (mAlbum != null) {
                        snapshotUri = mAlbum.getCrossImg();
                    }
                }

                String finalSnapshotUri = snapshotUri;
                Bitmap finalSnapshot = snapshot;
                // Sets the result and calls the exit hook before super.finishAfterTransition, so
                // both are in place before the activity starts finishing.
                post(() -> {
                    Intent data = new Intent();
                    data.putExtra("_snapshot_uri_", finalSnapshotUri);
                    data.putExtra("_video_", mVideo);
                    setResult(11, data);
                    onExitTransitionPrepare(finalSnapshot, finalSnapshotUri);

                    NBVodPlayerActivity.super.finishAfterTransition();
                });
            });
        } else {
            super.finishAfterTransition();
        }
    }

    /**
     * Reports a page view on every resume, not only the first.
     */
    @Override
    public void onResume() {
        super.onResume();
        reportPv();
        //非完结，非卡死等待网络恢复
        if (null != mPlayer && !mPlayer.isCompletion() && NetworkUtil.isNetworkConnected(this)
                && !mPlayer.isNoNetBufferNotEnough() && mPlayer.getTotalBuffering() > 0) {
            mPlayer.resume();
        }
        if (mDanmuHelper != null) {
            mDanmuHelper.onResume();
        }
    }

    /**
     * A completed player is left as it is. Otherwise it is paused when the activity leaves the
     * foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mPlayer != null && !mPlayer.isCompletion()) {
            mPlayer.pause();
        }
        if (mDanmuHelper != null) {
            mDanmuHelper.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mDanmuHelper != null) {
            mDanmuHelper.onStop();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // 刘海屏/全面屏适配
        NBNotchHelper.checkNotch(getWindow().getDecorView());
    }

    @CallSuper
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Overrides must call super, since the player and the network observer are created here. When
     * the observer reports state 2, the player is marked as having a broken network. The starting
     * broken flag comes from the current connection.
     */
    @CallSuper
    @Override
    public void initData(Bundle savedInstanceState) {
        // 注册监听网络状态改变
        mNetworkObserver = new NetWorkObserver(this);
        mNetworkObserver.registerObserver();
        mNetworkObserver.setOnNetworkChangeListener(state -> {
            if (mPlayer != null) {
                mPlayer.setNetIsBroken(state == 2);
            }
        });

        // Player listeners are set only after the player is configured, and the report events
        // needed by those listeners come from notifyVideoChange.
        mPlayer = providePlayer();
        mPlayer.setRenderType(1);
        mPlayer.mute(false);
        mPlayer.setNetIsBroken(!NetworkUtil.isNetworkConnected(this));

        registerPlayerListener();

        // 进入动画
        if (isSharedPlayer()) {
            // The snapshot is loaded only to find out when it is ready. On success or failure, the
            // postponed transition starts and the temporary snapshot file is deleted. Only success
            // passes the drawable to onEnterTransitionPrepare.
            String snapshotUri = getIntent().getStringExtra("_snapshot_uri_");
            NBImageLoadService.load(this, ImageConfigImpl.builder().url(snapshotUri).loadListener(new ImageRequestListener() {
                @Override
                public void onResourceReady(Drawable resource) {
                    startPostponedEnterTransition();
                    mTransitionStarted = true;
                    onEnterTransitionPrepare(resource);
                    FileUtil.deleteFileByUri(NBVodPlayerActivity.this, snapshotUri);
                }

                @Override
                public void onLoadFailed() {
                    startPostponedEnterTransition();
                    mTransitionStarted = true;
                    FileUtil.deleteFileByUri(NBVodPlayerActivity.this, snapshotUri);
                }
            }).isLoadOnly(true).build());

            // Fallback that starts the transition 200 ms later if the image load has not started
            // it yet.
            postDelayed(() -> {
                if (!mTransitionStarted) {
                    startPostponedEnterTransition();
                    mTransitionStarted = true;
                }
            }, 200L);
        }
    }

    /**
     * In shared mode, the player currently held by PlayerV2Manager is reused, and a new one is
     * created only when it has none.
     */
    public final NBPlayer providePlayer() {
        NBPlayer player;
        if (mSharedPlayer) {
            PlayerV2Manager ppV2Mgr = PlayerV2Manager.Companion.get();
            player = ppV2Mgr.provideCurPlayer();
            if (player == null) {
                player = new NBPlayer(this);
            }
        } else {
            player = new NBPlayer(this);
        }
        return player;
    }

    /**
     * Sets up the view model and all of its observers before content is set. This way each request
     * made later reports back to the matching handler here.
     */
    @Override
    public void beforeSetContentView() {
        super.beforeSetContentView();

        mViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(NBVodPlayerVM.class);
        //获取专辑数据
        mViewModel.observe(this, state -> {
            // The loading pop-up is shown only without a shared player. Any status other than
            // loading hides it.
            if (state.getStatus() == NBStateData.DataStatus.LOADING) {
                if (!isSharedPlayer()) {
                    showLoadingPop();
                }
            } else {
                dismissLoadingPop();
            }

            if (state.isSuccess() && state.getData() != null) {
                if (state.getData().getAlbum() != null) {
                    onAlbumInfo(state.getData().getAlbum(), mForceResetData);
                }
                mArtistLabelInfo = state.getData().getArtistLabelInfo();
            }
        });

        // A success with no data counts as an error. A success with data is used only when its
        // seqId matches the latest request. Loading turns the indicator on, and every other
        // outcome turns it off.
        mViewModel.observeVideoSource(this, state -> {
            if (state.isSuccess()) {
                VodVideoSourcePool.Source source = state.getData();
                if (source == null) {
                    onVideoSourceError();
                } else {
                    if (mSeqId == source.seqId) {
                        onVideoSource(source);
                    }
                }

                toggleVideoSourceLoading(false);
            } else if (state.getStatus() == NBStateData.DataStatus.FAIL) {
                onVideoSourceError();
                toggleVideoSourceLoading(false);
            } else if (state.getStatus() == NBStateData.DataStatus.LOADING) {
                toggleVideoSourceLoading(true);
            }
        });

        // The response payload is cast to PlayHistory, and the hook is called only when that
        // payload is present.
        mViewModel.playHistory().observe(this, state -> {
            if (state.isSuccess()) {
                NewBeeAsyncResp resp = state.getData();
                if (resp != null && resp.getData() != null) {
                    PlayHistory playHistory = (PlayHistory) resp.getData();
                    onPlayHistoryQueried(playHistory);
                }
            }
        });

        // Stores the mark data on every update, even one that is not a success.
        mViewModel.observerMarkStatus(this, state -> {
            mCollectBean = state.getData();
            onMarkStatus(state.getData());
        });

        mViewModel.observerRecommendNext(this, state -> {
            if (state.isSuccess()) {
                mNextRecommendAlbum = state.getData();
            }
        });
    }

    /**
     * In shared mode, the enter transition is held back until the snapshot is ready or the
     * fallback in initData fires.
     */
    @Override
    public void afterSetContentView() {
        super.afterSetContentView();
        if (isSharedPlayer()) {
            postponeEnterTransition();
            mTransitionStarted = false;
        }
    }

    /**
     * A new random session id is created for each source. The "_s_ptp_" flag is true only for fast
     * sources and history fast sources. Width and height strings are parsed with NumberUtil.
     */
    public void setReportParams(VodVideoSourcePool.Source source) {
        if (mPlayer == null) {
            return;
        }

        Bundle params = new Bundle();
        params.putInt("_video_width_", NumberUtil.parseInt(source.videoWidth));
        params.putInt("_video_height_", NumberUtil.parseInt(source.videoHeight));
        params.putString("_bit_rate_", source.filebitrate);
        params.putString("_video_format_", source.videoFormat);
        params.putString("_audio_format_", source.audioFormat);
        params.putString("_videoSessionId_", UUID.randomUUID().toString());
        params.putString("_file_format_", source.fileFormat);
        params.putBoolean("_s_ptp_", source instanceof VodVideoSourcePool.FastSource || source instanceof VodVideoSourcePool.HistoryFastSource);
        params.putString("_vid_", source.vid);
        params.putString("_def_", String.valueOf(source.def));
        mPlayer.setReportParams(params);
    }

    /**
     * Also called by resetPlayer. The first-frame listener always reports a VV and sets
     * mReportedOnFirstFrameLoad. The start listener reports a VV only for a shared player that has
     * not reported one yet, neither by itself nor by a first frame.
     */
    public final void registerPlayerListener() {
        mPlayer.setOnCompletionListener(this::onPlayComplete);
        mPlayer.setOnStartListener(firstFrameLoad -> {
                    toggleVideoSourceLoading(false);
                    onPlayStart();
                    if (isSharedPlayer() && !mSharedPlayerHasVvReported && !mReportedOnFirstFrameLoad) {
                        reportVv();
                        mSharedPlayerHasVvReported = true;
                    }
                }
        );
        mPlayer.setOnFirstFrameListener(() -> {
            onPlayFirstFrame();
            reportVv();
            mReportedOnFirstFrameLoad = true;
        });
        mPlayer.setOnPauseListener(this::onPlayPause);
        mPlayer.setOnProgressListener((position, duration, tickCount, tickUnit) -> {
            // ticket is the played time built from tick count and tick unit. History is saved at
            // each whole multiple of 10000. For example, with a unit of 500, a count of 20 gives
            // 10000 and saves, while 30 gives 15000 and does not.
            int ticket = tickCount * tickUnit;
            // 每10秒保存一次数据
            if (ticket >= 10000 && ticket % 10000 == 0) {
                updatePlayHistory(position);
            }
            reportHeartbeat(ticket);

            if (mVideoSource != null && mVideoSource.hasFooterPoint()) {
                // The footer start is multiplied by 1000 to compare with the position in
                // milliseconds. For example, 590 gives 590000. Once it is reached, the return
                // below skips the next-episode check and onPlayProgress.
                if (position >= mVideoSource.footerPoint.getPointStart() * 1000L) {
                    if (mAutoSeekHeaderFooterShowed) {
                        onPlayComplete();
                    } else {
                        if (NBSetting.isAutoSeekHeaderFooter()) {
                            NBToast.makeToast(this, getString(R.string.newbee_play_event_skip_footer_prefix), false).show();
                            onPlayComplete();
                        } else {
                            // When auto-skip is off, the toast's action turns the setting on and
                            // completes playback only if the activity is not finishing.
                            NBToast.makeToast(this, getString(R.string.newbee_not_set_auto_seek_prefix), getString(R.string.newbee_clicked_open),
                                    false, toast -> {
                                        if (!isFinishing()) {
                                            onPlayComplete();
                                        }

                                        NBSetting.setAutoSeekHeaderFooter(true);
                                    }).show();
                        }

                        mAutoSeekHeaderFooterShowed = true;
                    }
                    return;
                }
            }

            List<VideoBean> videoBeans = mAlbum == null ? null : mAlbum.getAnthologies();
            int size = videoBeans == null ? 0 : videoBeans.size();
            // The toast shows once per video, within 5 seconds of the end, and only if the current
            // episode's serial number differs from the last episode's. For example, with a
            // duration of 600000 and a position of 595000, 5000 + 595000 = 600000, which reaches
            // the duration.
            if (!mAutoPlayNextShowed && duration > 0 && position > 0 && (5000 + position) >= duration) {
                if (mVideo != null && videoBeans != null && size > 0 && mVideo.getSerialno() != videoBeans.get(size - 1).getSerialno()) {
                    NBToast.makeToast(this, getString(R.string.newbee_play_event_next_episodes_prefix),
                            getString(R.string.newbee_play_event_next_episodes_action), false,
                            toast -> onPlayComplete()).show();
                    mAutoPlayNextShowed = true;
                }
            }

            // Passes the computed ticket value as playedMs.
            onPlayProgress(position, duration, tickCount, ticket);
        });
        mPlayer.setOnBufferListener(new INBMediaPlayerService.OnBufferListener() {
            @Override
            public void onStartBuffer(int type) {
                if (mBufferEvent != null) {
                    // Stores the start time before the subclass hook runs. reportBuffer computes
                    // the duration from the event's last buffer time.
                    mBufferEvent.setStartBufferTime(System.currentTimeMillis());
                }
                NBVodPlayerActivity.this.onStartBuffer(type);
            }

            @Override
            public void onEndBuffer(int type) {
                reportBuffer(type);
                NBVodPlayerActivity.this.onEndBuffer(type);
            }

            @Override
            public void onBufferUpdate(int percent) {
                NBVodPlayerActivity.this.onBufferUpdate(percent);
            }
        });
        mPlayer.setOnNoNetBufferNotEnoughListener(this::onNoNetBufferNotEnough);
        mPlayer.setOnUpdateStatusListener(new INBMediaPlayerService.OnUpdateStatusListener() {
            @Override
            public void onUpdateStatus(boolean isPlaying, boolean isLoading, boolean isCompletion) {
                NBVodPlayerActivity.this.onUpdateStatus(isPlaying, isLoading, isCompletion);
            }
        });
    }

    /**
     * Sends two page views: a legacy one with the page name, a random page id and plid, cpid and
     * sob, and a new "feed_play" event. The video id is an empty string when there is no video.
     */
    public final void reportPv() {
        NBPvEvent pvEvent = NBPvEvent.create();
        pvEvent.setCntp(page());
        pvEvent.setPaid(UUID.randomUUID().toString());
        pvEvent.addLob("plid", mAlbumId);
        pvEvent.addLob("cpid", mVideo == null ? "" : mVideo.getVid());
        if (!TextUtils.isEmpty(mSob)) {
            pvEvent.addLob("sob", mSob);
        }
        pvEvent.report();

        NBPvEventNew pvEventNew = new NBPvEventNew("feed_play");
        pvEventNew.setIsFull(isFull());
        pvEventNew.setAlbumId(mAlbumId);
        pvEventNew.setVideoId(mVideo != null ? mVideo.getVid() : "");
        pvEventNew.report();
    }


    /**
     * Sends nothing for events not yet created by assignVv. The auto-play and drm values are the
     * latest ones, read at report time.
     */
    public final void reportVv() {
        if (mVvEvent != null) {
            mVvEvent.addAcp(mAcp);
            mVvEvent.addDrm(mDrm);
            mVvEvent.report();
        }
        if (mNewVvEvent != null) {
            mNewVvEvent.setAutoPlay(mAcp);
            mNewVvEvent.setIsFull(isFull());
            mNewVvEvent.report();
        }
    }


    /**
     * Reports only at exactly 3000, 5000, 15000, 45000 and 60000, or at whole multiples of 120000.
     * Because the match is exact, a point is skipped if tickCount × tickUnit never hits it. For
     * example, 240000 is a multiple of 120000, so it gets ht 6. Setting mHeartbeatEvent also
     * requires mHeartbeatEventNew, and assignHeartbeat creates both together.
     */
    public final void reportHeartbeat(int ticket) {
        if (mHeartbeatEvent == null) {
            return;
        }

        if (ticket == 3000 || ticket == 5000 || ticket == 15000 || ticket == 45000 || ticket == 60000
                || (ticket >= 120000 && ticket % 120000 == 0)) {
            if (ticket == 3000) {
                mHeartbeatEvent.setHt(0);
                mHeartbeatEventNew.setPlayTime(0);
            } else if (ticket == 5000) {
                mHeartbeatEvent.setHt(1);
                mHeartbeatEventNew.setPlayTime(2);
            } else if (ticket == 15000) {
                mHeartbeatEvent.setHt(3);
                mHeartbeatEventNew.setPlayTime(10);
            } else if (ticket == 45000) {
                mHeartbeatEvent.setHt(4);
                mHeartbeatEventNew.setPlayTime(30);
            } else if (ticket == 60000) {
                mHeartbeatEvent.setHt(5);
                mHeartbeatEventNew.setPlayTime(15);
            } else if (ticket >= 120000 && ticket % 120000 == 0) {
                mHeartbeatEvent.setHt(6);
                mHeartbeatEventNew.setPlayTime(120);
            }

            mHeartbeatEvent.setCt(mPlayer != null ? mPlayer.getCurrentPosition() : 0);
            mHeartbeatEvent.report();

            mHeartbeatEventNew.setIsFull(isFull());
            mHeartbeatEventNew.setAutoPlay(mAcp);
            mHeartbeatEventNew.report();
        }
    }

    /**
     * Maps player buffer types 0, 1 and 2 to 1, 2 and 3, and any other type to 4. The position is
     * 0 when there is no player.
     */
    public final void reportBuffer(int type) {
        if (mBufferEvent == null) {
            return;
        }
        if (type == 0) {
            mBufferEvent.setBufferType(1);
        } else if (type == 1) {
            mBufferEvent.setBufferType(2);
        } else if (type == 2) {
            mBufferEvent.setBufferType(3);
        } else {
            mBufferEvent.setBufferType(4);
        }
        mBufferEvent.setCt(mPlayer == null ? 0 : mPlayer.getCurrentPosition());
        mBufferEvent.setTd(System.currentTimeMillis() - mBufferEvent.getLastBufferTime());
        mBufferEvent.report();
    }

    /**
     * The legacy end event needs a player and is then cleared, which stops reportHeartbeat until
     * assignHeartbeat runs again. The new event is reset and reported on each call but is not
     * cleared. onDestroy and notifyVideoChange both call this.
     */
    public final void reportHeartbeatEnd() {
        if (mHeartbeatEvent != null && mPlayer != null) {
            mHeartbeatEvent.setHt(2);
            mHeartbeatEvent.setCt(mPlayer == null ? 0 : mPlayer.getCurrentPosition());
            mHeartbeatEvent.report();
            mHeartbeatEvent = null;
        }

        if (mHeartbeatEventNew != null) {
            mHeartbeatEventNew.resetIdx();
            mHeartbeatEventNew.setAutoPlay(mAcp);
            mHeartbeatEventNew.setIsFull(isFull());
            mHeartbeatEventNew.report();
        }
    }

    /**
     * Builds fresh legacy and new VV events for the video, using mAlbumId and the duration
     * multiplied by 1000. reportVv sends them later.
     */
    public final void assignVv(String cntp, VideoBean vod) {
        if (vod == null) {
            return;
        }
        mVvEvent = NBVvEvent.create();
        mVvEvent.setCntp(cntp);
        mVvEvent.setVid(vod.getVid());
        mVvEvent.setSuuid(NBReportParamsManager.getIns().sUuid);
        mVvEvent.setDef(vod.getDefinition());
        mVvEvent.setPlid(mAlbumId);
        mVvEvent.overrideCpt(49);
        if (!TextUtils.isEmpty(mSob)) {
            mVvEvent.addLob("sob", mSob);
        }
        mVvEvent.setVts(vod.getDuration() * 1000L);

        mNewVvEvent = new NBVvEventNew();
        mNewVvEvent.setUUId(NBReportParamsManagerNew.getIns().sUUId);
        mNewVvEvent.setAlbumId(mAlbumId);
        mNewVvEvent.setVideoId(vod.getVid());
        mNewVvEvent.setDef(vod.getDefinition());
        mNewVvEvent.setLob(mSob);
    }

    /**
     * The new heartbeat event gets no album or video id here, only lob, UUID and definition.
     */
    public final void assignHeartbeat(VideoBean vod) {
        if (vod == null) {
            return;
        }
        mHeartbeatEvent = NBVideoHeartbeatEvent.create();
        mHeartbeatEvent.setVid(vod.getVid());
        mHeartbeatEvent.setSuuid(NBReportParamsManager.getIns().sUuid);
        mHeartbeatEvent.setDef(vod.getDefinition());
        mHeartbeatEvent.setPlid(mAlbumId);
        mHeartbeatEvent.overrideCpt(49);
        mHeartbeatEvent.setVts(vod.getDuration() * 1000L);
        if (!TextUtils.isEmpty(mSob)) {
            mHeartbeatEvent.addLob("sob", mSob);
        }

        mHeartbeatEventNew = new NBHeartbeatEventNew();
        mHeartbeatEventNew.setLob(mSob);
        mHeartbeatEventNew.setUUId(NBReportParamsManagerNew.getIns().sUUId);
        mHeartbeatEventNew.setDef(vod.getDefinition());
    }

    /**
     * Called for each video change, so buffer reports always carry the current vid and definition.
     */
    public final void assignBuffer(VideoBean vod) {
        if (vod == null) {
            return;
        }
        mBufferEvent = NBBufferEvent.create();
        mBufferEvent.setVid(vod.getVid());
        mBufferEvent.setSuuid(NBReportParamsManager.getIns().sUuid);
        mBufferEvent.setDef(vod.getDefinition());
        mBufferEvent.setPlid(mAlbumId);
        mBufferEvent.overrideCpt(49);
        mBufferEvent.setVts(vod.getDuration() * 1000L);
        if (!TextUtils.isEmpty(mSob)) {
            mBufferEvent.addLob("sob", mSob);
        }
    }

    /**
     * Replaced for each video, which also drops any drag start time recorded for the previous
     * video.
     */
    public final void assignDrag(VideoBean vod) {
        if (vod == null) {
            return;
        }
        mDragEvent = NBDragEvent.create();
        mDragEvent.setVid(vod.getVid());
        mDragEvent.setSuuid(NBReportParamsManager.getIns().sUuid);
        mDragEvent.setDef(vod.getDefinition());
        mDragEvent.setPlid(mAlbumId);
        mDragEvent.setVts(vod.getDuration() * 1000L);
        mDragEvent.overrideCpt(49);
        if (!TextUtils.isEmpty(mSob)) {
            mDragEvent.addLob("sob", mSob);
        }
    }

    /**
     * Ends the heartbeat, then unregisters and destroys the network observer.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        reportHeartbeatEnd();
        if (mNetworkObserver != null) {
            // 反注册网络监听
            mNetworkObserver.unregisterObserver();
            mNetworkObserver.destroy();
            mNetworkObserver = null;
        }

        if (mPlayer != null) {
            // The player listeners are detached on both paths, because a shared player can
            // outlive this activity.
            mPlayer.setOnUpdateStatusListener(null);
            mPlayer.setOnCompletionListener(null);
            mPlayer.setOnStartListener(null);
            mPlayer.setOnFirstFrameListener(null);
            mPlayer.setOnPauseListener(null);
            mPlayer.setOnProgressListener(null);
            mPlayer.setOnBufferListener(null);
            mPlayer.setOnNoNetBufferNotEnoughListener(null);
        }

        // A shared player belongs to PlayerV2Manager and is left running. Only a player created by
        // this activity is released.
        if (!isSharedPlayer()) {
            if (mPlayer != null) {
                mPlayer.release();
                mPlayer = null;
            }
        }
    }
}
