/*
 * Every public method turns a handler's outcome into one JSON string for the page's
 * NBCallbackFunction. All three go through answer and differ only in the code, the key and what a
 * null value becomes.
 */
package com.cyvenor.newbee.webview;

import org.json.JSONObject;

/**
 * Answers a bridge call in the one shape pages read: {"code":200,"data":...} on success,
 * {"code":-1,"msg":"..."} on failure. A null function is skipped.
 */
public class CallbackFunctionHelper {

    public static final int CODE_SUCCESS = 200;
    public static final int CODE_FAIL = -1;

    public static void callback(NBCallbackFunction function, JSONObject data) {
        // A null object becomes {}, so the page gets {"code":200,"data":{}} instead of a missing
        // key.
        answer(function, CODE_SUCCESS, "data", data == null ? new JSONObject() : data);
    }

    public static void callback(NBCallbackFunction function, String data) {
        answer(function, CODE_SUCCESS, "data", data == null ? "" : data);
    }

    public static void callbackFail(NBCallbackFunction function, String msg) {
        answer(function, CODE_FAIL, "msg", msg == null ? "" : msg);
    }

    private static void answer(NBCallbackFunction function, int code, String key, Object value) {
        if (function == null) {
            return;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("code", code);
            result.put(key, value);
        } catch (Exception e) {
            // A failed put is only printed. The function is still called with whatever was put
            // before the failure.
            e.printStackTrace();
        }
        function.onCallback(result.toString());
    }
}
