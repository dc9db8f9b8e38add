/*
 * Plain data holder for one cast member: an id, a display name, an avatar image and the part they
 * play, filled by deserialization or the setters, plus one flag that is view state.
 */
package com.cyvenor.newbee.model.filmdetail;

/**
 * One actor of the film intro (binding variable "actor" of newbee_item_actor).
 */
public class NBActorInfo {
    private String starId;
    private String name;
    private String avatar;
    private String playPart;
    /**
     * Transient, so Java serialization and Gson's default field mapping skip it; it starts false,
     * and within this class only setExposed changes it.
     */
    private transient boolean exposed;

    public String getStarId() {
        return starId;
    }

    public void setStarId(String starId) {
        this.starId = starId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPlayPart() {
        return playPart;
    }

    public void setPlayPart(String playPart) {
        this.playPart = playPart;
    }

    public boolean isExposed() {
        return exposed;
    }

    public void setExposed(boolean exposed) {
        this.exposed = exposed;
    }
}
