package com.cyvenor.newbee.repo;

import com.cyvenor.newbee.model.vault.NBRecordEntity;
import com.cyvenor.newbee.model.video.VideoAlbumInfoEnhance;
import com.cyvenor.newbee.utils.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Orders play history by the time each album was last played.
 */
public class NBHistoryDataRepo {

    /**
     * Sorts newest first and groups the albums into one record per day.
     */
    public List<NBRecordEntity> sortByTime(List<VideoAlbumInfoEnhance> data) {
        List<NBRecordEntity> records = new ArrayList<>();
        if (data == null) return records;
        List<VideoAlbumInfoEnhance> sorted = new ArrayList<>(data);
        sortByTimeDirect(sorted);
        NBRecordEntity record = null;
        for (VideoAlbumInfoEnhance album : sorted) {
            String date = DateUtil.getDate(album.getTimestamp());
            if (record == null || !date.equals(record.getDate())) {
                record = new NBRecordEntity(date, new ArrayList<>());
                records.add(record);
            }
            record.getList().add(album);
        }
        return records;
    }

    /**
     * Sorts the list itself, newest first.
     */
    public void sortByTimeDirect(List<VideoAlbumInfoEnhance> data) {
        Collections.sort(data, (a, b) -> Long.compare(b.getTimestamp(), a.getTimestamp()));
    }
}
