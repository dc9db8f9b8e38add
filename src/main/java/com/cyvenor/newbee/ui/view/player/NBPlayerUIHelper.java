/*
 * Binds one feed page's fragment, player and control panel together. Panel callbacks (play/pause,
 * seek, speed, episode or definition change, mark, share, follow) become player calls and fragment
 * actions, and most of them also send an analytics report. onVideoChange starts a new play
 * session: it makes a fresh session id, builds new drag, heartbeat, buffer, view and show events,
 * then on() attaches player listeners that drive panel state and those reports. Progress ticks
 * move the bar, save play history, send heartbeats at fixed play-time marks and may raise a
 * high-energy or next-episode notice. switchPanel moves the listeners and the marked and
 * subscribed state to the other orientation's panel, and reset detaches the player.
 */
package com.cyvenor.newbee.ui.view.player;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.cyvenor.newbee.NBApplication;
import com.cyvenor.newbee.R;
import com.cyvenor.newbee.bcal.eventbus.NBEvent;
import com.cyvenor.newbee.bcal.eventbus.NBEventBus;
import com.cyvenor.newbee.bcal.log.NBLogService;
import com.cyvenor.newbee.bcal.player.INBMediaPlayerService;
import com.cyvenor.newbee.bcal.player.NBPlayer;
import com.cyvenor.newbee.collectdata.NBBufferEvent;
import com.cyvenor.newbee.collectdata.NBClickEvent;
import com.cyvenor.newbee.collectdata.NBCvEvent;
import com.cyvenor.newbee.collectdata.NBDragEvent;
import com.cyvenor.newbee.collectdata.NBReportParamsManager;
import com.cyvenor.newbee.collectdata.NBShowEvent;
import com.cyvenor.newbee.collectdata.NBVideoHeartbeatEvent;
import com.cyvenor.newbee.collectdata.NBVvEvent;
import com.cyvenor.newbee.common.NBGlobalSetting;
import com.cyvenor.newbee.common.NBSetting;
import com.cyvenor.newbee.databinding.NewbeeItemFeedPlayerBinding;
import com.cyvenor.newbee.model.video.NBVideoInfo;
import com.cyvenor.newbee.model.video.VideoAlbumInfo;
import com.cyvenor.newbee.model.video.VideoAnthologyInfo;
import com.cyvenor.newbee.model.video.VideoArtistLabelInfo;
import com.cyvenor.newbee.ui.fragment.NBFeedSimpleFragment;
import com.cyvenor.newbee.ui.fragment.NBPortraitPlayerFragment;
import com.cyvenor.newbee.ui.view.player.i.INBPlayerUI;
import com.cyvenor.newbee.ui.view.player.i.OnControlPanelListener;
import com.cyvenor.newbee.ui.view.player.i.OnControlPanelStatusListener;
import com.cyvenor.newbee.utils.NetworkUtil;
import com.cyvenor.newbee.utils.ScreenUtil;
import com.cyvenor.newbee.utils.VibratorUtil;
import com.cyvenor.newbee.utils.user_behavior.GuideRecorder;

import java.util.List;
import java.util.UUID;

public class NBPlayerUIHelper implements INBPlayerUI {
    /**
     * Static, so it is shared by every helper in the process. judgeShowMobileNetTips sets it
     * before it shows the mobile-network notice, so that notice appears at most once, and nothing
     * in this class sets it back to false.
     */
    public static boolean sShowed;

    /**
     * Becomes true in onPlayStart. onPlayProgress calls onPlayStart while this is still false, so
     * a missed start callback is made up on the next tick. switchPanel clears it so the new panel
     * gets the same playing, loading and status reset.
     */
    public boolean mIsStartCallback = false;

    public NBFeedSimpleFragment mFragment;
    public NBControlPanel mControlPanel;
    /**
     * mAlbum and mArtist are fixed at construction and handed to each panel that switchPanel
     * brings in. mArtist is null when the fragment has no current item data.
     */
    public final VideoAlbumInfo mAlbum;
    public final VideoArtistLabelInfo mArtist;
    /**
     * Used only by the next-episode notice in onPlayProgress, which is skipped when this is null
     * or has the same vid as the current video.
     */
    public VideoAnthologyInfo mLastVideo;

    /**
     * Set to null by reset, which is why nearly every method checks it first.
     */
    public NBPlayer mPlayer;

    //拖拽事件
    public NBDragEvent mDragEvent;
    /**
     * Replaced on every video change and reported each time the control layer is shown.
     */
    public NBShowEvent mShowEvent;

    //心跳事件
    public NBVideoHeartbeatEvent mHeartbeatEvent;

    //view事件
    public NBVvEvent mVvEvent;

    //缓冲事件
    public NBBufferEvent mBufferEvent;
    /**
     * A play position, compared with progress values as they arrive. It is cleared to 0 once the
     * high-energy notice fires, so the notice shows once per value set. While it is at or above
     * the current position, the next-episode notice is held back.
     */
    public int mHighEnergyEndPoint;


    // 是否显示自动选集
    public boolean mShowAutoChooseEpisodes;
    //当前Video
    public VideoAnthologyInfo mVideo;

