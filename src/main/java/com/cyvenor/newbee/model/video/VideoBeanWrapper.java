package com.cyvenor.newbee.model.video;

/**
 * An album with the episode that was playing, kept for the suspended window.
 */
public class VideoBeanWrapper {
    private AlbumBean albumBean;
    private VideoBean videoBean;

    public VideoBeanWrapper(AlbumBean albumBean, VideoBean videoBean) {
        this.albumBean = albumBean;
        this.videoBean = videoBean;
    }

    public AlbumBean getAlbumBean() {
        return albumBean;
    }

    public VideoBean getVideoBean() {
        return videoBean;
    }
}
