package com.cyvenor.newbee.model.vod;

import com.cyvenor.newbee.model.video.AlbumBean;

/**
 * Reply of vodRecommend(): the album offered after the last episode.
 */
public class VodRecommendBean {
    private AlbumBean album;

    public AlbumBean getAlbum() {
        return album;
    }

    public void setAlbum(AlbumBean album) {
        this.album = album;
    }
}