    public boolean mShowFromHistoryTips;
    /**
     * Kept so that events reported later carry it: the view event at first frame, every buffer end
     * and every periodic heartbeat.
     */
    public String mSob;

    //是否订阅的状态
    public boolean mSubscribeStatus;
    //是否标记的状态
    public boolean mMarkStatus;

    /**
     * Java runs the two listener field initializers before this body, so both listeners are
     * already non-null when they are attached to the panel here.
     */
    public NBPlayerUIHelper(NBFeedSimpleFragment fragment, VideoAlbumInfo albumInfo,
                            VideoAnthologyInfo last, NBPlayer player, NBControlPanel controlPanel) {
        mFragment = fragment;
        mControlPanel = controlPanel;
        mControlPanel.setMasterAlbumInfo(albumInfo);
        mAlbum = albumInfo;
        mArtist = fragment.getCurrentItemData() == null ? null : fragment.getCurrentItemData().getArtistLabelInfo();
        mControlPanel.setArtistLabelInfo(mArtist);
        mLastVideo = last;
        mControlPanel.setControlPanelListener(mControlPanelListener);
        mControlPanel.setControlStatusListener(mControlPanelStatusListener);
        mPlayer = player;

        mShowFromHistoryTips = false;
    }

    /**
     * Reporting only. The control-layer show sends barType 0, and the seek bar sends the type the
     * panel passes in.
     */
    public final OnControlPanelStatusListener mControlPanelStatusListener = new OnControlPanelStatusListener() {
        @Override
        public void onControlLayerShow() {
            if (mShowEvent != null) {
                mShowEvent.report();
            }
            NBCvEvent cvEvent = NBCvEvent.create();
            cvEvent.putMod("c_dmprogressbarpop");
            cvEvent.addLob("barType", 0);
            cvEvent.report();
        }

        @Override
        public void onSeekShow(int type) {
            NBCvEvent cvEvent = NBCvEvent.create();
            cvEvent.putMod("c_dmprogressbarpop");
            cvEvent.addLob("barType", type);
            cvEvent.report();
        }

        @Override
        public void onEpisodesExpand() {
            NBCvEvent cvEvent = NBCvEvent.create();
            cvEvent.putMod("c_xuanjifuceng");
            cvEvent.report();
        }
    };
    public final OnControlPanelListener mControlPanelListener = new OnControlPanelListener() {
        @Override
        public void onShowFilmIntro() {
            if (mFragment == null) {
                return;
            }
            mFragment.onShowFilmIntro();
            NBClickEvent event = NBClickEvent.create();
            event.setLabel("btn");
            event.setPos(41);
            event.addLob("vid", mVideo == null ? "" : mVideo.getVid());
            event.report();

        }

        @Override
        public void onShowFilmLib() {
            showFilmLib();
        }

        @Override
        public void onSwitchOrientation() {
            if (mFragment == null) {
                return;
            }
            mFragment.onSwitchOrientation();

            NBClickEvent event = NBClickEvent.create();
            event.setLabel("btn");
            event.setPos(40);
            event.addLob("vid", mVideo == null ? "" : mVideo.getVid());
            event.report();
        }

        // Both of the fragment and the player must be present. isPlay true resumes and reports pos
        // 38; false pauses and reports pos 37.
        @Override
        public void onPlayPauseChange(boolean isPlay) {
            if (mFragment == null) {
                return;
            }
            if (mPlayer == null) {
                return;
            }
            if (isPlay) {
                mPlayer.resume();
            } else {
                mPlayer.pause();
            }

            NBClickEvent event = NBClickEvent.create();
            event.setLabel("btn");
            event.setPos(isPlay ? 38 : 37);
            event.addLob("vid", mVideo == null ? "" : mVideo.getVid());
            event.report();
        }

        @Override
        public void onVideoEpisodesChange(VideoAnthologyInfo info) {
            if (mFragment == null) {
                return;
            }
            if (mPlayer == null) {
                return;
            }

            // The ending heartbeat (ht 2) is sent on the outgoing video's event, before anything
            // below starts the next episode.
            reportHeartbeatEnd();

            NBClickEvent event = NBClickEvent.create();
            event.setLabel("btn");
            event.setPos(39);
            event.addLob("vid", info.getVid());
            event.report();

            // The position is saved before onNextEpisode is called, so the history holds where the
            // episode being left stopped.
            mFragment.updatePlayHistory(mPlayer.getCurrentPosition());
            mFragment.onNextEpisode(info);

            // The collect guide starts only for albums the guide recorder has no record of.
            if (GuideRecorder.Companion.getInstance().hasCollectGuide(mAlbum.getAlbumId())) {
                return;
            }
            //是否需要设置引导
            mControlPanel.startCollectGuide(null);

        }

        /**
         * 选集 lists the album's episodes in the film intro, where a pick plays that episode.
         */
        @Override
        public void onChooseEpisodesClick(View view) {
            onShowFilmIntro();
        }

        @Override
        public void onPlayFrontClick() {
            // Moves one episode back in the album list. onPlayNextClick moves one forward, and
            // both go through playNeighbour.
            playNeighbour(-1);
        }

        @Override
        public void onPlayNextClick() {
            playNeighbour(1);
        }

        @Override
        public void onStopTrackingTouch(int progress,int maxVal) {
            if (mFragment == null) {
                return;
            }
            if (mPlayer == null) {
                return;
            }
            // Rejects negative progress and a zero or negative full scale, which also keeps the
            // division below from dividing by zero.
            if (progress < 0 || maxVal <= 0) {
                return;
            }
            // Allows page switching again, which onStartTrackingTouch turned off while the finger
            // was on the bar.
            mFragment.setSwitchEnable(true);
            // Maps the bar value onto the media time, with maxVal as the bar's full scale. For
            // example, progress 30 of maxVal 100 on a 200000 ms video seeks to 60000. The guard
            // above keeps maxVal from being zero here.
            long seekPosition = progress * mPlayer.getDuration() / maxVal;
            if (mPlayer != null) {
                mPlayer.seekTo(seekPosition);
                // Playback restarts after the seek only if the player is stopped and the
                // mobile-network tip is not covering the player.
                if (!mPlayer.isPlaying() && !isNetworkTipShow()) {
                    mPlayer.start();
                }
            }
            if (mDragEvent == null) {
                return;
            }
            // td is the drag time, measured from the start time stored in onStartTrackingTouch.
            // vts is the video length.
            mDragEvent.setTd(System.currentTimeMillis() - mDragEvent.getDragStartTime());
            mDragEvent.setVts(mPlayer == null ? 0 : mPlayer.getDuration());
            mDragEvent.report();
        }

        @Override
        public void onStartTrackingTouch(int progress) {
            // With no drag event, this returns before switching is turned off, so swiping between
            // pages stays possible during the drag.
            if (mDragEvent == null) {
                return;
            }
            if (mFragment != null) {
                mFragment.setSwitchEnable(false);
            }
            mDragEvent.setDragStartTime(System.currentTimeMillis());
        }

        @Override
        public void onSpeedUpChange(boolean isUp) {
            if (mFragment == null) {
                return;
            }
            // Holding sets 3x speed and turns off page switching, and it also gives a 50 ms
            // vibration and a show report. Releasing restores 1x speed and turns switching back
            // on. Both speed changes are skipped when there is no player.
            if (isUp) {
                if (mPlayer != null) {
                    mFragment.setSwitchEnable(false);
                    mPlayer.setSpeed(3);
                }
                VibratorUtil.vibrate(mFragment.getContext(), 50);

                NBCvEvent cvEvent = NBCvEvent.create();
                cvEvent.putMod("c_doublespeedpop");
                cvEvent.report();

            } else {
                if (mPlayer != null) {
                    mFragment.setSwitchEnable(true);
                    mPlayer.setSpeed(1);
                }

            }
        }

        @Override
        public void onMark(boolean mark) {
            if (mFragment == null) {
                return;
            }
            if (mPlayer == null) {
                return;
            }
            // Marking saves the play position and posts bus event 10017, and unmarking posts
            // 10018. The click is reported as pos 3 or 4.
            if (mark) {
                mFragment.updatePlayHistory(mPlayer.getCurrentPosition());
                NBEventBus.getDefault().send(new NBEvent<>(10017));
            } else {
                NBEventBus.getDefault().send(new NBEvent<>(10018));
            }
            NBClickEvent event = NBClickEvent.create();
            event.setLabel("btn");
            event.setPos(mark ? 3 : 4);
            event.addLob("vid", mVideo == null ? "" : mVideo.getVid());
            event.report();
        }

        @Override
        public void onShare() {
            if (mFragment == null) {
                return;
            }
            mFragment.share();

            NBClickEvent event = NBClickEvent.create();
            event.setLabel("btn");
            event.setPos(7);
            event.addLob("vid", mVideo == null ? "" : mVideo.getVid());
            event.report();
        }

        @Override
        public void onFollow() {
            NBClickEvent clickEvent = NBClickEvent.create();
            clickEvent.setLabel("btn");
            clickEvent.setPos(56);
            clickEvent.report();
            // The click is reported even when there is no artist. Bus event 10015 is posted only
            // when the current item has artist info, and it carries that artist's uuid.
            if (mFragment != null && mFragment.getCurrentItemData() != null) {
                if (mFragment.getCurrentItemData().getArtistLabelInfo() != null) {
                    NBEventBus.getDefault().send(new NBEvent<>(10015,
                            mFragment.getCurrentItemData().getArtistLabelInfo().getUuid()));
                }
            }
        }

        @Override
        public void onLoadErrorRetry() {
            mFragment.reLoadCurrentVideo();
        }

        @Override
        public void onLayerSingleTab() {
            //点击屏幕上报
            NBClickEvent event = NBClickEvent.create();
            event.setLabel("btn");
            event.setPos(36);
            event.addLob("vid", mVideo == null ? "" : mVideo.getVid());
            event.report();
        }

        @Override
        public void onNetworkContinue() {
            // Sets a global, static flag, so pages created after this one also see mobile playback
            // as allowed. Bus event 10021 announces the change before the player resumes.
            NBGlobalSetting.sAllowSkipMobileNetwork = true;
            NBEventBus.getDefault().send(new NBEvent<>(10021));
            if (mPlayer != null) {
                mPlayer.resume();
            }
        }

        @Override
        public void onBrandDesc() {
            if (mFragment == null) {
                return;
            }
            mFragment.onShowBrandDesc();
            NBClickEvent event = NBClickEvent.create();
            event.setLabel("btn");
            event.setPos(42);
            event.addLob("vid", mVideo == null ? "" : mVideo.getVid());
            event.report();
        }

        @Override
        public void onBackPressed() {
            if (mFragment != null) {
                mFragment.onBackPressed();
            }
        }

        @Override
        public void onToggleMenu(boolean visible) {
            if (mFragment != null) {
                mFragment.onToggleMenu(visible);
            }
        }

        @Override
        public void onDefinitionChange(int definitionId) {
            if (mFragment == null || mPlayer == null || mVideo == null) {
                return;
            }
            // The same video is loaded again at the new definition and goes on from here.
            mFragment.mSyncPosition = (int) mPlayer.getCurrentPosition();
            mFragment.onNextEpisode(new VideoAnthologyInfo(mVideo.getVid(), mVideo.getSerialno(), definitionId));
        }
    };

