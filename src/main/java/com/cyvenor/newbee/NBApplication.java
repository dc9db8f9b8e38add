package com.cyvenor.newbee;

import android.app.Application;

/**
 * Holds the running Application and the channel it was started with; filled once by
 * NewBeeEntrance.init through attach.
 */
public final class NBApplication {

    private static Application sApp;
    private static String sChannel;

    private NBApplication() {
    }

    public static void attach(Application app, String channelId) {
        sApp = app;
        sChannel = channelId;
    }

    public static Application getApp() {
        return sApp;
    }

    public static String getChannel() {
        return sChannel;
    }
}
