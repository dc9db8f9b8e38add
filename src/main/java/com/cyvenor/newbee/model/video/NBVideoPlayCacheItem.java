package com.cyvenor.newbee.model.video;

/**
 * A cached way to play a video: the playlist text, its url, or a url to dispatch first.
 */
public class NBVideoPlayCacheItem {
    private String m3u8Content;
    private String m3u8Url;
    private String m3u8DoUrl;

    public String getM3u8Content() {
        return m3u8Content;
    }

    public void setM3u8Content(String m3u8Content) {
        this.m3u8Content = m3u8Content;
    }

    public String getM3u8Url() {
        return m3u8Url;
    }

    public void setM3u8Url(String m3u8Url) {
        this.m3u8Url = m3u8Url;
    }

    public String getM3u8DoUrl() {
        return m3u8DoUrl;
    }

    public void setM3u8DoUrl(String m3u8DoUrl) {
        this.m3u8DoUrl = m3u8DoUrl;
    }
}
