/*
 * Builds one OkHttpClient and one Retrofit instance and exposes the NBApiService proxy created
 * from them, reached through the lazily created getIns singleton. Each request goes through
 * NBServer.interceptor() and a Stetho network interceptor, bypasses any system proxy, and uses
 * Gson bodies with Guava call adapters.
 */
package com.cyvenor.newbee.net;

import androidx.annotation.NonNull;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.guava.GuavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * NetWork Api
 */

public class NBApiManager {
    public static volatile NBApiManager sIns;
    @NonNull
    public final Retrofit mRetrofit;
    @NonNull
    public final NBApiService mService;

    public NBApiManager() {
        // Read, connect and write timeouts are each 20 seconds; the application interceptor runs
        // once per call, while the network interceptor sees each request actually sent over the
        // wire.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(20000L, TimeUnit.MILLISECONDS)
                .connectTimeout(20000L, TimeUnit.MILLISECONDS)
                .writeTimeout(20000L, TimeUnit.MILLISECONDS)
                .addInterceptor(NBServer.interceptor())
                .addNetworkInterceptor(new StethoInterceptor())
                .proxy(Proxy.NO_PROXY)
                .build();
        mRetrofit = new Retrofit.Builder()
                .baseUrl(getDomain())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(GuavaCallAdapterFactory.create())
                .client(client)
                .build();
        mService = mRetrofit.create(NBApiService.class);
    }

    public static NBApiManager getIns() {
        // Double-checked locking: the unsynchronized check skips the lock once built, and volatile
        // on sIns makes a fully constructed instance visible to other threads.
        if (sIns == null) {
            synchronized (NBApiManager.class) {
                if (sIns == null) {
                    sIns = new NBApiManager();
                }
            }
        }
        return sIns;
    }

    public NBApiService getApiService() {
        return mService;
    }

    public static String getDomain() {
        return NBServer.domain("https://api.service.example/");
    }
}
