/*
 * Callbacks a player control panel sends to its host for menu, tap, mark, share, play/pause, seek
 * start and end, speed-up, definition, orientation, episode, follow, retry and back actions.
 * Methods with empty default bodies are optional; every other method must be implemented.
 */
package com.cyvenor.newbee.ui.view.player.i;

import android.view.View;

import com.cyvenor.newbee.model.video.NBVideoTagBean;
import com.cyvenor.newbee.model.video.VideoAnthologyInfo;

public interface OnControlPanelListener {
    void onToggleMenu(boolean isShow);

    void onLayerSingleTab();

    default void onTag(NBVideoTagBean bean) {
    }

    void onMark(boolean isMarked);

    void onShare();

    default void onPlayFrontClick() {
    }

    void onPlayPauseChange(boolean isChecked);

    default void onPlayNextClick() {
    }

    default void onChooseEpisodesClick(View view) {
    }

    void onShowFilmIntro();

    void onStartTrackingTouch(int progress);

    /**
     * Unlike the start callback, the end of a seek passes the bar's max along with the progress.
     */
    void onStopTrackingTouch(int progress, int maxVal);

    void onSpeedUpChange(boolean isSpeedUp);

    default void onDefinitionChange(int definitionId) {
    }

    void onSwitchOrientation();

    void onShowFilmLib();

    void onVideoEpisodesChange(VideoAnthologyInfo info);

    void onFollow();

    void onLoadErrorRetry();

    void onNetworkContinue();

    void onBrandDesc();

    void onBackPressed();

}
