package com.cyvenor.newbee.webview;

/**
 * A native method a page can call through the JS bridge by its name.
 */
public interface NBBridgeHandler {

    /**
     * The name the page calls, e.g. "getDeviceInfo".
     */
    String name();

    /**
     * data is the page's payload (a JSON string, possibly empty); the answer goes through function.
     */
    void onHandleMessage(String data, NBCallbackFunction function);

    /**
     * The page is going away: drop what the handler holds.
     */
    void clear();
}