    /**
     * Plays the album's episode step places from the one playing; nothing happens past either end.
     */
    public final void playNeighbour(int step) {
        // Does nothing when there is no current video or the fragment has no episode list.
        if (mFragment == null || mVideo == null || mFragment.getCurrentItemData() == null
                || mFragment.getCurrentItemData().getAnthologies() == null) {
            return;
        }
        List<VideoAnthologyInfo> anthologies = mFragment.getCurrentItemData().getAnthologies();
        // Linear search by vid, and the first match wins. If the current vid is not in the list,
        // nothing plays.
        for (int i = 0; i < anthologies.size(); i++) {
            if (TextUtils.equals(anthologies.get(i).getVid(), mVideo.getVid())) {
                // Range check on the target index. For example, in a 5-episode list with the
                // current episode at index 4, step 1 gives 5, which is out of range, so nothing
                // plays. Step -1 at index 0 gives -1, which is also rejected.
                if (i + step >= 0 && i + step < anthologies.size()) {
                    // Goes through onVideoEpisodesChange, so the heartbeat end, click report,
                    // history update and collect guide happen just as when the user picks an
                    // episode.
                    mControlPanelListener.onVideoEpisodesChange(anthologies.get(i + step));
                }
                return;
            }
        }
    }

    @Override
    public void switchPanel(NewbeeItemFeedPlayerBinding binding, VideoAnthologyInfo data, boolean portrait) {
        // The outgoing panel is cut off from both listeners first, so it can no longer drive the
        // player or send reports once it is hidden.
        mControlPanel.setControlPanelListener(null);
        mControlPanel.setControlStatusListener(null);
        mControlPanel.setVisibility(View.GONE);
        // The blur cover is only visible in portrait. INVISIBLE keeps its layout space in
        // landscape.
        binding.ivBlurCover.setVisibility(portrait ? View.VISIBLE : View.INVISIBLE);
        NBControlPanel newPanel;
        if (portrait) {
            // 竖屏时给播放器底部留出间距
            newPanel = binding.controlPanel;
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.player.getLayoutParams();
            // In portrait the player keeps a 50 dp bottom margin clear for the panel, and
            // landscape sets the margin back to 0.
            lp.bottomMargin = ScreenUtil.dp2px(newPanel.getContext(), 50);
            binding.player.setLayoutParams(lp);
        } else {
            // Acts on mControlPanel, which at this point is still the outgoing panel, because the
            // field is only replaced further down.
            toggleBackViewVisible(true);
            newPanel = binding.controlPanelLandscape;

            // 横屏时恢复正常
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.player.getLayoutParams();
            lp.bottomMargin = 0;
            binding.player.setLayoutParams(lp);
        }
        newPanel.setVisibility(View.VISIBLE);
        newPanel.setMasterAlbumInfo(mAlbum);
        newPanel.setArtistLabelInfo(mArtist);
        newPanel.setControlPanelListener(mControlPanelListener);
        newPanel.setControlStatusListener(mControlPanelStatusListener);
        newPanel.setVideoInfo(data);
        // The playing state is read from the outgoing panel before mControlPanel is replaced.
        newPanel.setPlaybackStatusChange(mControlPanel.isPlaying());
        // Marked and subscribed states come from the fields that setMarked and setSubscribe keep
        // up to date.
        newPanel.setMarkStatus(mMarkStatus);
        newPanel.setSubscribeStatus(mSubscribeStatus);
        mControlPanel = newPanel;
        // Cleared so the next progress tick runs onPlayStart against the new panel, which resets
        // its playing state, loading view and status.
        mIsStartCallback = false;
    }

