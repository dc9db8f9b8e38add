/*
 * Records the technical facts of one video source: id, definition, width, height, bitrate, and the
 * video, audio and file formats. NBVideoSourceInfo extends it with the playlist data, so every
 * source carries these facts. NBVideoSourceCacheItem keeps one of these next to its cached play
 * data.
 */
package com.cyvenor.newbee.model.video;

/**
 * Stream facts of a video source, reported with each play.
 */
public class NBVideoInfo {
    private String videoId;
    /**
     * definition is an int level, the same kind of value that NBFeedVideoInfoLocal and
     * VideoAnthologyInfo carry.
     */
    private int definition;
    /**
     * Width, height and bitrate are held as strings, so a reader that needs numbers must parse
     * them and handle null or non-numeric text.
     */
    private String videoWidth;
    private String videoHeight;
    private String filebitrate;
    private String videoFormat;
    private String audioFormat;
    private String fileFormat;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public int getDefinition() {
        return definition;
    }

    public void setDefinition(int definition) {
        this.definition = definition;
    }

    public String getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(String videoWidth) {
        this.videoWidth = videoWidth;
    }

    public String getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(String videoHeight) {
        this.videoHeight = videoHeight;
    }

    public String getFilebitrate() {
        return filebitrate;
    }

    public void setFilebitrate(String filebitrate) {
        this.filebitrate = filebitrate;
    }

    public String getVideoFormat() {
        return videoFormat;
    }

    public void setVideoFormat(String videoFormat) {
        this.videoFormat = videoFormat;
    }

    public String getAudioFormat() {
        return audioFormat;
    }

    public void setAudioFormat(String audioFormat) {
        this.audioFormat = audioFormat;
    }

    public String getFileFormat() {
        return fileFormat;
    }

    public void setFileFormat(String fileFormat) {
        this.fileFormat = fileFormat;
    }
}
