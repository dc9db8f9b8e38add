/*
 * Adapts a Retrofit Callback to two abstract hooks: onResponse sends a successful body that is not
 * null to success, and any other outcome, an HTTP error or a transport throwable, becomes an
 * ApiException sent to failure. Each onResponse or onFailure call runs exactly one of the two
 * hooks.
 */
package com.cyvenor.newbee.danmu;

import androidx.annotation.NonNull;

import com.cyvenor.newbee.net.callback.ApiException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for the barrage hosts, whose replies are not wrapped in NewBeeBaseResponse: the body
 * itself goes to success.
 */
public abstract class BarrageCallbackWrapper<T> implements Callback<T> {

    @Override
    public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
        // A 2xx reply with a null body also goes to failure, carrying the HTTP code and message,
        // so success never receives null.
        if (response.isSuccessful() && response.body() != null) {
            success(response.body());
        } else {
            failure(new ApiException(3, response.code(), response.message()));
        }
    }

    @Override
    public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
        ApiException exception;
        // The throwable's class picks the code: 3 for an unknown host, 2 for a timeout and 4 for
        // any other error.
        if (t instanceof UnknownHostException) {
            exception = new ApiException(3, "网络不可用");
        } else if (t instanceof SocketTimeoutException) {
            exception = new ApiException(2, "请求网络超时");
        } else {
            exception = new ApiException(4, "网络不畅，点击重试");
        }
        failure(exception);
    }

    public abstract void success(T data);

    public abstract void failure(@NonNull ApiException e);
}
