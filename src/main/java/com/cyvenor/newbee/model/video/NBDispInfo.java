package com.cyvenor.newbee.model.video;

/**
 * A dispatch answer: info is the real playlist url.
 */
public class NBDispInfo {
    private String info;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
