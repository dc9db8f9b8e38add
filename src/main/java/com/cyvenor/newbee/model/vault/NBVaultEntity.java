/*
 * Value type for one vault tag: four strings with value equality and Parcel support. equals and
 * hashCode both use all four fields, so two cards match only when id, name, title and image all
 * match. writeToParcel and the Parcel constructor move the same four strings in the same order.
 */
package com.cyvenor.newbee.model.vault;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.Objects;

/**
 * A vault tag card (getRecommendTabDataSet()): the tag, its title line and cover; carried into the
 * tag page in the fragment arguments.
 */
public class NBVaultEntity implements Parcelable {
    private String tagId;
    private String tagName;
    private String tagTitle;
    private String verticalImg;

    public NBVaultEntity() {
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTagTitle() {
        return tagTitle;
    }

    public void setTagTitle(String tagTitle) {
        this.tagTitle = tagTitle;
    }

    public String getVerticalImg() {
        return verticalImg;
    }

    public void setVerticalImg(String verticalImg) {
        this.verticalImg = verticalImg;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass is never equal to an
        // instance of this class, and equals stays symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        NBVaultEntity that = (NBVaultEntity) o;
        // Objects.equals treats two nulls as equal, so two entities whose fields are all null
        // compare equal.
        return Objects.equals(tagId, that.tagId)
                && Objects.equals(tagName, that.tagName)
                && Objects.equals(tagTitle, that.tagTitle)
                && Objects.equals(verticalImg, that.verticalImg);
    }

    @Override
    public int hashCode() {
        // Built from the same four fields as equals, so equal entities hash alike. Calling a
        // setter changes the hash, so an entity must not be changed while it is a HashSet element
        // or a HashMap key.
        return Objects.hash(tagId, tagName, tagTitle, verticalImg);
    }

    /**
     * Reads tagId, tagName, tagTitle and verticalImg in the order writeToParcel wrote them.
     */
    protected NBVaultEntity(Parcel in) {
        tagId = in.readString();
        tagName = in.readString();
        tagTitle = in.readString();
        verticalImg = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tagId);
        dest.writeString(tagName);
        dest.writeString(tagTitle);
        dest.writeString(verticalImg);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NBVaultEntity> CREATOR = new Creator<NBVaultEntity>() {
        @Override
        public NBVaultEntity createFromParcel(Parcel in) {
            return new NBVaultEntity(in);
        }

        @Override
        public NBVaultEntity[] newArray(int size) {
            return new NBVaultEntity[size];
        }
    };
}
