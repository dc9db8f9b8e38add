package com.cyvenor.newbee.model.vault;

import com.cyvenor.newbee.model.video.VideoAlbumInfoEnhance;
import java.util.List;

/**
 * One day of the play-history timeline: the date and the albums played that day, newest first.
 */
public class NBRecordEntity {
    private String date;
    private List<VideoAlbumInfoEnhance> list;

    public NBRecordEntity(String date, List<VideoAlbumInfoEnhance> list) {
        this.date = date;
        this.list = list;
    }

    public String getDate() {
        return date;
    }

    public List<VideoAlbumInfoEnhance> getList() {
        return list;
    }
}
