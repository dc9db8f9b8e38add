/*
 * Gathers one feed entry: the video it plays, its master album, brand label, episode list,
 * high-energy points and share data. Two transient fields hold state that the player sets while
 * the item is on screen. All members are plain accessors that store and return the same
 * references, so a change made through a getter changes this item. Any reference stays null when
 * never set, since nothing here gives a default.
 */
package com.cyvenor.newbee.model.video;

import java.util.List;

/**
 * One item of the feed: the video, its album, brand, episodes and high-energy points.
 * configHighEnergyEndPoint (ms) and showHighEnergyPoint are player state, not read from the JSON.
 */
public class NBFeedItemVideoEntityLocal {
    /**
     * id names the feed entry and is a separate field from videoInfo's videoId, so the two are not
     * assumed equal here.
     */
    private String id;
    /**
     * portrait stays false when never set.
     */
    private boolean portrait;
    private NBFeedVideoInfoLocal videoInfo;
    private VideoAlbumInfo masterAlbumInfo;
    private VideoArtistLabelInfo artistLabelInfo;
    private List<VideoAnthologyInfo> anthologies;
    private List<VideoHighEnergyPointInfo> highEnergyPoints;
    private NBShareInfo shareInfo;
    /**
     * transient keeps these two fields out of Java serialization and out of any serializer that
     * skips transient fields. Each new instance therefore starts at 0 and false until the player
     * code sets them.
     */
    private transient int configHighEnergyEndPoint;
    private transient boolean showHighEnergyPoint;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isPortrait() {
        return portrait;
    }

    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    public NBFeedVideoInfoLocal getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(NBFeedVideoInfoLocal videoInfo) {
        this.videoInfo = videoInfo;
    }

    public VideoAlbumInfo getMasterAlbumInfo() {
        return masterAlbumInfo;
    }

    public void setMasterAlbumInfo(VideoAlbumInfo masterAlbumInfo) {
        this.masterAlbumInfo = masterAlbumInfo;
    }

    public VideoArtistLabelInfo getArtistLabelInfo() {
        return artistLabelInfo;
    }

    public void setArtistLabelInfo(VideoArtistLabelInfo artistLabelInfo) {
        this.artistLabelInfo = artistLabelInfo;
    }

    public List<VideoAnthologyInfo> getAnthologies() {
        return anthologies;
    }

    public void setAnthologies(List<VideoAnthologyInfo> anthologies) {
        this.anthologies = anthologies;
    }

    public List<VideoHighEnergyPointInfo> getHighEnergyPoints() {
        return highEnergyPoints;
    }

    public void setHighEnergyPoints(List<VideoHighEnergyPointInfo> highEnergyPoints) {
        this.highEnergyPoints = highEnergyPoints;
    }

    public NBShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(NBShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public int getConfigHighEnergyEndPoint() {
        return configHighEnergyEndPoint;
    }

    public void setConfigHighEnergyEndPoint(int configHighEnergyEndPoint) {
        this.configHighEnergyEndPoint = configHighEnergyEndPoint;
    }

    public boolean isShowHighEnergyPoint() {
        return showHighEnergyPoint;
    }

    public void setShowHighEnergyPoint(boolean showHighEnergyPoint) {
        this.showHighEnergyPoint = showHighEnergyPoint;
    }
}
