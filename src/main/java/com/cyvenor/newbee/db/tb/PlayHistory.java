/*
 * A plain mutable holder for one play_history row; each field keeps its Java default, 0 or null,
 * until a setter runs. The DAO fills all six fields when reading and copies all but id when
 * writing, setting id only after a successful insert.
 */
package com.cyvenor.newbee.db.tb;

/**
 * A row of the local play history: one per album, the episode (videoId, serialNo) and position
 * (ms) last played, and when (timestamp, ms).
 */
public class PlayHistory {
    /**
     * Stays 0 for an object that was never read or inserted; row ids start at 1 under
     * AUTOINCREMENT, so an update by id 0 changes no row.
     */
    private long id;
    private String albumId;
    private String videoId;
    private int serialNo;
    private long timestamp;
    private int position;

    public PlayHistory() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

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

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public String toString() {
        // A null albumId or videoId prints as 'null' inside the quotes.
        return "PlayHistory{" +
                "id=" + id +
                ", albumId='" + albumId + '\'' +
                ", videoId='" + videoId + '\'' +
                ", serialNo=" + serialNo +
                ", timestamp=" + timestamp +
                ", position=" + position +
                '}';
    }
}
