package com.cyvenor.newbee.ui.view.player.i;

/**
 * The previous and next episode buttons of the control layer.
 */
public interface ChangeSeriesClickListener {
    void onFrontClick();

    void onNextClick();
}
