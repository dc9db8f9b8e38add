package com.cyvenor.newbee.collectdata;

/**
 * Seek by dragging the progress bar: td is how long the drag took, in ms. The start time is kept
 * here, not sent.
 */
public class NBDragEvent extends NBPlayerEvent {
    public long mDragStartTime;

    public NBDragEvent() {
        super("drag");
    }

    public static NBDragEvent create() {
        return new NBDragEvent();
    }

    public void setDragStartTime(long time) {
        mDragStartTime = time;
    }

    public long getDragStartTime() {
        return mDragStartTime;
    }

    public void setTd(long td) {
        mParams.put("td", td);
    }
}
