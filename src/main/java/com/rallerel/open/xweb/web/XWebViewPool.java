package com.rallerel.open.xweb.web;

import android.app.Application;
import android.content.MutableContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.rallerel.open.xweb.utils.XWebLoger;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps up to a set number of WebViews made ahead of time, so the first page of an offline app
 * opens without paying for WebView start-up. Each is built on the main thread over a
 * MutableContextWrapper, whose base can later be swapped for the page's activity.
 */
public class XWebViewPool {

    public static final XWebViewPool sInstance = new XWebViewPool();

    public static XWebViewPool getInstance() {
        return sInstance;
    }

    public int mMaxPoolSize = 2;
    public final List<WebView> mPool = new ArrayList<>();

    public void setMaxPoolSize(int maxPoolSize) {
        mMaxPoolSize = Math.max(0, maxPoolSize);
    }

    /**
     * Fills the pool up to its size. WebViews must be made on the main thread, so the work is posted
     * there.
     */
    public void init(final Application application) {
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (mPool) {
                try {
                    while (mPool.size() < mMaxPoolSize) {
                        mPool.add(new WebView(new MutableContextWrapper(application)));
                    }
                } catch (Exception e) {
                    XWebLoger.e(XWebViewPool.class.getSimpleName(), "init() Exception = " + e);
                }
                XWebLoger.d(XWebViewPool.class.getSimpleName(), "init() size = " + mPool.size());
            }
        });
    }
}
