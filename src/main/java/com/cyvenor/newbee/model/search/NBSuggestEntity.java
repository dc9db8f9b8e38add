/*
 * Each suggestion carries the album id to open, a title to display and an int screenStyle.
 * screenStyle is passed on exactly as given and is 0 until set.
 */
package com.cyvenor.newbee.model.search;

/**
 * One search suggestion: the album it opens and the text shown.
 */
public class NBSuggestEntity {
    private String albumId;
    private int screenStyle;
    private String title;

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public int getScreenStyle() {
        return screenStyle;
    }

    public void setScreenStyle(int screenStyle) {
        this.screenStyle = screenStyle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
