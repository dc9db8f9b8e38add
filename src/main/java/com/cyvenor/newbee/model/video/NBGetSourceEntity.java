/*
 * Holds the data part of a getSource() reply as NBVideoSourceResp carries it: the list of sources,
 * the marked points, drmFlag and the dispatch domains. It does no checks of its own.
 */
package com.cyvenor.newbee.model.video;

import java.util.List;

/**
 * The sources of a video with its marked points and the domains for dispatch requests.
 */
public class NBGetSourceEntity {
    /**
     * Each source takes one of the fileSourceType forms described on NBVideoSourceInfo. The list
     * stays null when never set.
     */
    private List<NBVideoSourceInfo> videoSources;
    /**
     * point keeps the reply's field name, but it holds a list of Point, not a single point.
     */
    private List<Point> point;
    private int drmFlag;
    private List<String> videoDomains;

    public List<NBVideoSourceInfo> getVideoSources() {
        return videoSources;
    }

    public void setVideoSources(List<NBVideoSourceInfo> videoSources) {
        this.videoSources = videoSources;
    }

    public List<Point> getPoint() {
        return point;
    }

    public void setPoint(List<Point> point) {
        this.point = point;
    }

    public int getDrmFlag() {
        return drmFlag;
    }

    public void setDrmFlag(int drmFlag) {
        this.drmFlag = drmFlag;
    }

    public List<String> getVideoDomains() {
        return videoDomains;
    }

    public void setVideoDomains(List<String> videoDomains) {
        this.videoDomains = videoDomains;
    }
}
