/*
 * Sends analytics maps to a collection endpoint in the background through one static pipeline.
 * send puts each non-empty map into a shared bounded queue. A worker started by init on the common
 * pool takes entries, turns them into JSON with the shared Gson and posts them URL-encoded as the
 * form field data through the shared OkHttp client. The queue, quit flag and worker reference are
 * static, so all instances share the pipeline, and dispose sets the flag and interrupts the worker
 * to end it.
 */
package com.cyvenor.newbeeimpls.datacollect;

import androidx.annotation.NonNull;

import com.cyvenor.newbee.bcal.comm.NewBeeThreadPool;
import com.cyvenor.newbee.bcal.datacollection.INewBeeDataCollectService;
import com.cyvenor.newbeeimpls.utils.BCALNetManager;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class NewBeeCollectDataServiceNew implements INewBeeDataCollectService {
    /**
     * Holds at most 128 entries; push uses offer, so a map sent while 128 are waiting is dropped
     * without blocking the caller.
     */
    public static ArrayBlockingQueue<Map<String, Object>> sLogQueue = new ArrayBlockingQueue<>(128);
    public static volatile boolean sQuit;
    private static volatile Thread sWorker;

    @Override
    public void init() {
        sQuit = false;
        // The worker blocks in take() until an entry arrives or dispose interrupts it; sQuit is
        // only checked between entries.
        NewBeeThreadPool.getCommonExecutor().execute(() -> {
            sWorker = Thread.currentThread();
            try {
                while (!sQuit) {
                    Map<String, Object> data = sLogQueue.take();
                    // If serialization fails, mapToJson returns an empty string and that empty
                    // data field is still posted.
                    String logData = mapToJson(data);
                    FormBody formBody = new FormBody.Builder()
                            .addEncoded("data", URLEncoder.encode(logData, "UTF-8"))
                            .build();
                    Request request = new Request.Builder()
                            .url("https://collect.example/")
                            .post(formBody)
                            .build();
                    // enqueue returns at once, so the worker goes on to the next entry without
                    // waiting for the server.
                    BCALNetManager.getIns()
                            .client()
                            .newCall(request)
                            .enqueue(new Callback() {
                                @Override
                                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                                }

                                @Override
                                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                                    // Closing the response releases its connection; the body is
                                    // never read.
                                    response.close();
                                }
                            });
                }
            } catch (Exception err) {
                // An interrupt from dispose arrives here as an InterruptedException from take and
                // ends the loop.
                err.printStackTrace();
            } finally {
                // The check against the current thread keeps an older worker that is finishing
                // from clearing the reference of one started by a later init.
                if (sWorker == Thread.currentThread()) sWorker = null;
                // Clears the interrupt flag so the pool thread is reused without a pending
                // interrupt.
                Thread.interrupted();
            }
        });
    }

    @Override
    public void send(Map<String, Object> data) {
        // Null or empty maps never reach the queue.
        if (data == null || data.isEmpty()) return;
        push(data);
    }

    public static String mapToJson(Map<String, Object> data) {
        try {
            return BCALNetManager.getIns().gson().toJson(data);
        } catch (Exception err) {
            err.printStackTrace();
            return "";
        }
    }

    public final void push(Map<String, Object> data) {
        sLogQueue.offer(data);
    }

    @Override
    public void dispose() {
        sQuit = true;
        Thread worker = sWorker;
        if (worker != null) worker.interrupt();
    }

}
