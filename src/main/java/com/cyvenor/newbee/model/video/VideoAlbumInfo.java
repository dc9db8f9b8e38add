/*
 * Describes one album across the library, search, intro and feed lists: its ids, titles, two
 * images, the sob string, whether a screen album exists, and a transient exposed flag.
 * VideoAlbumInfoEnhance extends this class with history fields, so a change here changes every
 * history and collection row too. All members are plain accessors with no checks.
 */
package com.cyvenor.newbee.model.video;

/**
 * An album as listed by the library, search, intro and feed. exposed is view state.
 */
public class VideoAlbumInfo {
    private String albumId;
    /**
     * Besides its own albumId, an album carries separate vertical and horizontal album ids. The
     * three may differ, and each is read on its own.
     */
    private String verticalAlbumId;
    private String horizontalAlbumId;
    private String title;
    private String subTitle;
    private String verticalImg;
    private String crossImg;
    private String sob;
    private boolean screenAlbumExist;
    /**
     * Because exposed is transient, it is left out of Java serialization and out of any serializer
     * that skips transient fields. A newly built or parsed album therefore starts with exposed
     * false.
     */
    private transient boolean exposed;

    /**
     * An explicit no-argument constructor, so code can create an empty album and fill it
     * afterwards through the setters.
     */
    public VideoAlbumInfo() {
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getVerticalAlbumId() {
        return verticalAlbumId;
    }

    public void setVerticalAlbumId(String verticalAlbumId) {
        this.verticalAlbumId = verticalAlbumId;
    }

    public String getHorizontalAlbumId() {
        return horizontalAlbumId;
    }

    public void setHorizontalAlbumId(String horizontalAlbumId) {
        this.horizontalAlbumId = horizontalAlbumId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getVerticalImg() {
        return verticalImg;
    }

    public void setVerticalImg(String verticalImg) {
        this.verticalImg = verticalImg;
    }

    public String getCrossImg() {
        return crossImg;
    }

    public void setCrossImg(String crossImg) {
        this.crossImg = crossImg;
    }

    public String getSob() {
        return sob;
    }

    public void setSob(String sob) {
        this.sob = sob;
    }

    public boolean getScreenAlbumExist() {
        return screenAlbumExist;
    }

    public void setScreenAlbumExist(boolean screenAlbumExist) {
        this.screenAlbumExist = screenAlbumExist;
    }

    public boolean isExposed() {
        return exposed;
    }

    public void setExposed(boolean exposed) {
        this.exposed = exposed;
    }
}
