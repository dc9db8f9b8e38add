package com.cyvenor.newbee.ui.view.player.i;

import com.cyvenor.newbee.model.video.NBVideoTagBean;

/**
 * A tap on one of the video's tags.
 */
public interface NBTagClickListener {
    void onTag(NBVideoTagBean bean);
}
