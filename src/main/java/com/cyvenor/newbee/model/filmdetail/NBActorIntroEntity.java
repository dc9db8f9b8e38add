/*
 * Pairs one artist label with the albums that artist appears in. Both are plain references: each
 * is null until set, and getAlbumList returns the same list instance that was stored, not a copy.
 */
package com.cyvenor.newbee.model.filmdetail;

import com.cyvenor.newbee.model.video.VideoAlbumInfo;
import com.cyvenor.newbee.model.video.VideoArtistLabelInfo;
import java.util.List;

/**
 * Reply of getActorIntro(): the actor and the albums they play in.
 */
public class NBActorIntroEntity {
    private VideoArtistLabelInfo artistLabelInfo;
    private List<VideoAlbumInfo> albumList;

    public VideoArtistLabelInfo getArtistLabelInfo() {
        return artistLabelInfo;
    }

    public void setArtistLabelInfo(VideoArtistLabelInfo artistLabelInfo) {
        this.artistLabelInfo = artistLabelInfo;
    }

    public List<VideoAlbumInfo> getAlbumList() {
        return albumList;
    }

    public void setAlbumList(List<VideoAlbumInfo> albumList) {
        this.albumList = albumList;
    }
}
