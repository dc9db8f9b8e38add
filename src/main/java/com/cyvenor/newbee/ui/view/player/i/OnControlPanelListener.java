package com.cyvenor.newbee.ui.view.player.i;

import android.view.View;

import com.cyvenor.newbee.model.video.NBVideoTagBean;

/**
 * Callbacks from a player control panel for menu, playback, seek, speed, definition and
 * orientation actions.
 */
public interface OnControlPanelListener {
    void onToggleMenu(boolean isShow);

    void onLayerSingleTab();

    void onTag(NBVideoTagBean bean);

    void onMark(boolean isMarked);

    void onShare();

    void onPlayFrontClick();

    void onPlayPauseChange(boolean isChecked);

    void onPlayNextClick();

    void onChooseEpisodesClick(View view);

    void onShowFilmIntro();

    void onStartTrackingTouch(int progress);

    /**
     * Carries the bar maximum together with the position, so the receiver can scale the position.
     */
    void onStopTrackingTouch(int progress, int maxVal);

    void onSpeedUpChange(boolean isSpeedUp);

    void onDefinitionChange(int definitionId);

    void onSwitchOrientation();

}
