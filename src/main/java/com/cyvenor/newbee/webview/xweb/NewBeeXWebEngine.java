package com.cyvenor.newbee.webview.xweb;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.cyvenor.newbee.net.NBServer;
import com.rallerel.open.xweb.BaseXWebService;
import com.rallerel.open.xweb.config.XWebConfig;
import com.rallerel.open.xweb.utils.XWebCoreConstants;

/**
 * Starts the offline web-package service for this app: it fetches the app list from the XWeb
 * server (through the server address setting) and keeps the offline packages up to date.
 */
public class NewBeeXWebEngine {

    public static final String SRC = "noah";

    /**
     * Returns false when the service was not started (the app is in the background).
     */
    public static boolean startup(Context context) {
        if (context == null) {
            return false;
        }
        XWebConfig config = new XWebConfig.Builder()
                .setDebug((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                .setSrc(SRC)
                .setMaxCache(50)
                .setOpenInXWebProcess(true)
                .setCustomHost(NBServer.url(XWebCoreConstants.URL_XWEB_BASE))
                .setCustomPath("app/getAppList")
                .build();
        return BaseXWebService.start(context, config);
    }
}
