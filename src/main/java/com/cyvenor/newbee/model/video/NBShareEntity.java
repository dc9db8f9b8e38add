/*
 * Bundles the text the share screens show with the ids that the shared link opens. It is
 * Parcelable so it can travel in an Intent or a Bundle. The Parcel constructor reads the fields in
 * exactly the order that writeToParcel writes them, and CREATOR is what Android uses to rebuild an
 * instance on the receiving side. The seven-argument constructor leaves url null until setUrl is
 * called.
 */
package com.cyvenor.newbee.model.video;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the share screens show and share: title, description, brand avatar, cover, and the
 * album/video the link opens. url is filled by the share code.
 */
public class NBShareEntity implements Parcelable {
    private String title;
    private String desc;
    private String avatar;
    private String cover;
    private String albumId;
    private String vid;
    private boolean isLandscape;
    private String url;

    public NBShareEntity() {
    }

    public NBShareEntity(String title, String desc, String avatar, String cover, String albumId,
                         String vid, boolean isLandscape) {
        this.title = title;
        this.desc = desc;
        this.avatar = avatar;
        this.cover = cover;
        this.albumId = albumId;
        this.vid = vid;
        this.isLandscape = isLandscape;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public boolean isLandscape() {
        return isLandscape;
    }

    public void setLandscape(boolean isLandscape) {
        this.isLandscape = isLandscape;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Reads title, desc, avatar, cover, albumId, vid, the landscape byte and url, in the same
     * order that writeToParcel writes them. Adding or reordering a field on one side and not the
     * other shifts every later read and yields wrong values.
     */
    protected NBShareEntity(Parcel in) {
        title = in.readString();
        desc = in.readString();
        avatar = in.readString();
        cover = in.readString();
        albumId = in.readString();
        vid = in.readString();
        // The boolean travels as a single byte, 1 for true and 0 for false, and any nonzero byte
        // reads back as true.
        isLandscape = in.readByte() != 0;
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(avatar);
        dest.writeString(cover);
        dest.writeString(albumId);
        dest.writeString(vid);
        dest.writeByte((byte) (isLandscape ? 1 : 0));
        // url is written last. An entity parceled before setUrl is called comes back with a null
        // url, because Parcel carries null strings.
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors, which matches this class because every
        // field is a string or a byte.
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field by name when unparceling, so renaming or
     * removing it makes reading this type fail.
     */
    public static final Creator<NBShareEntity> CREATOR = new Creator<NBShareEntity>() {
        @Override
        public NBShareEntity createFromParcel(Parcel in) {
            return new NBShareEntity(in);
        }

        @Override
        public NBShareEntity[] newArray(int size) {
            // Returns an array of nulls of the given size; Parcel fills the slots itself.
            return new NBShareEntity[size];
        }
    };
}
