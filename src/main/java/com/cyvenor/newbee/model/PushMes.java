package com.cyvenor.newbee.model;

/**
 * Payload of a push message (the push_json of the notification extras). type selects what the
 * tap opens: clipId/videoId/landscape for a video, content for text or a scheme url.
 */
public class PushMes {
    private int type;
    private String clipId;
    private String videoId;
    private int landscape;
    private String content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getClipId() {
        return clipId;
    }

    public void setClipId(String clipId) {
        this.clipId = clipId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public int getLandscape() {
        return landscape;
    }

    public void setLandscape(int landscape) {
        this.landscape = landscape;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "PushMes{" +
                "type=" + type +
                ", clipId='" + clipId + '\'' +
                ", videoId='" + videoId + '\'' +
                ", landscape=" + landscape +
                ", content='" + content + '\'' +
                '}';
    }
}
