package com.cyvenor.newbee.model.video;

import java.util.List;

/**
 * A page of play history or collection: the albums, whether more pages follow, whether it
 * replaces the list (refresh) and the total count the server reports.
 */
public class VideoAlbumInfoEnhanceWrapper {
    private List<VideoAlbumInfoEnhance> list;
    private boolean hasMore;
    private transient boolean refresh;
    private int total;

    public VideoAlbumInfoEnhanceWrapper() {
    }

    public VideoAlbumInfoEnhanceWrapper(List<VideoAlbumInfoEnhance> list, boolean hasMore, boolean refresh, int total) {
        this.list = list;
        this.hasMore = hasMore;
        this.refresh = refresh;
        this.total = total;
    }

    public List<VideoAlbumInfoEnhance> getList() {
        return list;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public int getTotal() {
        return total;
    }
}