    @Override
    public void showFilmLib() {
        if (mFragment == null) {
            return;
        }
        mFragment.onShowFilmLib();
        NBClickEvent event = NBClickEvent.create();
        event.setLabel("btn");
        event.setPos(43);
        event.addLob("vid", mVideo == null ? "" : mVideo.getVid());
        event.report();
    }

    @Override
    public void onVideoChange(VideoAnthologyInfo info, boolean firstFrameLoad) {
        mVideo = info;
        // The new session id must be set before the assign calls below. The drag, heartbeat,
        // buffer and view events all copy it when they are built.
        NBReportParamsManager.getIns().sUuid = UUID.randomUUID().toString();

        assignHeartbeatEvent(info);
        assignDragEvent(info);
        assignBufferEvent(info);
        assignVvEvent(info);
        assignShowEvent(info);

        // Reattaches every player listener and puts the speed back to 1x for the new video.
        on();

        if (mControlPanel != null && mFragment != null) {
            mControlPanel.setVideoInfo(info);
            boolean skipMobileNetwork = mFragment.skipMobileNetwork();
            // When mobile playback is allowed, the loading view shows unless the panel is in error
            // or the first frame has already loaded.
            if (skipMobileNetwork && !mControlPanel.isErrorStatus() && !firstFrameLoad) {
                mControlPanel.toggleLoadingView(true);
            }
            // When mobile playback is not allowed, this shows the network tip, which also pauses a
            // playing player.
            toggleNetworkTip(!skipMobileNetwork);
        }
        // Lets the next-episode notice show once again for the new video.
        mShowAutoChooseEpisodes = false;
    }

