/*
 * Mutable profile of one brand: its uuid, name, avatar, a subscriber count already formatted as
 * text, a heat value, an introduction and an int subscription flag that isSubscribe reads.
 */
package com.cyvenor.newbee.model.subscribe;

/**
 * The brand shown in the brand page header. subscribeFlag 1 means subscribed.
 */
public class NBBrandArtistLabelInfo {
    private String uuid;
    private String nickname;
    private String avatar;
    /**
     * Already formatted as text, so it is displayed as is and cannot be incremented locally
     * without parsing it first.
     */
    private String subscribeCountStr;
    private int heatValue;
    private String introduction;
    private int subscribeFlag;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSubscribeCountStr() {
        return subscribeCountStr;
    }

    public void setSubscribeCountStr(String subscribeCountStr) {
        this.subscribeCountStr = subscribeCountStr;
    }

    public int getHeatValue() {
        return heatValue;
    }

    public void setHeatValue(int heatValue) {
        this.heatValue = heatValue;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getSubscribeFlag() {
        return subscribeFlag;
    }

    public void setSubscribeFlag(int subscribeFlag) {
        this.subscribeFlag = subscribeFlag;
    }

    /**
     * Any value other than 1 reads as not subscribed, including the default 0, 2 and -1. Calling
     * setSubscribeFlag(1) is what turns this to true.
     */
    public boolean isSubscribe() {
        return subscribeFlag == 1;
    }
}
