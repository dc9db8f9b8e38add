package com.cyvenor.newbee.model.video;

import java.util.List;

/**
 * An album of play history or the collection. videoId, serialNo and timestamp are filled on the
 * client: from the local history row, or from lastSerialno/lastUpdateTime of the cloud history.
 */
public class VideoAlbumInfoEnhance extends VideoAlbumInfo {
    private String videoId;
    private int serialNo;
    private long timestamp;
    private String lastUpdateTime;
    private int lastSerialno;
    private int heatValue;
    private VideoArtistLabelInfo artistLabelInfo;
    private List<VideoAnthologyInfo> anthologies;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public int getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(int serialNo) {
        this.serialNo = serialNo;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public int getLastSerialno() {
        return lastSerialno;
    }

    public void setLastSerialno(int lastSerialno) {
        this.lastSerialno = lastSerialno;
    }

    public int getHeatValue() {
        return heatValue;
    }

    public void setHeatValue(int heatValue) {
        this.heatValue = heatValue;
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

    /**
     * The vid of the episode numbered lastSerialno, or null when no episode has that number.
     */
    public String matchVid() {
        if (anthologies == null) return null;
        for (VideoAnthologyInfo info : anthologies) {
            if (info != null && info.getSerialno() == lastSerialno) {
                return info.getVid();
            }
        }
        return null;
    }
}
