/*
 * Posts each collected event map to the collection endpoint straight away, with no queue or
 * batching. send returns at once. On the common executor it builds a form body whose single data
 * field holds NewBeeCollectDataServiceNew.mapToJson of the map, then hands the request to the
 * shared OkHttp client from BCALNetManager. init and dispose hold no state.
 */
package com.cyvenor.newbeeimpls.datacollect;

import androidx.annotation.NonNull;

import com.cyvenor.newbee.bcal.comm.NewBeeThreadPool;
import com.cyvenor.newbee.bcal.datacollection.INewBeeDataCollectService;
import com.cyvenor.newbeeimpls.utils.BCALNetManager;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The old collector ("collectData"): no queue, each event is posted as data=&lt;json&gt; as soon as
 * it is sent. The app uses NewBeeCollectDataServiceNew when that is registered.
 */
public class NewBeeCollectDataService implements INewBeeDataCollectService {

    @Override
    public void init() {
    }

    @Override
    public void send(Map<String, Object> data) {
        // A null or empty map sends nothing.
        if (data == null || data.isEmpty()) return;
        NewBeeThreadPool.getCommonExecutor().execute(() -> {
            Request request = new Request.Builder()
                    .url("https://collect.example/")
                    .post(new FormBody.Builder()
                            .add("data", NewBeeCollectDataServiceNew.mapToJson(data))
                            .build())
                    .build();
            // enqueue runs the call on OkHttp's own threads. A failed post is dropped without
            // retry, and a reply is closed unread so its connection can be reused.
            BCALNetManager.getIns().client().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) {
                    response.close();
                }
            });
        });
    }

    @Override
    public void dispose() {
    }
}
