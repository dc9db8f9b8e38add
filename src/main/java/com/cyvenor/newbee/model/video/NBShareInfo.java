package com.cyvenor.newbee.model.video;

/**
 * Share data of a feed item, handed on to the share screens as it is.
 */
public class NBShareInfo {
    private String url;
    private String title;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
