/*
 * Contract of a player panel's control layer. Callers register listeners for seeking and
 * orientation switching, play/pause, episode buttons, options, tags and album detail. Callers also
 * push state into the layer: playback status, progress, mark status, album and video info, and
 * which episode buttons show.
 */
package com.cyvenor.newbee.ui.view.player.i;

import android.view.View;

import com.cyvenor.newbee.model.video.AlbumBean;
import com.cyvenor.newbee.model.video.VideoBean;

/**
 * The control layer of a player panel: play/pause, the control bar, the operation row and the
 * episode buttons.
 */
public interface INBPlayerControlLayer {
    void setOnSeekListener(OnSwitchAndSeekListener onSeekListener);

    void setChangeSeriesViewVisibility(boolean playFrontVisible, boolean playNextVisible);

    void setChooseEpisodesClickListener(View.OnClickListener onClickListener);

    void setOnChangeSeriesClickListener(ChangeSeriesClickListener listener);

    void switchUIVisible(boolean visible);

    void setOnPlayOrPauseChangeListener(PlayOrPauseChangeListener listener);

    void setOptionViewListener(OnOptListener onOptListener);

    void setMarkStatus(boolean status);

    void onPlaybackStatusChange(boolean isPlaying);

    void setProgress(int currentTime, int durationTime);

    void setVideoInfo(VideoBean videoBean);

    void setAlbumInfo(AlbumBean albumBean);

    void setTagClickListener(NBTagClickListener tagClickListener);

    void setAlbumDetailClickListener(View.OnClickListener albumDetailClickListener);
}
