package com.cyvenor.newbee.collectdata;

/**
 * Buffering: bftype, position (ct) and how long it took (td, in ms). The start time is kept here,
 * not sent: the caller computes td from getLastBufferTime().
 */
public class NBBufferEvent extends NBPlayerEvent {
    public long mStartBufferTime;

    public NBBufferEvent() {
        super("buffer");
    }

    public static NBBufferEvent create() {
        return new NBBufferEvent();
    }

    public void setStartBufferTime(long time) {
        mStartBufferTime = time;
    }

    public long getLastBufferTime() {
        return mStartBufferTime;
    }

    public void setBufferType(int type) {
        mParams.put("bftype", type);
    }

    public void setCt(long ct) {
        mParams.put("ct", ct);
    }

    public void setTd(long td) {
        mParams.put("td", td);
    }
}
