package com.cyvenor.newbee.ui.view.player.i;

/**
 * A tap that asks to load again after a failure.
 */
public interface OnRetryListener {
    void onRetryClick();
}
