/*
 * Carries only the shared playback fields of NBPlayEventNew, under event "vv".
 */
package com.cyvenor.newbee.collectdata.v2;

/**
 * Video view.
 */
public class NBVvEventNew extends NBPlayEventNew {

    public NBVvEventNew() {
        super("vv");
    }
}
