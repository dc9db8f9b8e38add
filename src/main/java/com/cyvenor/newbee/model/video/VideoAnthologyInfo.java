/*
 * Represents one episode by vid, serial number and definition, plus a transient exposed flag for
 * view state. It can be built empty, from the three values, or from an NBFeedVideoInfoLocal. It is
 * Parcelable so that episodes can be put in an Intent or a Bundle, and the parcel carries only the
 * three data fields.
 */
package com.cyvenor.newbee.model.video;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One episode of an album.
 */
public class VideoAnthologyInfo implements Parcelable {
    private String vid;
    private int serialno;
    private int definition;
    private transient boolean exposed;

    public VideoAnthologyInfo() {
    }

    /**
     * Copies videoId, serialno and definition from info. info must not be null, or this throws
     * NullPointerException.
     */
    public VideoAnthologyInfo(NBFeedVideoInfoLocal info) {
        this(info.getVideoId(), info.getSerialno(), info.getDefinition());
    }

    public VideoAnthologyInfo(String vid, int serialno, int definition) {
        this.vid = vid;
        this.serialno = serialno;
        this.definition = definition;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public int getSerialno() {
        return serialno;
    }

    public void setSerialno(int serialno) {
        this.serialno = serialno;
    }

    public int getDefinition() {
        return definition;
    }

    public void setDefinition(int definition) {
        this.definition = definition;
    }

    public boolean isExposed() {
        return exposed;
    }

    public void setExposed(boolean exposed) {
        this.exposed = exposed;
    }

    /**
     * Reads vid, serialno and definition in the order that writeToParcel writes them. exposed is
     * not parceled, so it always comes back false.
     */
    protected VideoAnthologyInfo(Parcel in) {
        vid = in.readString();
        serialno = in.readInt();
        definition = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vid);
        dest.writeInt(serialno);
        dest.writeInt(definition);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up CREATOR by name to rebuild episodes from a parcel, including lists written
     * with writeTypedList.
     */
    public static final Creator<VideoAnthologyInfo> CREATOR = new Creator<VideoAnthologyInfo>() {
        @Override
        public VideoAnthologyInfo createFromParcel(Parcel in) {
            return new VideoAnthologyInfo(in);
        }

        @Override
        public VideoAnthologyInfo[] newArray(int size) {
            return new VideoAnthologyInfo[size];
        }
    };
}
