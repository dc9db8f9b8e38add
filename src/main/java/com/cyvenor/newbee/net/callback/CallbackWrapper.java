/*
 * Adapts a Retrofit callback for responses wrapped in NewBeeBaseResponse into success and failure
 * hooks. A successful HTTP status with a non-null body goes to the success hooks. Any other
 * response, and any transport error, is wrapped in an ApiException and passed to failure, the only
 * hook a subclass must implement.
 */
package com.cyvenor.newbee.net.callback;

import androidx.annotation.NonNull;

import com.cyvenor.newbee.model.NewBeeBaseResponse;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 请求终点分发。
 */

public abstract class CallbackWrapper<T> implements Callback<NewBeeBaseResponse<T>> {

    @Override
    public void onResponse(@NonNull Call<NewBeeBaseResponse<T>> call, Response<NewBeeBaseResponse<T>> response) {
        // A successful status with an empty body takes the failure branch, so the success hooks
        // always receive a non-null full response.
        if (response.isSuccessful() && response.body() != null) {
            // Both overloads are called, the two-argument one first, so a subclass may override
            // either one or both.
            success(response.body().getData(), response.body());
            success(response.body().getData());
        } else {
            //只是包了一层异常，并没有实际含义
            ApiException exception = new ApiException(3,
                    response.body() != null ? response.body().getCode() : response.code(),
                    response.body() != null ? response.body().getMsg() : response.message());
            // Code and message come from the parsed body when there is one, otherwise from the
            // HTTP status line; for example, a 404 with no body gives code 404 and the status
            // message.
            failure(exception);
        }
    }

    @Override
    public void onFailure(@NonNull Call<NewBeeBaseResponse<T>> call, @NonNull Throwable t) {
        t.printStackTrace();
        ApiException exception;
        // Maps the transport error to a category number and a user-facing message: unknown host
        // gives 3, socket timeout gives 2, and anything else gives 4.
        if (t instanceof UnknownHostException) {
            exception = new ApiException(3, "网络不可用");
        } else if (t instanceof SocketTimeoutException) {
            exception = new ApiException(2, "请求网络超时");
        } else {
            exception = new ApiException(4, "网络不畅，点击重试");
        }
        failure(exception);
    }

    /**
     * 成功回调
     *
     * @param data 结构化数据
     */
    public void success(T data) {
    }

    /**
     * 成功回调（将完整的结构作为参数传入）
     *
     * @param data 结构化数据
     * @param full 完整数据
     */
    public void success(T data, @NonNull NewBeeBaseResponse<T> full) {
    }

    public abstract void failure(@NonNull ApiException exception);
}
