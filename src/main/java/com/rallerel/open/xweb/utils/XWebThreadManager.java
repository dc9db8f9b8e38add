package com.rallerel.open.xweb.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * XWeb后台任务线程池: package downloads and other file work run here, a few at a time.
 */
public class XWebThreadManager {

    public static final ExecutorService sExecutor = Executors.newFixedThreadPool(2, r -> {
        Thread thread = new Thread(r, "xweb-worker");
        thread.setDaemon(true);
        return thread;
    });

    public static void execute(Runnable runnable) {
        if (runnable != null) {
            sExecutor.execute(runnable);
        }
    }
}
