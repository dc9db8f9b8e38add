/*
 * Two click callbacks, one for a nickname and one for a title.
 */
package com.cyvenor.newbee.ui.view.player.i;

public interface OnBrandClickListener {

    void onNicknameClick();

    void onTitleClick();
}
