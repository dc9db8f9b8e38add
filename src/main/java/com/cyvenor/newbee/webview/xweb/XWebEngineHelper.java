package com.cyvenor.newbee.webview.xweb;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.rallerel.open.xweb.pm.XPackageManager;
import com.rallerel.open.xweb.utils.HttpClientUtil;

import java.io.File;

/**
 * Reads a page URL's offline-app flags, and finds the unpacked copy of an offline app's page.
 * A page is an offline app when its URL names it: "...?appid=&lt;id&gt;&amp;useXWeb=1".
 */
public class XWebEngineHelper {

    public static final String KEY_APP_ID = "appid";
    public static final String KEY_USE_XWEB = "useXWeb";

    /**
     * The URL's "appid" query value, "" when it has none.
     */
    public static String getAppIdFromUrl(String url) {
        String appId = queryParameter(url, KEY_APP_ID);
        return appId == null ? "" : appId;
    }

    /**
     * True when the URL's "useXWeb" query value is "1" or "true".
     */
    public static boolean getUseXWebFromUrl(String url) {
        String value = queryParameter(url, KEY_USE_XWEB);
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    /**
     * The file URL of the page in the app's unpacked package (with the page URL's query and
     * fragment), or null when no package is usable yet, in which case its download is started for
     * the next visit.
     */
    public static String getOfflineUrl(Context context, String appId, String url) {
        if (context == null || TextUtils.isEmpty(appId) || TextUtils.isEmpty(url)) {
            return null;
        }
        XPackageManager manager = XPackageManager.getInstance();
        manager.setContext(context);
        String basePath = manager.getAppBasePathByAppId(appId);
        String indexPath = manager.getAppIndexPathByAppId(appId);
        if (TextUtils.isEmpty(basePath) || TextUtils.isEmpty(indexPath) || !new File(basePath, indexPath).isFile()) {
            // The service may run in its own process, so this one may have no client yet.
            HttpClientUtil.initClient((Application) context.getApplicationContext());
            manager.downloadApp(appId);
            return null;
        }
        Uri uri = Uri.parse(url);
        StringBuilder local = new StringBuilder(Uri.fromFile(new File(basePath, indexPath)).toString());
        if (uri.getEncodedQuery() != null) {
            local.append('?').append(uri.getEncodedQuery());
        }
        if (uri.getEncodedFragment() != null) {
            local.append('#').append(uri.getEncodedFragment());
        }
        return local.toString();
    }

    private static String queryParameter(String url, String key) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            Uri uri = Uri.parse(url);
            return uri.isHierarchical() ? uri.getQueryParameter(key) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
