package com.cyvenor.newbee.collectdata.v2;

/**
 * Playback heartbeat. play_time is the heartbeat point; idx numbers the heartbeats of one video
 * from 0, and resetIdx starts the numbering again.
 */
public class NBHeartbeatEventNew extends NBPlayEventNew {
    public int mIdx = 0;

    public NBHeartbeatEventNew() {
        super("heartbeat");
    }

    public void setPlayTime(int playTime) {
        mParams.put("play_time", playTime);
    }

    public void resetIdx() {
        mIdx = 0;
    }

    @Override
    public void report() {
        mParams.put("idx", mIdx);
        mIdx++;
        super.report();
    }
}
