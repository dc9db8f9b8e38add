/*
 * Holds one process-wide OkHttpClient (15 s connect, 30 s read and write) and the Application
 * given to initClient. isNetworkActive uses that Application to query ConnectivityManager.
 * initClient may run repeatedly: it replaces sApplication every time but builds the client only
 * once.
 */
package com.rallerel.open.xweb.utils;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * XWeb网络请求客户端. getOkhttpClient() is null until initClient has run in this process.
 */
public class HttpClientUtil {

    public static Application sApplication;
    /**
     * volatile lets the double-checked build in initClient be seen fully constructed by other
     * threads.
     */
    public static volatile OkHttpClient sClient;

    public static void initClient(Application application) {
        sApplication = application;
        if (sClient == null) {
            synchronized (HttpClientUtil.class) {
                // The second check inside the lock stops two concurrent first calls from building
                // two clients.
                if (sClient == null) {
                    sClient = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
    }

    public static OkHttpClient getOkhttpClient() {
        return sClient;
    }

    /**
     * True when the system reports a connected network. Without initClient it is false.
     */
    @SuppressWarnings("deprecation")
    public static boolean isNetworkActive() {
        if (sApplication == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) sApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Both a missing active network and one not yet connected give false.
        return info != null && info.isConnected();
    }
}
