/*
 * The album page builds on NBVodPlayerActivity. initView finds the views and wires episode taps,
 * the collect button, the retry view and the control panel to the player and the view model.
 * initData attaches the player and asks for the album and its collect state. The answers come back
 * through the overrides: onAlbumInfo picks an episode and asks for its source, onVideoSource sets
 * up and starts the player, and onVideoSourceError resets it and offers a retry. onPlayComplete
 * moves on to the next episode or to the offered album. mFull is the shared full-screen state that
 * isFull, share and back handling read.
 */
package com.cyvenor.newbee.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.common.NBSetting;
import com.cyvenor.newbee.danmu.NBDanmuHelper;
import com.cyvenor.newbee.model.video.AlbumBean;
import com.cyvenor.newbee.model.video.NBShareEntity;
import com.cyvenor.newbee.model.video.VideoBean;
import com.cyvenor.newbee.model.vod.CollectFlagBean;
import com.cyvenor.newbee.ui.VodVideoSourcePool;
import com.cyvenor.newbee.ui.adapter.NBVodPlayerAdapter;
import com.cyvenor.newbee.ui.view.player.NBVodPlayerControlPanel;
import com.cyvenor.newbee.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The album page: the player with its controls and barrages, the album's title and episodes, and
 * its collect button. It opens on the episode the album was left on, plays the episodes in turn
 * and, after the last, the album offered next.
 */
public class NBVodPlayerPageActivity extends NBVodPlayerActivity {
    /**
     * The player's height on the page; full screen it fills the window.
     */
    public static final int PLAYER_HEIGHT_DP = 211;

