/*
 * Forwards each of the six service calls unchanged to NBPlayerHeartbeatManager.getInstance(),
 * fetching it afresh on every call; this class has no fields, so all state lives behind that
 * manager.
 */
package com.cyvenor.newbeeimpls.player;

import android.content.Context;

import com.cyvenor.newbee.bcal.player.INBPlayerHeartbeatService;

/**
 * The "player_heartbeat" service: hands every call to the process-wide NBPlayerHeartbeatManager.
 */
public class NBPlayerHeartbeatService implements INBPlayerHeartbeatService {

    @Override
    public void init(Context context) {
        NBPlayerHeartbeatManager.getInstance().init(context);
    }

    @Override
    public void start() {
        NBPlayerHeartbeatManager.getInstance().start();
    }

    @Override
    public void pause() {
        NBPlayerHeartbeatManager.getInstance().pause();
    }

    @Override
    public void resume() {
        NBPlayerHeartbeatManager.getInstance().resume();
    }

    @Override
    public void setShouldTick(boolean shouldTick) {
        // The flag is passed through as given, and no copy is kept here.
        NBPlayerHeartbeatManager.getInstance().setShouldTick(shouldTick);
    }

    @Override
    public void dispose() {
        NBPlayerHeartbeatManager.getInstance().dispose();
    }
}
