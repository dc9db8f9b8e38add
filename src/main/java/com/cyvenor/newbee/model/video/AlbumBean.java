/*
 * Holds an album's ids, titles, two images, episode count and layout style, together with one
 * featured VideoBean and the full episode list. Every member is a plain getter and setter with no
 * checks. Because the class is Serializable, VideoBean must stay Serializable too; otherwise
 * writing an AlbumBean that has a video or an episode list fails with NotSerializableException.
 */
package com.cyvenor.newbee.model.video;

import java.io.Serializable;
import java.util.List;

/**
 * A VOD album with its episodes (carried in an Intent as Serializable).
 */
public class AlbumBean implements Serializable {
    /**
     * Fixed at 1 so that an instance written earlier still reads back after compatible field
     * changes.
     */
    private static final long serialVersionUID = 1L;

    private String albumId;
    private String albumTitle;
    private String albumSubTitle;
    private String crossImg;
    private String verticalImg;
    /**
     * totalNumber is stored apart from anthologies, so it need not equal anthologies.size(), and
     * nothing here keeps the two in step.
     */
    private int totalNumber;
    private int screenStyle;
    private VideoBean video;
    /**
     * The list is stored as given, with no copy, so the caller and this bean share it. Both the
     * list class and its elements must be Serializable for the Intent extra to be written.
     */
    private List<VideoBean> anthologies;

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public void setAlbumTitle(String albumTitle) {
        this.albumTitle = albumTitle;
    }

    public String getAlbumSubTitle() {
        return albumSubTitle;
    }

    public void setAlbumSubTitle(String albumSubTitle) {
        this.albumSubTitle = albumSubTitle;
    }

    public String getCrossImg() {
        return crossImg;
    }

    public void setCrossImg(String crossImg) {
        this.crossImg = crossImg;
    }

    public String getVerticalImg() {
        return verticalImg;
    }

    public void setVerticalImg(String verticalImg) {
        this.verticalImg = verticalImg;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    public int getScreenStyle() {
        return screenStyle;
    }

    public void setScreenStyle(int screenStyle) {
        this.screenStyle = screenStyle;
    }

    public VideoBean getVideo() {
        return video;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }

    public List<VideoBean> getAnthologies() {
        return anthologies;
    }

    public void setAnthologies(List<VideoBean> anthologies) {
        this.anthologies = anthologies;
    }
}
