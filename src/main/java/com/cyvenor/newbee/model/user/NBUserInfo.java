/*
 * Mutable holder of the signed-in account: uuid, session token, nickname, avatar, phone and
 * invitation code. Each is set only through the setters or deserialization, with no checks.
 */
package com.cyvenor.newbee.model.user;

/**
 * The signed-in user (getUserInfo()).
 */
public class NBUserInfo {
    private String uuid;
    /**
     * token and phone are ordinary fields, not transient, so serializing this object with Gson
     * writes them out along with the rest.
     */
    private String token;
    private String nickName;
    private String avatar;
    private String phone;
    private String invitationCode;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }
}
