/*
 * Describes the video behind a feed item: its id, definition, episode number, duration and sob
 * string. The VideoAnthologyInfo constructor copies videoId, serialno and definition from it to
 * build an episode entry.
 */
package com.cyvenor.newbee.model.video;

/**
 * The video a feed item plays.
 */
public class NBFeedVideoInfoLocal {
    private String videoId;
    private int definition;
    /**
     * serialno is copied unchanged into VideoAnthologyInfo, where it is matched against episode
     * numbers.
     */
    private int serialno;
    private int duration;
    private String sob;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public int getDefinition() {
        return definition;
    }

    public void setDefinition(int definition) {
        this.definition = definition;
    }

    public int getSerialno() {
        return serialno;
    }

    public void setSerialno(int serialno) {
        this.serialno = serialno;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getSob() {
        return sob;
    }

    public void setSob(String sob) {
        this.sob = sob;
    }
}
