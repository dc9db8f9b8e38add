/*
 * Mutable card data for one recommended brand: an id, an avatar, two cover images, an update
 * description, a name and preformatted work and subscriber counts, plus the selected flag. Unlike
 * the transient exposed flags on other models, selected is an ordinary field. Gson's default
 * mapping therefore fills it from a "selected" key and writes it back out when the item is
 * serialized.
 */
package com.cyvenor.newbee.model.subscribe;

/**
 * A recommended brand. selected is the subscribe button's state (getSelected, not isSelected).
 */
public class NBRecommendEntityItem {
    private String uuid;
    private String avatar;
    private String crossImg;
    private String verticalImg;
    private String updateAtDesc;
    private String nickname;
    /**
     * Both counts are text taken as given, so changing selected does not alter the subscriber
     * count shown. Showing a new count means setting a new string.
     */
    private String workCountStr;
    private String subscribeCountStr;
    /**
     * False for a new object, and it stays false unless the data or setSelected sets it.
     */
    private boolean selected;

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

    public String getCrossImg() {
        return crossImg;
    }

    public void setCrossImg(String crossImg) {
        this.crossImg = crossImg;
    }

    public String getVerticalImg() {
        return verticalImg;
    }

    public void setVerticalImg(String verticalImg) {
        this.verticalImg = verticalImg;
    }

    public String getUpdateAtDesc() {
        return updateAtDesc;
    }

    public void setUpdateAtDesc(String updateAtDesc) {
        this.updateAtDesc = updateAtDesc;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getWorkCountStr() {
        return workCountStr;
    }

    public void setWorkCountStr(String workCountStr) {
        this.workCountStr = workCountStr;
    }

    public String getSubscribeCountStr() {
        return subscribeCountStr;
    }

    public void setSubscribeCountStr(String subscribeCountStr) {
        this.subscribeCountStr = subscribeCountStr;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
