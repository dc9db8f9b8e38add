/*
 * Callback handed the player view holder of the first item once it is attached.
 */
package com.cyvenor.newbee.ui.adapter.i;

import com.cyvenor.newbee.ui.vh.NBPlayerVH;

public interface OnFirstItemAttachListener {
    void onFirstItemAttach(NBPlayerVH vh);
}
