/*
 * Holds the two parts of the play page reply, the album and its artist label info, as plain
 * mutable fields; each stays null until its setter runs, and nothing here copies or checks them.
 */
package com.cyvenor.newbee.model.vod;

import com.cyvenor.newbee.model.video.AlbumBean;
import com.cyvenor.newbee.model.video.VideoArtistLabelInfo;

/**
 * Reply of vodPlayPageDetail(): the album with its episodes, and its brand.
 */
public class VodPlayerBean {
    private AlbumBean album;
    private VideoArtistLabelInfo artistLabelInfo;

    public AlbumBean getAlbum() {
        return album;
    }

    public void setAlbum(AlbumBean album) {
        this.album = album;
    }

    public VideoArtistLabelInfo getArtistLabelInfo() {
        return artistLabelInfo;
    }

    public void setArtistLabelInfo(VideoArtistLabelInfo artistLabelInfo) {
        this.artistLabelInfo = artistLabelInfo;
    }
}