    @Override
    public void setDrm(int isDrm) {
        // DRM and acp flags go only onto the current view event. They are dropped if no video has
        // been set yet.
        if (mVvEvent == null) {
            return;
        }
        mVvEvent.addDrm(isDrm);
    }

    @Override
    public void setAcp(boolean acp) {
        if (mVvEvent == null) {
            return;
        }
        mVvEvent.addAcp(acp);
    }

    @Override
    public void setSob(String sob) {
        // Stored even when no view event exists, so events built and reported later still pick it
        // up.
        if (mVvEvent != null) {
            mVvEvent.addSob(sob);
        }
        mSob = sob;
    }

    /**
     * Each assign method replaces its event with a new one. The drag, heartbeat, buffer and view
     * events share the same vid, session id, definition and album id, and the album id is empty
     * when there is no album.
     */
    public final void assignDragEvent(VideoAnthologyInfo info) {
        mDragEvent = NBDragEvent.create();
        mDragEvent.setVid(info.getVid());
        mDragEvent.setSuuid(NBReportParamsManager.getIns().sUuid);
        mDragEvent.setDef(info.getDefinition());
        mDragEvent.setPlid(mAlbum == null ? "" : mAlbum.getAlbumId());

    }

    public final void assignHeartbeatEvent(VideoAnthologyInfo info) {
        mHeartbeatEvent = NBVideoHeartbeatEvent.create();
        mHeartbeatEvent.setVid(info.getVid());
        mHeartbeatEvent.setSuuid(NBReportParamsManager.getIns().sUuid);
        mHeartbeatEvent.setDef(info.getDefinition());
        mHeartbeatEvent.setPlid(mAlbum == null ? "" : mAlbum.getAlbumId());
    }

    public final void assignBufferEvent(VideoAnthologyInfo info) {
        mBufferEvent = NBBufferEvent.create();
        mBufferEvent.setVid(info.getVid());
        mBufferEvent.setSuuid(NBReportParamsManager.getIns().sUuid);
        mBufferEvent.setDef(info.getDefinition());
        mBufferEvent.setPlid(mAlbum == null ? "" : mAlbum.getAlbumId());
    }

    public final void assignVvEvent(VideoAnthologyInfo info) {
        mVvEvent = NBVvEvent.create();
        mVvEvent.setVid(info.getVid());
        mVvEvent.setSuuid(NBReportParamsManager.getIns().sUuid);
        mVvEvent.setDef(info.getDefinition());
        mVvEvent.setPlid(mAlbum == null ? "" : mAlbum.getAlbumId());
    }

    /**
     * The show event takes fixed page tags plus the vid and definition, but no session id or album
     * id.
     */
    public final void assignShowEvent(VideoAnthologyInfo info) {
        mShowEvent = NBShowEvent.create();
        mShowEvent.setCntp("dm_play");
        mShowEvent.setCpid("0");
        mShowEvent.addLob("smod", 4);
        mShowEvent.addLob("vid", info.getVid());
        mShowEvent.addLob("desc", info.getDefinition());
        mShowEvent.addLob("stype", 2);
    }

