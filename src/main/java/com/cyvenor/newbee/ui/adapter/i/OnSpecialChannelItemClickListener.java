package com.cyvenor.newbee.ui.adapter.i;

import com.cyvenor.newbee.model.video.VideoAlbumInfo;

public interface OnSpecialChannelItemClickListener {
    /**
     * Passes the clicked album, its row's adapter position and its position in the row.
     */
    void onItemClick(VideoAlbumInfo albumInfo, int position, int innerPosition);
}
