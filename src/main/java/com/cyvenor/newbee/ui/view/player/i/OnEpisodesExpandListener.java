/*
 * Paired callbacks for a panel expanding and shrinking back again.
 */
package com.cyvenor.newbee.ui.view.player.i;

public interface OnEpisodesExpandListener {
    void onExpand();

    void onShrink();
}
