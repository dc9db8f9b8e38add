package com.rallerel.open.xweb.utils;

import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

/**
 * XWeb上报广播: each report goes out as a broadcast with action
 * {@link XWebCoreConstants#ACTION_REPORT}, limited to the app's own package, so the app's
 * receiver (in any of its processes) can forward it.
 */
public class XBroadcastUtil {

    public static final String EXTRA_KEY = "key";
    public static final String EXTRA_STATUS = "status";
    public static final String EXTRA_EXTRA = "extra";
    public static final String EXTRA_CODE = "code";
    public static final String EXTRA_ERR_MSG = "errMsg";

    public static void sendReportData(Context context, String key, String status, String extra) {
        sendReportData(context, key, status, extra, 0, "");
    }

    public static void sendReportData(Context context, String key, String status, String extra, int code, String errMsg) {
        if (context == null) {
            return;
        }
        XWebLoger.d(XBroadcastUtil.class.getSimpleName(), "sendReportData() key = " + key + ", status = " + status + ", code = " + code);
        Intent intent = new Intent(XWebCoreConstants.ACTION_REPORT);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_KEY, key);
        intent.putExtra(EXTRA_STATUS, status);
        intent.putExtra(EXTRA_EXTRA, extra);
        intent.putExtra(EXTRA_CODE, code);
        intent.putExtra(EXTRA_ERR_MSG, errMsg);
        context.sendBroadcast(intent);
    }

    /**
     * The failed request as JSON: {httpCode, url, method, body, err}.
     */
    public static String buildErrorMsg(int httpCode, String url, String method, String body, String err) {
        JSONObject object = new JSONObject();
        try {
            object.put("httpCode", httpCode);
            object.put("url", url);
            object.put("method", method);
            object.put("body", body);
            object.put("err", err);
        } catch (Exception e) {
            XWebLoger.e(XBroadcastUtil.class.getSimpleName(), "buildErrorMsg() Exception = " + e);
        }
        return object.toString();
    }
}
