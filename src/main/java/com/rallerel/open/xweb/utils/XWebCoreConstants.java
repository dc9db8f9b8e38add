package com.rallerel.open.xweb.utils;

/**
 * XWeb常量
 */
public class XWebCoreConstants {

    /**
     * Base of the XWeb server; the app list is "app/getAppList" below it. A config's customHost
     * replaces it.
     */
    public static String URL_XWEB_BASE = "https://xweb.example/";

    /**
     * Action of the report broadcasts (XBroadcastUtil).
     */
    public static final String ACTION_REPORT = "com.rallerel.open.xweb.ACTION_REPORT";
}