    /**
     * Needs both the fragment and the player. The listeners set here are the ones that reset
     * removes.
     */
    public final void on() {
        if (mFragment == null) {
            return;
        }
        if (mPlayer == null) {
            return;
        }

        mPlayer.setOnErrorListener(this::onPlayError);
        mPlayer.setOnBufferListener(new INBMediaPlayerService.OnBufferListener() {
            @Override
            public void onStartBuffer(int type) {
                // The start time is stored first. With no network, the panel shows the disconnect
                // error instead of a loading view.
                mBufferEvent.setStartBufferTime(System.currentTimeMillis());
                if (!NetworkUtil.isNetworkAvailable(NBApplication.getApp())) {
                    mControlPanel.setStatus(NBControlPanel.Status.ERROR, mFragment.getString(R.string.newbee_network_disconnect));
                    return;
                }
                // When mobile playback is not allowed, the loading view is skipped, because the
                // network tip covers that case.
                if (!mFragment.skipMobileNetwork()) {
                    return;
                }
                mControlPanel.toggleLoadingView(true);
            }

            @Override
            public void onBufferUpdate(int time) {

            }

            @Override
            public void onEndBuffer(int type) {
                mControlPanel.toggleLoadingView(false);
                // Playback restarts after buffering only if it stopped and mobile playback is
                // allowed.
                if (!mPlayer.isPlaying() && mFragment.skipMobileNetwork()) {
                    mPlayer.start();
                }
                if (mBufferEvent == null) {
                    return;
                }
                // The player's buffer type is shifted up by one for the report: 0 becomes 1, 1
                // becomes 2 and 2 becomes 3. Any other value, such as 5, becomes 4.
                if (type == 0) {
                    mBufferEvent.setBufferType(1);
                } else if (type == 1) {
                    mBufferEvent.setBufferType(2);
                } else if (type == 2) {
                    mBufferEvent.setBufferType(3);
                } else {
                    mBufferEvent.setBufferType(4);
                }
                mBufferEvent.setCt(mPlayer != null ? mPlayer.getCurrentPosition() : 0);
                mBufferEvent.setTd(System.currentTimeMillis() - mBufferEvent.getLastBufferTime());
                mBufferEvent.setVts(mPlayer == null ? 0 : mPlayer.getDuration());
                mBufferEvent.addLob("sob", mSob);
                mBufferEvent.report();
            }
        });
        // The player's first-frame flag is ignored here, and every start goes through onPlayStart.
        mPlayer.setOnStartListener(firstFrameLoad -> onPlayStart());
        mPlayer.setOnPauseListener(this::onPlayPause);
        mPlayer.setOnCompletionListener(this::onPlayComplete);
        mPlayer.setOnFirstFrameListener(this::onPlayFirstFrame);
        mPlayer.setOnProgressListener(this::onPlayProgress);
        mPlayer.setOnNoNetBufferNotEnoughListener(this::onNoNetBufferNot);
        //置为1.0倍播放，防止下一页沿用上一页的倍速
        mPlayer.setSpeed(1.0f);
    }

    @Override
    public void setSubscribe(boolean isSubscribe) {
        // The state is stored only when a panel exists. switchPanel copies it from these fields,
        // not from the old panel.
        if (mControlPanel != null) {
            mControlPanel.setSubscribeStatus(isSubscribe);
            mSubscribeStatus = isSubscribe;
        }
    }

    @Override
    public void setMarked(boolean isMarked) {
        if (mControlPanel != null) {
            mControlPanel.setMarkStatus(isMarked);
            mMarkStatus = isMarked;
        }
    }

    public final void onPlayError(Exception e) {
        e.printStackTrace();
        if (mControlPanel != null) {
            // A null message leaves the error text up to the panel.
            mControlPanel.setStatus(NBControlPanel.Status.ERROR, null);
        }
        NBLogService.e("NBPlayerUIHelper", "on play error : " + e.getMessage());
    }

    public final void onPlayStart() {
        mIsStartCallback = true;
        if (mPlayer != null && mPlayer.isPlaying()) {
            // The mobile-network notice is considered only when the player really is playing.
            judgeShowMobileNetTips(mFragment.getActivity());
        }
        if (mControlPanel != null) {
            mControlPanel.setPlaybackStatusChange(true);
            mControlPanel.toggleLoadingView(false);
            mControlPanel.recoverStatus();
        }
    }

    public final void onPlayPause() {
        if (mControlPanel != null) {
            mControlPanel.setPlaybackStatusChange(false);
        }
    }

    /**
     * Also runs as the action of the next-episode notice. It ends the heartbeat, marks the panel
     * paused and asks the fragment to move to the next item.
     */
    public final void onPlayComplete() {
        reportHeartbeatEnd();
        if (mControlPanel != null) {
            mControlPanel.setPlaybackStatusChange(false);
        }
        if (mFragment != null) {
            mFragment.scrollToNext();
        }
    }

