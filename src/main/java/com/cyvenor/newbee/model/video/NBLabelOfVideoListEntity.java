package com.cyvenor.newbee.model.video;

import java.util.List;

/**
 * Reply of getLabelOfFilmDataSet(): a page of albums of one tag.
 */
public class NBLabelOfVideoListEntity {
    private List<VideoAlbumInfo> videos;
    private boolean more;

    public List<VideoAlbumInfo> getVideos() {
        return videos;
    }

    public void setVideos(List<VideoAlbumInfo> videos) {
        this.videos = videos;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }
}
