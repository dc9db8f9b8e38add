/*
 * Singleton that sends a local heartbeat broadcast with the tick count on each tick of an ExTicker
 * built with 1000. init creates the ticker once. pause, resume, start and dispose do nothing until
 * init has run, and dispose stops the ticker so init can run again. setShouldTick mutes the
 * broadcasts without stopping the ticker.
 */
package com.cyvenor.newbeeimpls.player;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class NBPlayerHeartbeatManager {
    public boolean mInit;
    public ExTicker mTicker;
    public boolean mShouldTick = true;
    public static volatile NBPlayerHeartbeatManager sMgr;

    /**
     * Double-checked locking on the volatile sMgr means only one instance is created across
     * threads.
     */
    public static NBPlayerHeartbeatManager getInstance() {
        if (sMgr == null) {
            synchronized (NBPlayerHeartbeatManager.class) {
                if (sMgr == null) {
                    sMgr = new NBPlayerHeartbeatManager();
                }
            }
        }
        return sMgr;
    }

    public void init(Context ctx) {
        if (mInit) {
            return;
        }
        mTicker = new ExTicker(1000);
        // The callback holds on to ctx and uses it for every broadcast, so ctx lives as long as
        // the ticker.
        mTicker.setCallback(tickCount -> {
            if (!mShouldTick) {
                return;
            }
            Intent intent = new Intent("com.cyvenor.newbee.player.heartbeat");
            intent.putExtra("_tick_count_", tickCount);
            // The same 1000 given to the ticker is sent as _tick_unit.
            intent.putExtra("_tick_unit", 1000);
            LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
        });
        mInit = true;
    }

    public void pause() {
        if (!mInit) {
            return;
        }
        mTicker.pause();
    }

    public void resume() {
        if (!mInit) {
            return;
        }
        mTicker.resume();
    }

    public void start() {
        if (!mInit) {
            return;
        }
        // A ticker that reports itself as started is resumed rather than started a second time.
        if (mTicker.isStarted()) {
            mTicker.resume();
        } else {
            mTicker.start();
        }
    }

    public void dispose() {
        if (!mInit) {
            return;
        }
        mTicker.stop();
        // Resetting mInit lets a later init build a fresh ticker.
        mInit = false;
    }

    public void setShouldTick(boolean shouldTick) {
        this.mShouldTick = shouldTick;
    }
}
