/*
 * Mutable value type for one album card: three album ids, a title, a brief and a vertical image,
 * compared field by field. equals and hashCode both use all six fields, so two items match only
 * when ids and display text all match. For example, an item with the same albumId but a changed
 * title counts as a different item.
 */
package com.cyvenor.newbee.model.vault;

import java.util.Objects;

/**
 * One album of a vault tag page or of a brand's works.
 */
public class NBVaultLabelItemEntity {
    private String albumId;
    /**
     * Kept apart from albumId; nothing in this class picks one id over another.
     */
    private String verticalAlbumId;
    private String horizontalAlbumId;
    private String title;
    private String albumBrief;
    private String verticalImg;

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

    public String getAlbumBrief() {
        return albumBrief;
    }

    public void setAlbumBrief(String albumBrief) {
        this.albumBrief = albumBrief;
    }

    public String getVerticalImg() {
        return verticalImg;
    }

    public void setVerticalImg(String verticalImg) {
        this.verticalImg = verticalImg;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass keeps equals symmetric, since a subclass instance is never equal to an instance
        // of this class.
        if (o == null || getClass() != o.getClass()) return false;
        NBVaultLabelItemEntity that = (NBVaultLabelItemEntity) o;
        return Objects.equals(albumId, that.albumId)
                && Objects.equals(verticalAlbumId, that.verticalAlbumId)
                && Objects.equals(horizontalAlbumId, that.horizontalAlbumId)
                && Objects.equals(title, that.title)
                && Objects.equals(albumBrief, that.albumBrief)
                && Objects.equals(verticalImg, that.verticalImg);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal items give equal hashes. Two
        // items whose fields are all null are equal and hash alike.
        return Objects.hash(albumId, verticalAlbumId, horizontalAlbumId, title, albumBrief, verticalImg);
    }
}
