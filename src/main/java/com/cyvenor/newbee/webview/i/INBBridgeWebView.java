package com.cyvenor.newbee.webview.i;

import com.cyvenor.newbee.webview.NBCallbackFunction;

/**
 * The web view side of the JS bridge that native code talks to.
 */
public interface INBBridgeWebView {

    /**
     * Calls the handler the page registered under handlerName with data; the page's answer comes
     * back through function.
     */
    void callHandler(String handlerName, String data, NBCallbackFunction function);
}
