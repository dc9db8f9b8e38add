/*
 * Reads four string values from whichever INBMediaPlayerHelper is registered, looking it up again
 * in NewBeeBCALContext on each call, so nothing is cached and a helper registered later is picked
 * up.
 */
package com.cyvenor.newbee.bcal.player;

import com.cyvenor.newbee.bcal.NewBeeBCALContext;

/**
 * Static front of the "mediaPlayerHelper" service. Each value is "" when no service is
 * registered.
 */
public class MediaPlayerHelper {

    public static INBMediaPlayerHelper service() {
        // Null when nothing is registered under this key; each getter checks for that before
        // calling through.
        return (INBMediaPlayerHelper) NewBeeBCALContext.getIns().getService("mediaPlayerHelper");
    }

    public static String getMod() {
        INBMediaPlayerHelper helper = service();
        return helper == null ? "" : helper.getMod();
    }

    public static String getApiVersion() {
        INBMediaPlayerHelper helper = service();
        return helper == null ? "" : helper.getApiVersion();
    }

    public static String getCputy() {
        INBMediaPlayerHelper helper = service();
        return helper == null ? "" : helper.getCputy();
    }

    public static String getOmxcn() {
        INBMediaPlayerHelper helper = service();
        return helper == null ? "" : helper.getOmxcn();
    }
}
