/*
 * Carries one subscribed brand between screens. All seven fields can be set by the full
 * constructor or the setters, and Parcelable lets the object travel in a Bundle. writeToParcel and
 * the Parcel constructor must keep one field order: six strings, then one byte. CREATOR is the
 * hook Android uses to rebuild instances, and createBrandEntity builds a partial instance with
 * only two fields set.
 */
package com.cyvenor.newbee.model.subscribe;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A subscribed brand as a card of the subscription list; also what the brand page is opened with
 * (fragment arguments). canDelete is the card's delete mode.
 */
public class NBSubscribeEntity implements Parcelable {
    private String uuid;
    private String avatar;
    private String crossImg;
    private String verticalImg;
    private String updateAtDesc;
    private String nickname;
    private boolean canDelete;

    public NBSubscribeEntity() {
    }

    public NBSubscribeEntity(String uuid, String avatar, String crossImg, String verticalImg,
                             String updateAtDesc, String nickname, boolean canDelete) {
        this.uuid = uuid;
        this.avatar = avatar;
        this.crossImg = crossImg;
        this.verticalImg = verticalImg;
        this.updateAtDesc = updateAtDesc;
        this.nickname = nickname;
        this.canDelete = canDelete;
    }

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

    public boolean isCanDelete() {
        return canDelete;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    /**
     * The entity the player opens the brand page with: only the brand id and the album's cover.
     */
    public static NBSubscribeEntity createBrandEntity(String uuid, String crossImg) {
        // Every other field stays null and canDelete stays false, so anything that reads avatar,
        // nickname, verticalImg or updateAtDesc from this entity gets null.
        NBSubscribeEntity entity = new NBSubscribeEntity();
        entity.uuid = uuid;
        entity.crossImg = crossImg;
        return entity;
    }

    /**
     * Reads in exactly the order writeToParcel writes. Reordering one side without the other
     * shifts every later field into the wrong slot.
     */
    protected NBSubscribeEntity(Parcel in) {
        uuid = in.readString();
        avatar = in.readString();
        crossImg = in.readString();
        verticalImg = in.readString();
        updateAtDesc = in.readString();
        nickname = in.readString();
        // Any nonzero byte maps to true; writeToParcel only ever writes 0 or 1.
        canDelete = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
        dest.writeString(avatar);
        dest.writeString(crossImg);
        dest.writeString(verticalImg);
        dest.writeString(updateAtDesc);
        dest.writeString(nickname);
        // The boolean goes into the Parcel as a single byte, 1 for true and 0 for false, which the
        // Parcel constructor reads back.
        dest.writeByte((byte) (canDelete ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static field, named CREATOR, to rebuild instances from a
     * Parcel. newArray lets it build typed arrays.
     */
    public static final Creator<NBSubscribeEntity> CREATOR = new Creator<NBSubscribeEntity>() {
        @Override
        public NBSubscribeEntity createFromParcel(Parcel in) {
            return new NBSubscribeEntity(in);
        }

        @Override
        public NBSubscribeEntity[] newArray(int size) {
            return new NBSubscribeEntity[size];
        }
    };
}