    /**
     * The album id travels as the "_album_id_" extra. FLAG_ACTIVITY_NEW_TASK is added only when
     * ctx is not an Activity, because Android needs a new task to start an activity from any other
     * context.
     */
    public static void start(Context ctx, String albumId) {
        Intent intent = new Intent(ctx, NBVodPlayerPageActivity.class);
        intent.putExtra("_album_id_", albumId);
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    public NBVodPlayerControlPanel mControlPanel;
    public TextView mTitleView;
    public TextView mSubTitleView;
    public TextView mCollectView;
    public TextView mRecommendView;
    public View mSourceErrorView;
    public NBVodPlayerAdapter mEpisodesAdapter;
    /**
     * True while the page is full screen. In this class only toggleFull writes it. isFull reports
     * it, share uses it to choose the landscape or portrait share page, and onBackPressed uses it
     * to leave full screen first.
     */
    public boolean mFull;

    @Override
    public int layoutResource() {
        return R.layout.newbee_activity_vod_player;
    }

    @Override
    public String page() {
        return "dm_vod";
    }

    @Override
    public boolean isFull() {
        return mFull;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mControlPanel = findViewById(R.id.vod_control_panel);
        mTitleView = findViewById(R.id.vod_title);
        mSubTitleView = findViewById(R.id.vod_sub_title);
        mCollectView = findViewById(R.id.vod_collect);
        mRecommendView = findViewById(R.id.vod_recommend);
        mSourceErrorView = findViewById(R.id.vod_source_error);
        mDanmuView = findViewById(R.id.vod_danmaku);
        // The helper is built on the barrage view found just above. notifyVideoChange and
        // onDestroy check it for null, because either can run when initView has not.
        mDanmuHelper = new NBDanmuHelper(mDanmuView);

        RecyclerView episodes = findViewById(R.id.vod_episodes);
        episodes.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mEpisodesAdapter = new NBVodPlayerAdapter();
        // A tap on the episode already current does nothing. Any other episode becomes current
        // first, which sets the subtitle, the highlighted row and the barrages, and only then is
        // its source requested by vid and definition.
        mEpisodesAdapter.setOnItemClickListener((adapter, view, position) -> {
            VideoBean video = mEpisodesAdapter.getItem(position);
            if (mVideo != null && TextUtils.equals(video.getVid(), mVideo.getVid())) {
                return;
            }
            mAcp = false;
            notifyVideoChange(video);
            sendFetchVideoSourceRequest(video.getVid(), video.getDefinition());
        });
        episodes.setAdapter(mEpisodesAdapter);

        // Nothing happens until an album id is known. With no collect state yet, or an uncollected
        // album, the tap asks to mark it; with a collected album it asks to unmark it.
        mCollectView.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(mAlbumId)) {
                mViewModel.setMarked(mAlbumId, mCollectBean == null || !mCollectBean.isCollected());
            }
        });
        // Retry asks again for the current episode's source and hides the error view first. It is
        // ignored when there is no current episode.
        mSourceErrorView.setOnClickListener(v -> {
            if (mVideo != null) {
                mSourceErrorView.setVisibility(View.GONE);
                sendFetchVideoSourceRequest(mVideo.getVid(), mVideo.getDefinition());
            }
        });
        mControlPanel.setOnEventListener(new NBVodPlayerControlPanel.OnEventListener() {
            @Override
            public void onPlayPauseChange(boolean playing) {
                if (playing) {
                    mPlayer.resume();
                } else {
                    mPlayer.pause();
                }
            }

            @Override
            public void onProgressChange(int progress, int maxVal) {
                // The single seekTo runs between notifyDragStart and notifyDragEnd, in that order.
                // The progress value is passed to it unchanged.
                notifyDragStart();
                mPlayer.seekTo(progress);
                notifyDragEnd();
            }

            @Override
            public void onSpeedUp() {
                // Speed-up plays at 3x and normal goes back to 1x.
                mPlayer.setSpeed(3);
            }

            @Override
            public void onSpeedNormal() {
                mPlayer.setSpeed(1);
            }

            @Override
            public void onFullScreen() {
                toggleFull(!mFull);
            }

            @Override
            public void onShare() {
                share();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // With no current episode yet, the player is attached with an empty vid and definition 0.
        // onVideoSource attaches it again with the real source's vid and definition.
        mPlayer.attach(findViewById(R.id.vod_player), mVideo == null ? "" : mVideo.getVid(),
                mVideo == null ? 0 : mVideo.getDefinition());
        sendFetchAlbumInfoRequest(mAlbumId, mVideo == null ? null : mVideo.getVid());
        // The collect state is asked for at the same time as the album, so the button can be
        // labelled by onMarkStatus.
        sendQueryMarkStatusRequest(mAlbumId);
    }

    /**
     * A new album (the first, or the one offered next) opens on its own episode; the album shown
     * again keeps the episode playing.
     */
    @Override
    public void onAlbumInfo(@NonNull AlbumBean albumBean, boolean forceResetData) {
        if (forceResetData && mVideo != null && mPlayer != null) {
            // The outgoing episode is recorded under its own album before the new one replaces it.
            updatePlayHistory(mPlayer.getCurrentPosition());
            mVideo = null;
        }
        super.onAlbumInfo(albumBean, forceResetData);
        mForceResetData = false;
        // mAlbumId follows the album just received, so collect taps and the next requests apply to
        // the new album.
        mAlbumId = albumBean.getAlbumId();
        mTitleView.setText(albumBean.getAlbumTitle());
        List<VideoBean> episodes = albumBean.getAnthologies() == null ? new ArrayList<>() : albumBean.getAnthologies();
        // Episode choice, for example with episodes [a, b, c] and b playing: without a forced
        // reset, b is found in the new list and stays. With a reset, or if b is not in the list,
        // the album's own video is used, or else a. With none of these, the error view is shown
        // and no source is requested.
        VideoBean video = forceResetData ? null : find(episodes, mVideo);
        if (video == null) {
            video = albumBean.getVideo() != null ? albumBean.getVideo() : (episodes.isEmpty() ? null : episodes.get(0));
        }
        if (video == null) {
            onVideoSourceError();
            return;
        }
        notifyVideoChange(video);
        // The album id goes with this request, unlike the two-argument form used for episode taps
        // and retries.
        sendFetchVideoSourceRequest(albumBean.getAlbumId(), video.getVid(), video.getDefinition());
    }

    @Nullable
    private static VideoBean find(List<VideoBean> episodes, @Nullable VideoBean video) {
        if (video == null) {
            return null;
        }
        for (VideoBean episode : episodes) {
            if (TextUtils.equals(episode.getVid(), video.getVid())) {
                return episode;
            }
        }
        return null;
    }

    @Override
    public void notifyVideoChange(VideoBean video) {
        super.notifyVideoChange(video);
        // Called from getArguments too, before the views exist.
        if (mSubTitleView == null) {
            return;
        }
        mSubTitleView.setText(video.getSubTitle());
        renderEpisodes();
        // Barrage settings are fetched only when an album is known and the vid differs from the
        // helper's mVid. Announcing the same episode again therefore does not fetch them twice.
        if (mDanmuHelper != null && mAlbum != null && !TextUtils.equals(video.getVid(), mDanmuHelper.mVid)) {
            mDanmuHelper.getBarrageConfig(video.getVid(), mAlbum.getAlbumId());
        }
    }

    /**
     * Copies the album's list and flags an episode as playing only when its vid equals the current
     * one. The beans in the copy are the album's own objects, so the flags are set on mAlbum's
     * episodes too. With no album or no episode list, the adapter keeps what it had.
     */
    public final void renderEpisodes() {
        if (mAlbum == null || mAlbum.getAnthologies() == null) {
            return;
        }
        List<VideoBean> episodes = new ArrayList<>(mAlbum.getAnthologies());
        for (VideoBean episode : episodes) {
            episode.setPlaying(mVideo != null && TextUtils.equals(episode.getVid(), mVideo.getVid()));
        }
        mEpisodesAdapter.setNewInstance(episodes);
    }

    /**
     * A history source may have moved to another episode (the base class makes it current). The
     * playlist or the address then plays from the history point, or past the opening when
     * skipping is on.
     */
    @Override
    public void onVideoSource(@NonNull VodVideoSourcePool.Source source) {
        super.onVideoSource(source);
        mSourceErrorView.setVisibility(View.GONE);
        // Header points are in seconds and position is in ms. With skipping on and a header at 90,
        // a position of 5000 becomes 90000. A position of 120000 stays, because it is already past
        // the opening.
        int start = source.position;
        if (source.headerPoint != null && NBSetting.isAutoSeekHeaderFooter()
                && source.headerPoint.getPointStart() * 1000 > start) {
            start = source.headerPoint.getPointStart() * 1000;
        }
        // The source may belong to another episode than the one attached before, so the player is
        // attached again with the source's own vid and definition.
        mPlayer.attach(findViewById(R.id.vod_player), source.vid, source.def);
        // A source the player cannot play shows the same error as one that cannot be had.
        mPlayer.setOnErrorListener(e -> onVideoSourceError());
        mPlayer.setKeyInfoData(source.seekContent, source.vid, source.def);
        // A fast source carries the playlist itself and goes to setVideoDataSource. Any other
        // source is an address and goes to setVideoPath. Both start at the same start time.
        if (source.isFast()) {
            mPlayer.setVideoDataSource(source.content, start);
        } else {
            mPlayer.setVideoPath(source.content, start);
        }
        mPlayer.start();
    }

    @Override
    public void onVideoSourceError() {
        // The player is reset and the panel shows paused. The error view then offers a retry of
        // the current episode's source.
        resetPlayer();
        mControlPanel.setPlaying(false);
        mSourceErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void toggleVideoSourceLoading(boolean flag) {
        // Source loading and buffering, handled below, drive the same loading view on the panel.
        if (flag) {
            mControlPanel.showLoadingView();
        } else {
            mControlPanel.dismissLoadingView();
        }
    }

    @Override
    public void onStartBuffer(int type) {
        mControlPanel.showLoadingView();
    }

    @Override
    public void onEndBuffer(int type) {
        mControlPanel.dismissLoadingView();
    }

    @Override
    public void onPlayStart() {
        super.onPlayStart();
        mControlPanel.setPlaying(true);
    }

    @Override
    public void onPlayPause() {
        super.onPlayPause();
        mControlPanel.setPlaying(false);
    }

    @Override
    public void onPlayProgress(long current, long duration, int tickCount, int playedMs) {
        super.onPlayProgress(current, duration, tickCount, playedMs);
        mControlPanel.setProgress((int) current, (int) duration);
    }

    /**
     * The next episode plays; after the last, the album offered next.
     */
    @Override
    public void onPlayComplete() {
        // A non-null result from playNext(true) means another episode took over. Otherwise only an
        // offered album continues playback.
        if (playNext(true) != null) {
            return;
        }
        if (mNextRecommendAlbum != null) {
            mRecommendView.setText(getString(R.string.newbee_vod_recommend_next, mNextRecommendAlbum.getAlbumTitle()));
            mRecommendView.setVisibility(View.VISIBLE);
            AlbumBean next = mNextRecommendAlbum;
            // The offer is cleared before the album changes. The next completion then cannot open
            // the same album again unless a new offer arrives.
            mNextRecommendAlbum = null;
            changeAlbumData(next);
        }
    }

    @Override
    public void onMarkStatus(CollectFlagBean flagBean) {
        // A null bean is shown as not collected.
        mCollectView.setText(flagBean != null && flagBean.isCollected() ? R.string.newbee_marked : R.string.newbee_mark);
    }

    public void share() {
        // Without album data nothing is shared. The subtitle is the artist's nickname plus the
        // product string, or empty without artist info.
        if (mAlbum == null) {
            return;
        }
        NBShareEntity entity = new NBShareEntity(
                mAlbum.getAlbumTitle(),
                mArtistLabelInfo == null ? "" : mArtistLabelInfo.getNickname() + getString(R.string.newbee_product),
                mArtistLabelInfo == null ? "" : mArtistLabelInfo.getAvatar(),
                mAlbum.getCrossImg(),
                mAlbum.getAlbumId(),
                mVideo == null ? "" : mVideo.getVid(),
                mFull);
        if (mFull) {
            NBShareLandscapeActivity.Companion.start(this, entity);
        } else {
            NBSharePortraitActivity.Companion.start(this, entity);
        }
    }

    /**
     * Full screen turns the page to landscape and lets the player fill it.
     */
    public void toggleFull(boolean full) {
        mFull = full;
        // The orientation is set first, then the player area's height. Full screen uses
        // MATCH_PARENT; otherwise PLAYER_HEIGHT_DP is converted to pixels for this screen.
        setRequestedOrientation(full ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        FrameLayout area = findViewById(R.id.vod_player_area);
        ViewGroup.LayoutParams params = area.getLayoutParams();
        params.height = full ? ViewGroup.LayoutParams.MATCH_PARENT : ScreenUtil.dp2px(this, PLAYER_HEIGHT_DP);
        area.setLayoutParams(params);
    }

    @Override
    public void onBackPressed() {
        // In full screen, back only returns to portrait; a second press leaves the page.
        if (mFull) {
            toggleFull(false);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDanmuHelper != null) {
            // The barrage helper is released after the base class's teardown has run.
            mDanmuHelper.release();
        }
    }
}
