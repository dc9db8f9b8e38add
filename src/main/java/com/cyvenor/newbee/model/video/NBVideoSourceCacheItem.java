/*
 * Keeps everything fetched for one video ahead of play: the play data, a source kept for seeking,
 * the stream facts, the marked points, the dispatch domains and drmFlag, all keyed by videoId and
 * definition. isExpires compares the current wall-clock time with expireTime. So whoever builds an
 * item must set expireTime as an absolute time on the same clock before storing it.
 */
package com.cyvenor.newbee.model.video;

import java.util.List;

/**
 * A video source fetched ahead of play (NBFeedRepo.submitBackgroundVideoSourceTask), valid until
 * expireTime (ms).
 */
public class NBVideoSourceCacheItem {
    private String videoId;
    private int definition;
    /**
     * expireTime defaults to 0, so an item whose expireTime was never set counts as expired at
     * once.
     */
    private long expireTime;
    private NBVideoPlayCacheItem playCacheItem;
    /**
     * Typed as NBVideoSourceInfo, so it holds the full source, including its seek key and
     * fileSourceType, not only a playlist.
     */
    private NBVideoSourceInfo seekCacheItem;
    private NBVideoInfo videoInfo;
    private List<Point> point;
    private List<String> domains;
    private int drmFlag;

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

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public NBVideoPlayCacheItem getPlayCacheItem() {
        return playCacheItem;
    }

    public void setPlayCacheItem(NBVideoPlayCacheItem playCacheItem) {
        this.playCacheItem = playCacheItem;
    }

    public NBVideoSourceInfo getSeekCacheItem() {
        return seekCacheItem;
    }

    public void setSeekCacheItem(NBVideoSourceInfo seekCacheItem) {
        this.seekCacheItem = seekCacheItem;
    }

    public NBVideoInfo getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(NBVideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public List<Point> getPoint() {
        return point;
    }

    public void setPoint(List<Point> point) {
        this.point = point;
    }

    public List<String> getDomains() {
        return domains;
    }

    public void setDomains(List<String> domains) {
        this.domains = domains;
    }

    public int getDrmFlag() {
        return drmFlag;
    }

    public void setDrmFlag(int drmFlag) {
        this.drmFlag = drmFlag;
    }

    /**
     * The item is expired when now is at or past expireTime. With expireTime 10000 it is still
     * valid at 9999 and expired at 10000. Because it reads System.currentTimeMillis, changing the
     * device clock moves the result.
     */
    public boolean isExpires() {
        return System.currentTimeMillis() >= expireTime;
    }
}
