/*
 * Adds the video fields shared by the v2 playback events to the map NBEventNew sends; each setter
 * overwrites its key.
 */
package com.cyvenor.newbee.collectdata.v2;

/**
 * Base of the v2 playback events.
 */
public abstract class NBPlayEventNew extends NBEventNew {

    public NBPlayEventNew(String event) {
        super(event);
    }

    //播放会话id
    public void setUUId(String uuid) {
        mParams.put("play_uuid", uuid);
    }

    public void setAlbumId(String albumId) {
        mParams.put("album_id", albumId);
    }

    public void setVideoId(String videoId) {
        mParams.put("video_id", videoId);
    }

    public void setDef(int def) {
        mParams.put("def", def);
    }

    public void setAutoPlay(boolean autoPlay) {
        // Sent as 1 or 0, not as a boolean.
        mParams.put("auto_play", autoPlay ? 1 : 0);
    }

    //播放来源
    public void setLob(String lob) {
        // A null lob is sent as an empty string.
        mParams.put("lob", lob == null ? "" : lob);
    }
}
