package com.cyvenor.newbee.webview.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyvenor.newbee.webview.NBBridgeHandler;
import com.cyvenor.newbee.webview.NBCallbackFunction;
import com.cyvenor.newbee.webview.i.INBBridgeWebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The platform WebView with the JS bridge. Every message is a JSON object:
 * a call {handlerName, data, callbackId?} or an answer {responseId, responseData}.
 * The page sends through window.NBBridgeNative.postMessage(json); native sends through
 * window.NBJSBridge._handleMessageFromNative(json). BRIDGE_JS, injected when a page finishes
 * loading, gives the page NBJSBridge.callHandler(name, data, callback) and
 * NBJSBridge.registerHandler(name, function(data, respond)), then fires the document event
 * "NBJSBridgeReady".
 */
public class NBBridgeWebView extends WebView implements INBBridgeWebView {

    public static final String TAG = "NBBridgeWebView";
    public static final String NATIVE_NAME = "NBBridgeNative";
    public static final String BRIDGE_JS = "(function(){if(window.NBJSBridge)return;"
            + "var cbs={},hs={},uid=0;"
            + "function send(m){window." + NATIVE_NAME + ".postMessage(JSON.stringify(m));}"
            + "function str(d){return d==null?'':(typeof d==='string'?d:JSON.stringify(d));}"
            + "window.NBJSBridge={"
            + "callHandler:function(n,d,cb){var m={handlerName:n,data:str(d)};"
            + "if(cb){m.callbackId='js_cb_'+(++uid);cbs[m.callbackId]=cb;}send(m);},"
            + "registerHandler:function(n,f){hs[n]=f;},"
            + "_handleMessageFromNative:function(s){var m=JSON.parse(s);"
            + "if(m.responseId){var cb=cbs[m.responseId];delete cbs[m.responseId];if(cb)cb(m.responseData);return;}"
            + "var r=m.callbackId?function(d){send({responseId:m.callbackId,responseData:str(d)});}:function(){};"
            + "var h=hs[m.handlerName];if(h){h(m.data,r);}else{r('');}}};"
            + "var e=document.createEvent('Events');e.initEvent('NBJSBridgeReady');document.dispatchEvent(e);})();";

    public final Map<String, NBBridgeHandler> mHandlers = new HashMap<>();
    public final Map<String, NBCallbackFunction> mResponseCallbacks = new HashMap<>();
    public final Handler mMainHandler = new Handler(Looper.getMainLooper());
    public long mUniqueId;
    /**
     * The origin of the page the app loaded. Only a page of this origin is served by the bridge,
     * so a third-party page reached by a link cannot call the native handlers.
     */
    public String mOrigin;

    public NBBridgeWebView(Context context) {
        super(context);
        init();
    }

    public NBBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NBBridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Offline packages are local files, so file access is allowed.
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        addJavascriptInterface(new NativeBridge(), NATIVE_NAME);
        setWebViewClient(new BridgeWebViewClient());
    }

    public void registerHandler(NBBridgeHandler handler) {
        if (handler != null && !TextUtils.isEmpty(handler.name())) {
            mHandlers.put(handler.name(), handler);
        }
    }

    /**
     * Clears and drops every handler and pending answer.
     */
    public void clearHandlers() {
        for (NBBridgeHandler handler : mHandlers.values()) {
            handler.clear();
        }
        mHandlers.clear();
        mResponseCallbacks.clear();
    }

    @Override
    public void loadUrl(String url) {
        mOrigin = origin(url);
        super.loadUrl(url);
    }

    /**
     * scheme://authority of a URL, for example https://h5.example for https://h5.example/a.html.
     */
    public static String origin(String url) {
        Uri uri = Uri.parse(url == null ? "" : url);
        return uri.getScheme() + "://" + uri.getAuthority();
    }

    public void injectBridge() {
        evaluateJavascript(BRIDGE_JS, null);
    }

    @Override
    public void callHandler(String handlerName, String data, NBCallbackFunction function) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data == null ? "" : data);
            if (function != null) {
                String callbackId = "native_cb_" + (++mUniqueId);
                mResponseCallbacks.put(callbackId, function);
                message.put("callbackId", callbackId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendToJs(message);
    }

    /**
     * Runs on the main thread, whatever thread asks.
     */
    public void sendToJs(JSONObject message) {
        final String js = "window.NBJSBridge&&window.NBJSBridge._handleMessageFromNative("
                + JSONObject.quote(message.toString()) + ");";
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(js, null);
        } else {
            mMainHandler.post(() -> evaluateJavascript(js, null));
        }
    }

    /**
     * A message from the page, on the main thread: an answer to an earlier native call, or a call
     * of a registered handler (an unknown name is only logged). A page of another origin than the
     * loaded one is not served.
     */
    public void dispatch(String json) {
        if (!TextUtils.equals(mOrigin, origin(getUrl()))) {
            return;
        }
        try {
            JSONObject message = new JSONObject(json);
            String responseId = message.optString("responseId");
            if (!TextUtils.isEmpty(responseId)) {
                NBCallbackFunction function = mResponseCallbacks.remove(responseId);
                if (function != null) {
                    function.onCallback(message.optString("responseData"));
                }
                return;
            }
            String handlerName = message.optString("handlerName");
            NBBridgeHandler handler = mHandlers.get(handlerName);
            if (handler == null) {
                Log.w(TAG, "no handler for " + handlerName);
                return;
            }
            final String callbackId = message.optString("callbackId");
            handler.onHandleMessage(message.optString("data"), data -> {
                if (TextUtils.isEmpty(callbackId)) {
                    return;
                }
                JSONObject response = new JSONObject();
                try {
                    response.put("responseId", callbackId);
                    response.put("responseData", data == null ? "" : data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                sendToJs(response);
            });
        } catch (Exception e) {
            Log.e(TAG, "dispatch failed: " + json, e);
        }
    }

    /**
     * The object the page sees as window.NBBridgeNative. Its calls come on a WebView thread and
     * are handed to the main thread.
     */
    public class NativeBridge {
        @JavascriptInterface
        public void postMessage(final String json) {
            mMainHandler.post(() -> dispatch(json));
        }
    }

    public static class BridgeWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (view instanceof NBBridgeWebView) {
                ((NBBridgeWebView) view).injectBridge();
            }
        }
    }
}
