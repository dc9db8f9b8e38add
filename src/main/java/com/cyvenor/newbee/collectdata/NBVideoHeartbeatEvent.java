package com.cyvenor.newbee.collectdata;

/**
 * Playback heartbeat: ht is the heartbeat point (2 marks the end of the video), ct the position in
 * ms.
 */
public class NBVideoHeartbeatEvent extends NBPlayerEvent {

    public NBVideoHeartbeatEvent() {
        super("hb");
    }

    public static NBVideoHeartbeatEvent create() {
        return new NBVideoHeartbeatEvent();
    }

    public void setHt(int ht) {
        mParams.put("ht", ht);
    }

    public void setCt(long ct) {
        mParams.put("ct", ct);
    }
}
