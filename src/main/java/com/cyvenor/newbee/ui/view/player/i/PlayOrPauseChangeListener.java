package com.cyvenor.newbee.ui.view.player.i;

/**
 * The play/pause button; play is the state asked for, not yet the player's state.
 */
public interface PlayOrPauseChangeListener {
    void onPlayOrPauseChange(boolean play);
}
