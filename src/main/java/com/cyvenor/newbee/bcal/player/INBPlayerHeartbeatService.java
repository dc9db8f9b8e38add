package com.cyvenor.newbee.bcal.player;

import android.content.Context;

import com.cyvenor.newbee.bcal.INewBeeBCALService;

/**
 * 播放心跳服务: a process-wide tick broadcast while videos play.
 */
public interface INBPlayerHeartbeatService extends INewBeeBCALService {

    /**
     * Repeated calls are ignored until dispose.
     */
    void init(Context context);

    void start();

    void pause();

    void resume();

    /**
     * With false the ticker keeps running but nothing is broadcast.
     */
    void setShouldTick(boolean shouldTick);
}
