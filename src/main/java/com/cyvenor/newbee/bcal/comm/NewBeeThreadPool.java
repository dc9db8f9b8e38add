/*
 * Provides three shared executors, built once when the class loads: a fixed pool of six threads
 * for video source work, a fixed pool of three for snapshots, and a cached pool for common tasks.
 * Each pool has its own thread factory that logs every new thread. The factory also names the
 * thread with a counter that starts at 1.
 */
package com.cyvenor.newbee.bcal.comm;

import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 *  线程池
 */
public final class NewBeeThreadPool {

    public static final Executor sVideoSourceExecutorService;
    public static final Executor sSnapshotExecutorService;
    public static final Executor sCommonExecutorService;

    /**
     * Atomic counters keep thread numbers distinct when several submissions trigger thread
     * creation at once.
     */
    public static final AtomicInteger sVideoSourceThreadId = new AtomicInteger(1);
    public static final AtomicInteger sCommonThreadId = new AtomicInteger(1);
    public static final AtomicInteger sSnapshotThreadId = new AtomicInteger(1);

    static {
        // Fixed pools add threads on demand up to their limit, then queue further tasks without
        // bound.
        sVideoSourceExecutorService = Executors.newFixedThreadPool(6, r -> {
            int threadId = sVideoSourceThreadId.getAndIncrement();

              Log.d("NewBeeThreadPool", "new video source Thread id : " + threadId);

            return new Thread(r, "NBVideoSourceThread # " + threadId);
        });
        sSnapshotExecutorService = Executors.newFixedThreadPool(3, r -> {
            int threadId = sSnapshotThreadId.getAndIncrement();

              Log.d("NewBeeThreadPool", "new snapshot Thread id : " + threadId);

            return new Thread(r, "NBSnapshotThread # " + threadId);
        });
        // The cached pool has no thread limit and drops threads that stay idle. Replacements take
        // new numbers, so names keep rising over time.
        sCommonExecutorService = Executors.newCachedThreadPool(r -> {
            int threadId = sCommonThreadId.getAndIncrement();

              Log.d("NewBeeThreadPool", "new common thread id : " + threadId);

            return new Thread(r, "NBCommonThread # " + threadId);
        });
    }

    private NewBeeThreadPool() {}

    public static Executor getVideoSourceExecutor() {
        return sVideoSourceExecutorService;
    }

    public static Executor getCommonExecutor() {
        return sCommonExecutorService;
    }

    public static Executor getSnapshotExecutor() {
        return sSnapshotExecutorService;
    }
}
