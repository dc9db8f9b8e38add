/*
 * Holds a brand label's uuid, avatar, nickname and introduction as plain strings.
 * NBFeedItemVideoEntityLocal and VideoAlbumInfoEnhance each reference one, and any field stays
 * null when never set.
 */
package com.cyvenor.newbee.model.video;

/**
 * The brand (artist label) of an album.
 */
public class VideoArtistLabelInfo {
    private String uuid;
    private String avatar;
    private String nickname;
    private String introduction;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
}
