/*
 * A page of album hits with a flag for further pages and a total count. more and total arrive
 * independently, and nothing here derives either one from the other or from the list's size.
 */
package com.cyvenor.newbee.model.search;

import com.cyvenor.newbee.model.video.VideoAlbumInfo;
import java.util.List;

/**
 * Reply of search(): a page of albums and whether more pages follow.
 */
public class NBSearchResultEntity {
    private List<VideoAlbumInfo> list;
    private boolean more;
    private int total;

    public List<VideoAlbumInfo> getList() {
        return list;
    }

    public void setList(List<VideoAlbumInfo> list) {
        this.list = list;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
