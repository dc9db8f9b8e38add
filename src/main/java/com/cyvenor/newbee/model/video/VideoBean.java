/*
 * Describes one episode of a VOD album: vid, definition, episode number, duration, cover image,
 * subtitle, a playing flag and videoType. AlbumBean holds one as its featured video and a list of
 * them as its episodes. The class is Serializable so it can travel inside an AlbumBean extra.
 */
package com.cyvenor.newbee.model.video;

import java.io.Serializable;

/**
 * One episode of a VOD album (carried in an Intent as Serializable). duration is in seconds.
 */
public class VideoBean implements Serializable {
    /**
     * Fixed at 1 so that an instance written earlier still reads back after compatible field
     * changes.
     */
    private static final long serialVersionUID = 1L;

    private String vid;
    private int definition;
    /**
     * serialno is the number that VideoAlbumInfoEnhance.matchVid-style lookups compare, so for a
     * given album it should not be shared by two episodes.
     */
    private int serialno;
    private int duration;
    private String crossImg;
    private String subTitle;
    /**
     * playing is an ordinary, non-transient field. Its value is written along with the bean and
     * comes back set when the Intent is read.
     */
    private boolean playing;
    private int videoType;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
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

    public String getCrossImg() {
        return crossImg;
    }

    public void setCrossImg(String crossImg) {
        this.crossImg = crossImg;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public boolean getPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }
}
