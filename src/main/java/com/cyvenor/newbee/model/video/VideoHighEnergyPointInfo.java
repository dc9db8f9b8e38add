/*
 * Holds the start and end second of a high-energy stretch of a video as two mutable ints; nothing
 * checks that the end comes after the start.
 */
package com.cyvenor.newbee.model.video;

/**
 * A high-energy stretch of a video, in seconds.
 */
public class VideoHighEnergyPointInfo {
    private int pointStart;
    private int pointEnd;

    public int getPointStart() {
        return pointStart;
    }

    public void setPointStart(int pointStart) {
        this.pointStart = pointStart;
    }

    public int getPointEnd() {
        return pointEnd;
    }

    public void setPointEnd(int pointEnd) {
        this.pointEnd = pointEnd;
    }
}