    public final void onPlayFirstFrame() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            judgeShowMobileNetTips(mFragment.getActivity());
        }
        // The view is counted at the first frame, with the duration and sob known at that moment.
        if (mVvEvent != null) {
            mVvEvent.setVts(mPlayer == null ? 0 : mPlayer.getDuration());
            mVvEvent.addSob(mSob);
            mVvEvent.report();
        }

        if (mControlPanel != null) {
            // Positions are long values cast to int for the panel's progress bar.
            mControlPanel.setProgress((int) mPlayer.getCurrentPosition(), (int) mPlayer.getDuration());
            mControlPanel.toggleLoadingView(false);
            mControlPanel.toggleVideoCover(false);
            mControlPanel.recoverStatus();
        }
    }

    public final void onPlayProgress(long current, long max, int interval, int frequency) {
        // Every tick needs the panel, the fragment and a heartbeat event, which exists only after
        // onVideoChange.
        if (mControlPanel == null || mFragment == null) {
            return;
        }
        if (mHeartbeatEvent == null) {
            return;
        }
        if (!mIsStartCallback) {
            onPlayStart();
        }

        mControlPanel.setProgress((int) current, (int) max);
        // Play history is saved on every tick, so it is never older than the last progress
        // callback.
        mFragment.updatePlayHistory(current);

        //播放心跳上报
        postHeartBeatEvent((int) current, interval, frequency);

        // 是否显示高能点
        if (!mFragment.shouldShowHighEnergyPoint() && max > 0 && current > 0) {
            if (mHighEnergyEndPoint > 0 && mHighEnergyEndPoint <= current && !TextUtils.isEmpty(mVideo.getVid())) {
                mHighEnergyEndPoint = 0;
                mFragment.isShowHighEnergyPoint();
                mControlPanel.addNotice(R.string.newbee_play_event_high_energy_prefix,
                        R.string.newbee_play_event_high_energy_action,
                        3000,
                        () -> {
                            if (mPlayer != null) {
                                mPlayer.seekTo(0);
                            }
                        });
                // Returning here means the next-episode check cannot also fire on the same tick.
                return;
            }
        }


        // 不显示高能点再显示自动连播
        // 在快播放完时，显示自动播放下一集弹窗，指定只在第一次时显示一次
        if (max > 0 && current > 0 && max - current <= 5000L && !mShowAutoChooseEpisodes) {
            if (mLastVideo == null) {
                return;
            }
            if (TextUtils.equals(mVideo.getVid(), mLastVideo.getVid())) {
                return;
            }

            // Once the high-energy notice has fired, the end point is 0, so this check passes.
            if (mHighEnergyEndPoint >= current) {
                //还未到高能点
                return;
            }
            mShowAutoChooseEpisodes = true;
            mControlPanel.addNotice(R.string.newbee_play_event_next_episodes_prefix,
                    R.string.newbee_play_event_next_episodes_action, () -> onPlayComplete());

        }
    }

    /**
     * 短视频播放心跳前端上报规则
     */
    public final void postHeartBeatEvent(int current, int interval, int frequency) {
        // The elapsed time is interval times frequency, and only exact matches report. 3000, 5000,
        // 15000, 45000 and 60000 map to ht 0, 1, 3, 4 and 5, and any positive multiple of 120000
        // maps to ht 6. For example, an interval of 1000 with frequency 45 gives 45000, which is
        // ht 4. Times such as 10000 report nothing. Ht 2 is left for reportHeartbeatEnd.
        int currentTime = interval * frequency;
        if (currentTime == 3 * 1000 || currentTime == 5 * 1000 ||
                currentTime == 15 * 1000 || currentTime == 45 * 1000 ||
                currentTime == 60 * 1000 || (currentTime > 0 && currentTime % (2 * 60 * 1000) == 0)) {
            if (currentTime == 3 * 1000) {
                mHeartbeatEvent.setHt(0);
            } else if (currentTime == 5 * 1000) {
                mHeartbeatEvent.setHt(1);
            } else if (currentTime == 15 * 1000) {
                mHeartbeatEvent.setHt(3);
            } else if (currentTime == 45 * 1000) {
                mHeartbeatEvent.setHt(4);
            } else if (currentTime == 60 * 1000) {
                mHeartbeatEvent.setHt(5);
            } else if (currentTime > 0 && currentTime % (2 * 60 * 1000) == 0) {
                mHeartbeatEvent.setHt(6);
            }
            mHeartbeatEvent.setCt(current);
            mHeartbeatEvent.setVts(mPlayer == null ? 0 : mPlayer.getDuration());
            mHeartbeatEvent.addLob("sob", mSob);
            mHeartbeatEvent.report();
        }
    }

    public final void onNoNetBufferNot() {
        if (mControlPanel != null) {
            mControlPanel.setStatus(NBControlPanel.Status.ERROR, mFragment.getString(R.string.newbee_network_disconnect));
        }
    }

    @Override
    public void onPlayFromHistory() {
        mShowFromHistoryTips = true;
    }

    @Override
    public void switchUIVisible(boolean isUp) {
        if (mControlPanel != null) {
            mControlPanel.switchUIVisible(isUp);
        }
    }

    @Override
    public void toggleBackViewVisible(boolean value) {
        if (mControlPanel != null) {
            mControlPanel.toggleBackViewVisible(value);
        }
    }

    @Override
    public void onLandscapeVideoScale(boolean fullContract) {
        if (mControlPanel != null && mPlayer != null) {
            mControlPanel.onLandscapeVideoScale(fullContract);
        }
    }

    @Override
    public void toggleLoadErrorView(boolean value, @Nullable String text) {

        if (mControlPanel == null) {
            return;
        }
        if (value) {
            mControlPanel.setStatus(NBControlPanel.Status.ERROR, text);
        } else {
            mControlPanel.setStatus(NBControlPanel.Status.PLAYING);
        }
    }

    @Override
    public void toggleLoadingViewImmediately(boolean value) {
        if (mControlPanel != null) {
            mControlPanel.toggleLoadingViewImmediately(value);
        }
    }

    @Override
    public void setTitleLayoutParams(NBVideoInfo videoInfo) {
        if (mControlPanel != null) {
            mControlPanel.setTitleLayoutParams(videoInfo);
        }
    }

    @Override
    public void toggleScreenInfo(boolean isPortrait) {
        if (mControlPanel != null) {
            mControlPanel.toggleScreenInfo(isPortrait);
        }
    }

    @Override
    public void onNetworkChange(int networkStatus) {
        if (mControlPanel == null || mFragment == null) {
            return;
        }
        if (mPlayer == null) {
            return;
        }

        // The mobile-network notice is checked before the player's broken-net flag is updated.
        if (mPlayer != null && mPlayer.isPlaying()) {
            judgeShowMobileNetTips(mFragment.getActivity());
        }

        mPlayer.setNetIsBroken(networkStatus == NetworkUtil.TYPE_NONE);
        // The first branch runs only when the network is present and not mobile, and the error
        // layer is up. It clears the error and restarts only if the fragment is resumed and not
        // hidden. Otherwise, when mobile playback is not allowed, the tip is shown, and this also
        // happens when there is no network at all. Otherwise, on Wi-Fi, the tip is hidden and
        // playback may restart. Any remaining case does nothing.
        if (networkStatus != NetworkUtil.TYPE_NONE
                && networkStatus != NetworkUtil.TYPE_MOBILE
                && mControlPanel.errorLayer().getVisibility() == View.VISIBLE) {
            mControlPanel.recoverStatus();
            if (!mPlayer.isPlaying() && mFragment.isResumed() && !mFragment.isHidden()) {
                mPlayer.start();
            }
        } else if (!mFragment.skipMobileNetwork()) {
            toggleNetworkTip(true);
        } else if (networkStatus == NetworkUtil.TYPE_WIFI) {
            toggleNetworkTip(false);
            if (!mPlayer.isPlaying() && mFragment.isResumed() && !mFragment.isHidden()) {
                mPlayer.start();
            }
        }
    }

    @Override
    public boolean isNetworkTipShow() {
        return mControlPanel != null && mControlPanel.isNetworkTipShow();
    }

    @Override
    public void setHighEnergyEndPoint(int point) {
        mHighEnergyEndPoint = point;
    }

    @Override
    public void toggleNetworkTip(boolean show) {
        // Showing the tip pauses a playing player. Hiding it does not resume playback, so the
        // caller must start the player itself.
        if (mPlayer != null && show && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
        if (mControlPanel != null) {
            mControlPanel.toggleNetworkTipView(show);
        }
    }

    @Override
    public void onDestroy() {
        reportHeartbeatEnd();
    }

    @Override
    public void reset() {
        // After reset, the null guards make most callbacks return early.
        if (mControlPanel != null) {
            mControlPanel.setStatus(NBControlPanel.Status.IDLE);
        }
        if (mPlayer != null) {
            // Every listener that on() attached is removed. The fragment and player references are
            // dropped only inside this check, so if the player is already null, the fragment
            // reference stays.
            mPlayer.setOnErrorListener(null);
            mPlayer.setOnBufferListener(null);
            mPlayer.setOnStartListener(null);
            mPlayer.setOnPauseListener(null);
            mPlayer.setOnCompletionListener(null);
            mPlayer.setOnFirstFrameListener(null);
            mPlayer.setOnProgressListener(null);
            mPlayer.setOnNoNetBufferNotEnoughListener(null);
            mFragment = null;
            mPlayer = null;
        }
    }

    @Override
    public void clearSpeedUpStatus() {
        // With no panel, the speed is left as it is too, because the method returns before the
        // speed reset.
        if (mControlPanel == null) {
            return;
        }
        if (mPlayer != null) {
            mPlayer.setSpeed(1.0f);
        }
        mControlPanel.clearSpeedupView();
    }

    /**
     * Sends the closing heartbeat (ht 2) at the current position. It is sent from episode change,
     * completion and destroy, and needs a live player.
     */
    public final void reportHeartbeatEnd() {
        if (mHeartbeatEvent == null || mPlayer == null) {
            return;
        }
        mHeartbeatEvent.setHt(2);
        mHeartbeatEvent.setCt(mPlayer.getCurrentPosition());
        mHeartbeatEvent.setVts(mPlayer == null ? 0 : mPlayer.getDuration());
        mHeartbeatEvent.report();
    }

    public final void judgeShowMobileNetTips(Context context) {
        if (mControlPanel == null) {
            return;
        }
        // The notice needs all of these: it has not been shown before, auto-play on mobile data is
        // enabled, the device is not on Wi-Fi, and the activity is still alive. sShowed is set
        // before the notice is added.
        if (!sShowed && NBSetting.isAutoPlayInMobileNet()
                && !NetworkUtil.isWifiNetwork(context)
                && mFragment != null
                && mFragment.getActivity() != null
                && !mFragment.getActivity().isFinishing()) {
            sShowed = true;
            // The portrait player gets a notice whose action opens settings. Other fragments get
            // the landscape text with no action button (id 0) and an empty handler.
            if (mFragment instanceof NBPortraitPlayerFragment) {
                mControlPanel.addNotice(R.string.newbee_mobile_network_tips_prefix,
                        R.string.newbee_mobile_network_tips_action, () -> {
                            mFragment.onShowSetting();
                        });
            } else {
                mControlPanel.addNotice(R.string.newbee_mobile_network_tips_prefix_landscape,
                        0, () -> {
                        });
            }


        }
    }
}
