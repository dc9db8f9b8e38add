package com.cyvenor.newbee.webview;

/**
 * Answers one JS bridge call: the string goes back to the page's callback.
 */
public interface NBCallbackFunction {
    void onCallback(String data);
}
