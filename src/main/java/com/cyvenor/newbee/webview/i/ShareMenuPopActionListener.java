/*
 * Callback for a share menu: either cancelled, or a share target chosen by integer code.
 */
package com.cyvenor.newbee.webview.i;

public interface ShareMenuPopActionListener {
    void onCancel();
    void onShare(int sharePlatform);
}
