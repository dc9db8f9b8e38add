/*
 * Joins the retry and brand-click callbacks with a back click for load errors.
 */
package com.cyvenor.newbee.ui.view.player.i;

public interface VideoLoadErrorViewListener extends OnRetryListener, OnBrandClickListener {

    void onBackClick();
}
