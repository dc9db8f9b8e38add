/*
 * Builds a v2 page view whose page name is fixed at construction; album and video ids are optional
 * extra fields.
 */
package com.cyvenor.newbee.collectdata.v2;

/**
 * Page view of the named page ("boot", "feed_play", ...).
 */
public class NBPvEventNew extends NBEventNew {

    public NBPvEventNew(String page) {
        super("pv");
        mParams.put("page", page);
    }

    public void setAlbumId(String albumId) {
        mParams.put("album_id", albumId);
    }

    public void setVideoId(String videoId) {
        mParams.put("video_id", videoId);
    }
}
