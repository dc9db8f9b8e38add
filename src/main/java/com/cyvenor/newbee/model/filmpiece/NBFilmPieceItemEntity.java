/*
 * One titled group of albums with one album held apart from the list. Nothing here relates
 * firstAlbum to albumList, so whether that album also appears in the list depends only on the
 * data.
 */
package com.cyvenor.newbee.model.filmpiece;

import com.cyvenor.newbee.model.video.VideoAlbumInfo;
import java.util.List;

/**
 * One film piece: a title, the album shown first and the rest of the albums.
 */
public class NBFilmPieceItemEntity {
    private String title;
    /**
     * Kept as a String, not a number, so it is shown as given and cannot be summed or compared
     * numerically without parsing.
     */
    private String onlineTotal;
    private VideoAlbumInfo firstAlbum;
    private List<VideoAlbumInfo> albumList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOnlineTotal() {
        return onlineTotal;
    }

    public void setOnlineTotal(String onlineTotal) {
        this.onlineTotal = onlineTotal;
    }

    public VideoAlbumInfo getFirstAlbum() {
        return firstAlbum;
    }

    public void setFirstAlbum(VideoAlbumInfo firstAlbum) {
        this.firstAlbum = firstAlbum;
    }

    public List<VideoAlbumInfo> getAlbumList() {
        return albumList;
    }

    public void setAlbumList(List<VideoAlbumInfo> albumList) {
        this.albumList = albumList;
    }
}
