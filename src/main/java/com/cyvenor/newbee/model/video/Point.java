package com.cyvenor.newbee.model.video;

/**
 * A marked point of a video: pointType 1 the end of the opening, 2 the start of the ending.
 * pointStart is in seconds.
 */
public class Point {
    private int pointType;
    private int pointStart;

    public int getPointType() {
        return pointType;
    }

    public void setPointType(int pointType) {
        this.pointType = pointType;
    }

    public int getPointStart() {
        return pointStart;
    }

    public void setPointStart(int pointStart) {
        this.pointStart = pointStart;
    }
}
