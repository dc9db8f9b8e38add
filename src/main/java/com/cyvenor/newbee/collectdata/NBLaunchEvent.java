package com.cyvenor.newbee.collectdata;

/**
 * App launch: isstart 1 for a cold start, 0 for a return from the background.
 */
public class NBLaunchEvent extends NBReportEvent {

    public NBLaunchEvent() {
        super("launch");
    }

    public static NBLaunchEvent create() {
        return new NBLaunchEvent();
    }

    public void setIsStart(boolean isStart) {
        mParams.put("isstart", isStart ? 1 : 0);
    }
}
