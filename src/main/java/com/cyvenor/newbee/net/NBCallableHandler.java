/*
 * Enqueues a list-returning Call and reports the outcome to an NBUnFlowStateLiveData: success only
 * with a non-empty data list, otherwise a failure carrying the HTTP or server code and message.
 */
package com.cyvenor.newbee.net;

import com.cyvenor.newbee.model.NewBeeBaseResponse;
import com.cyvenor.newbee.vm.NBUnFlowStateLiveData;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 统一处理返回的Call，可在此添加与业务相关缺省的callback
 */

public class NBCallableHandler {
    public static <K, T extends NewBeeBaseResponse<List<K>>> void handleList(Call<T> callable, NBUnFlowStateLiveData<List<K>> result) {
        callable.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                T body = response.body();
                // A null body, which Retrofit gives for non-2xx responses, fails with the HTTP
                // code and message.
                if (body == null) {
                    result.postFail(response.code(), response.message());
                } else {
                    // A null or empty list fails with the server's own code and msg, so result
                    // never receives an empty success.
                    if (body.getData() == null || body.getData().isEmpty()) {
                        result.postFail(body.getCode(), body.getMsg());
                        return;
                    } else {
                        result.postSuccess(body.getData());
                    }
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Network errors and Gson parse errors land here and post a fail with no code.
                result.postFail();
            }
        });
    }
}
