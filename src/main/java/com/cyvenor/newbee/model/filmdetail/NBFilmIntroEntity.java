/*
 * Mutable holder of one album's detail: its id and text, a heat count, a cover image reference
 * (crossImg), the owning artist label and three lists for cast, anthologies and tags. No getter
 * copies or defaults anything, so each object or list field is null until set. Callers share the
 * very list instance that was stored, so adding to it from outside changes what every other reader
 * of this entity sees.
 */
package com.cyvenor.newbee.model.filmdetail;

import com.cyvenor.newbee.model.video.NBVideoTagInfo;
import com.cyvenor.newbee.model.video.VideoAnthologyInfo;
import com.cyvenor.newbee.model.video.VideoArtistLabelInfo;
import java.util.List;

/**
 * Album detail shown by the film intro pages.
 */
public class NBFilmIntroEntity {
    private String albumId;
    private String title;
    private String albumBrief;
    /**
     * A plain int, so it is 0 until set and cannot hold a value past Integer.MAX_VALUE.
     */
    private int heatValue;
    private String crossImg;
    private VideoArtistLabelInfo artistLabelInfo;
    /**
     * The NBActorInfo items keep their own exposed flag, and these are shared objects. The flag
     * lasts as long as this entity holds them.
     */
    private List<NBActorInfo> actors;
    private List<VideoAnthologyInfo> anthologies;
    private List<NBVideoTagInfo> tagList;

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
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

    public int getHeatValue() {
        return heatValue;
    }

    public void setHeatValue(int heatValue) {
        this.heatValue = heatValue;
    }

    public String getCrossImg() {
        return crossImg;
    }

    public void setCrossImg(String crossImg) {
        this.crossImg = crossImg;
    }

    public VideoArtistLabelInfo getArtistLabelInfo() {
        return artistLabelInfo;
    }

    public void setArtistLabelInfo(VideoArtistLabelInfo artistLabelInfo) {
        this.artistLabelInfo = artistLabelInfo;
    }

    public List<NBActorInfo> getActors() {
        return actors;
    }

    public void setActors(List<NBActorInfo> actors) {
        this.actors = actors;
    }

    public List<VideoAnthologyInfo> getAnthologies() {
        return anthologies;
    }

    public void setAnthologies(List<VideoAnthologyInfo> anthologies) {
        this.anthologies = anthologies;
    }

    public List<NBVideoTagInfo> getTagList() {
        return tagList;
    }

    public void setTagList(List<NBVideoTagInfo> tagList) {
        this.tagList = tagList;
    }
}
