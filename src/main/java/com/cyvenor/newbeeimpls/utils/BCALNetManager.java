/*
 * Lazily builds one shared OkHttpClient and one Gson, and hands both out through getIns(). The
 * client uses 20-second connect, read and write timeouts. It sends every request through
 * NBServer.interceptor(), which is added once when the singleton is built.
 */
package com.cyvenor.newbeeimpls.utils;

import com.cyvenor.newbee.net.NBServer;
import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The HTTP client and Gson the service implementations share (collect upload, push). Requests
 * follow the server address setting (NBServer).
 */
public final class BCALNetManager {

    /**
     * volatile lets the double-checked locking in getIns() publish a fully constructed instance to
     * other threads.
     */
    private static volatile BCALNetManager sIns;

    private final OkHttpClient mClient;
    private final Gson mGson;

    private BCALNetManager() {
        mClient = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(NBServer.interceptor())
                .build();
        mGson = new Gson();
    }

    public static BCALNetManager getIns() {
        if (sIns == null) {
            synchronized (BCALNetManager.class) {
                // This second check inside the lock stops two threads that both saw null from
                // building two clients.
                if (sIns == null) {
                    sIns = new BCALNetManager();
                }
            }
        }
        return sIns;
    }

    public OkHttpClient client() {
        return mClient;
    }

    public Gson gson() {
        return mGson;
    }
}
