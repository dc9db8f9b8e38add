package com.cyvenor.newbee.webview;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.webview.ui.NBBridgeWebView;
import com.cyvenor.newbee.webview.ui.NBWebActivity;
import com.cyvenor.newbee.webview.ui.NBWebFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test support: a page open in the web screen, and the page's side of the JS bridge. The test
 * posts the message NBJSBridge.callHandler sends, and reads what native sends back to the page.
 */
public class BridgePage {

    public final NBWebActivity activity;
    public final NBBridgeWebView webView;

    public BridgePage(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NBWebActivity.class).putExtra("url", url);
        activity = Robolectric.buildActivity(NBWebActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NBWebFragment page = (NBWebFragment) activity.getSupportFragmentManager().findFragmentById(R.id.web_activity_container);
        webView = page.getCoreFragment().mWebView;
    }

    /** The page calls handler with data, asking for an answer under "js_cb_1". */
    public void post(String handler, String data) throws Exception {
        NBBridgeWebView.NativeBridge bridge = (NBBridgeWebView.NativeBridge)
                shadowOf(webView).getJavascriptInterface(NBBridgeWebView.NATIVE_NAME);
        assertNotNull(bridge);
        bridge.postMessage(new JSONObject().put("handlerName", handler).put("data", data)
                .put("callbackId", "js_cb_1").toString());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Calls the handler and waits for its answer to the page's callback. */
    public JSONObject call(String handler, String data) throws Exception {
        post(handler, data);
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            JSONObject message = lastMessage();
            if (message != null && "js_cb_1".equals(message.optString("responseId"))) {
                return new JSONObject(message.getString("responseData"));
            }
            assertTrue("no answer", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The last message native sent to the page (through NBJSBridge._handleMessageFromNative). */
    public JSONObject lastMessage() throws Exception {
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        String prefix = "_handleMessageFromNative(";
        if (js == null || !js.contains(prefix)) {
            return null;
        }
        String literal = js.substring(js.indexOf(prefix) + prefix.length(), js.lastIndexOf(");"));
        return new JSONObject(new JSONArray("[" + literal + "]").getString(0));
    }
}
