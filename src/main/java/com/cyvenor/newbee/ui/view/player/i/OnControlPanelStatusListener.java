/*
 * Callbacks for the control layer showing, a seek bar of a given type showing, or episodes
 * expanding.
 */
package com.cyvenor.newbee.ui.view.player.i;

public interface OnControlPanelStatusListener {
    void onControlLayerShow();

    void onSeekShow(int barType);

    void onEpisodesExpand();
}
