/*
 * Holds two process-wide executors that the utilities submit to: a fixed six-thread pool for video
 * source work and a cached pool for general background tasks. Each pool's thread factory names and
 * logs every new thread using its own atomic counter. The getters always return the same static
 * instances.
 */
package com.cyvenor.newbee.utils;

import com.cyvenor.newbee.bcal.log.NBLogService;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池
 */

public final class NewBeeThreadPool {

    public static final AtomicInteger sVideoSourceThreadId = new AtomicInteger(1);
    public static final AtomicInteger sCommonThreadId = new AtomicInteger(1);


    public static final Executor sVideoSourceExecutorService = Executors.newFixedThreadPool(6, r -> {
        // getAndDecrement hands out the current value and then lowers it, so successive names run
        // 1, 0, -1.
        int current = sVideoSourceThreadId.getAndDecrement();
        NBLogService.d("NewBeeThreadPool", "new video source Thread id : " + current);
        return new Thread(r, "NBVideoSourceThread # " + current);
    });

    /**
     * The cached pool creates threads on demand and reuses idle ones, so it has no fixed upper
     * bound.
     */
    public static final Executor sCommonExecutorService = Executors.newCachedThreadPool(r -> {
        int current = sCommonThreadId.getAndDecrement();
        NBLogService.d("NewBeeThreadPool", "new common thread id : " + current);
        return new Thread(r, "NBCommonThread # " + current);
    });

    public static Executor getVideoSourceExecutor() {
        return sVideoSourceExecutorService;
    }

    public static Executor getCommonExecutor() {
        return sCommonExecutorService;
    }

}
