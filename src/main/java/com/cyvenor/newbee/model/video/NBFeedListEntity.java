/*
 * Carries one page of feed items with the server's more flag. It also has two transient flags,
 * which the requesting code sets to record whether the page replaces the list or is the first
 * load.
 */
package com.cyvenor.newbee.model.video;

import java.util.List;

/**
 * Reply of feed(): a page of feed items. refresh and firstLoad record how it was requested.
 */
public class NBFeedListEntity {
    private List<NBFeedItemVideoEntityLocal> list;
    /**
     * more stays false when the reply never sets it, which reads as no further page.
     */
    private boolean more;
    private transient boolean refresh;
    private transient boolean firstLoad;

    public List<NBFeedItemVideoEntityLocal> getList() {
        return list;
    }

    public void setList(List<NBFeedItemVideoEntityLocal> list) {
        this.list = list;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isFirstLoad() {
        return firstLoad;
    }

    public void setFirstLoad(boolean firstLoad) {
        this.firstLoad = firstLoad;
    }
}
