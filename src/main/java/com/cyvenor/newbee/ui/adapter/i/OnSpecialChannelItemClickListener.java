package com.cyvenor.newbee.ui.adapter.i;

import com.cyvenor.newbee.model.video.VideoAlbumInfo;

public interface OnSpecialChannelItemClickListener {
    /**
     * Passes the clicked album, its adapter position and the toPlayer value.
     */
    void onItemClick(VideoAlbumInfo albumInfo, int position, int toPlayer);
}
