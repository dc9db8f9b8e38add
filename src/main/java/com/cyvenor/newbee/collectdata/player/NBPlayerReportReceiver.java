package com.cyvenor.newbee.collectdata.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cyvenor.newbee.NBApplication;
import com.cyvenor.newbee.bcal.log.NBLogService;

/**
 * Receives the player heartbeat broadcast (a tick count and its unit in ms) and keeps the play
 * time it adds up to.
 */
public class NBPlayerReportReceiver extends BroadcastReceiver {
    public static final String ACTION_HEARTBEAT = "com.cyvenor.newbee.player.heartbeat";

    public long mPlayTime;

    public static void register(NBPlayerReportReceiver receiver) {
        LocalBroadcastManager.getInstance(NBApplication.getApp())
                .registerReceiver(receiver, new IntentFilter(ACTION_HEARTBEAT));
    }

    public static void unregister(NBPlayerReportReceiver receiver) {
        LocalBroadcastManager.getInstance(NBApplication.getApp()).unregisterReceiver(receiver);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION_HEARTBEAT.equals(intent.getAction())) {
            return;
        }
        // The sender spells the unit key without a trailing underscore.
        long tickCount = intent.getIntExtra("_tick_count_", 0);
        int tickUnit = intent.getIntExtra("_tick_unit", 1000);
        mPlayTime = tickCount * tickUnit;
        NBLogService.d("NBPlayerReportReceiver", "play time " + mPlayTime);
    }
}
