package com.cyvenor.newbee.ui.view.player.i;

/**
 * The control bar: its orientation switch button and its seek bar. Progress is in the bar's
 * units, max its full scale.
 */
public interface OnSwitchAndSeekListener {
    void onSwitch();

    void onStartTrackingTouch(int progress);

    void onProgressChanged(int progress, int max);

    void onStopTrackingTouch(int progress, int max);
}
