package com.cyvenor.newbee.model.video;

/**
 * One source of a video. fileSourceType 2 carries the playlist itself (m3u8), 1 a dispatch
 * answer (disp.info is the playlist url); seekContent is the seek key.
 */
public class NBVideoSourceInfo extends NBVideoInfo {
    private int fileSourceType;
    private String m3u8;
    private String seekContent;
    private NBDispInfo disp;

    public int getFileSourceType() {
        return fileSourceType;
    }

    public void setFileSourceType(int fileSourceType) {
        this.fileSourceType = fileSourceType;
    }

    public String getM3u8() {
        return m3u8;
    }

    public void setM3u8(String m3u8) {
        this.m3u8 = m3u8;
    }

    public String getSeekContent() {
        return seekContent;
    }

    public void setSeekContent(String seekContent) {
        this.seekContent = seekContent;
    }

    public NBDispInfo getDisp() {
        return disp;
    }

    public void setDisp(NBDispInfo disp) {
        this.disp = disp;
    }
}
