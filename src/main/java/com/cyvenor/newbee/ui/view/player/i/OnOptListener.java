/*
 * Callbacks for a mark toggle and a share action.
 */
package com.cyvenor.newbee.ui.view.player.i;

public interface OnOptListener {
    void onMark(boolean mark);

    void onShare();
}
