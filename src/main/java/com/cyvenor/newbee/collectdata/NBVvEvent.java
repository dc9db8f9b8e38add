package com.cyvenor.newbee.collectdata;

/**
 * Video view, reported once per video at its first frame.
 */
public class NBVvEvent extends NBPlayerEvent {

    public NBVvEvent() {
        super("vv");
    }

    public static NBVvEvent create() {
        return new NBVvEvent();
    }

    //是否自动播放
    public void addAcp(boolean acp) {
        addLob("acp", acp ? 1 : 0);
    }

    public void addDrm(int drm) {
        addLob("drm", drm);
    }

    //播放来源
    public void addSob(String sob) {
        addLob("sob", sob);
    }
}
