/*
 * Runs background tasks on a shared pool of up to six threads whose factory numbers and logs each
 * thread it creates.
 */
package com.cyvenor.newbeeimpls;

import com.cyvenor.newbee.bcal.log.NBLogService;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * desc:   业务线程池
 */
public class BCALThreadPool {

    public static final AtomicInteger sThreadId = new AtomicInteger(1);


    /**
     * newFixedThreadPool starts threads only as tasks arrive, up to six, and queues further tasks
     * without limit until a thread is free.
     */
    public static final Executor sExecutorService=Executors.newFixedThreadPool(6,
            r->{
                // getAndDecrement returns the current value and then lowers it, so the first
                // thread is numbered 1, the second 0, and so on.
                int threadId=sThreadId.getAndDecrement();
                NBLogService.d("BCALThreadPool","new video source Thread id : "+threadId);
                return new Thread(r,"NBVideoSourceThread # "+threadId);
            });


    public static void execute(Runnable runnable){
        sExecutorService.execute(runnable);
    }
}
