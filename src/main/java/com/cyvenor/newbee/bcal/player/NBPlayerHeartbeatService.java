/*
 * Forwards heartbeat control to whichever INBPlayerHeartbeatService is registered, looking it up
 * again on each call so nothing is cached. NBPlayer drives it: init when a player is built, start
 * on each start event, and pause once no live player is playing.
 */
package com.cyvenor.newbee.bcal.player;

import android.content.Context;

import com.cyvenor.newbee.bcal.NewBeeBCALContext;

/**
 * 播放心跳。Static front of the "player_heartbeat" service; every call does nothing when no
 * service is registered.
 */
public class NBPlayerHeartbeatService {

    public static INBPlayerHeartbeatService service() {
        // Null when nothing is registered under this key, which every method below checks.
        return (INBPlayerHeartbeatService) NewBeeBCALContext.getIns().getService("player_heartbeat");
    }

    public static void init(Context context) {
        INBPlayerHeartbeatService service = service();
        if (service != null) {
            service.init(context);
        }
    }

    public static void start() {
        INBPlayerHeartbeatService service = service();
        if (service != null) {
            service.start();
        }
    }

    public static void pause() {
        INBPlayerHeartbeatService service = service();
        if (service != null) {
            service.pause();
        }
    }

    public static void resume() {
        INBPlayerHeartbeatService service = service();
        if (service != null) {
            service.resume();
        }
    }

    /**
     * After dispose, the next init, such as from a newly built NBPlayer, takes effect again.
     */
    public static void dispose() {
        INBPlayerHeartbeatService service = service();
        if (service != null) {
            service.dispose();
        }
    }

    public static void setShouldTick(boolean shouldTick) {
        INBPlayerHeartbeatService service = service();
        if (service != null) {
            service.setShouldTick(shouldTick);
        }
    }
}
