/*
 * Stand-in for the vivo push SDK's notification message (com.vivo.push.model.UPSNotificationMessage), which is
 * not served. The SDK fills it from the tapped notification: the custom params and the message id.
 */
package com.vivo.push.model;

import java.util.HashMap;
import java.util.Map;

public class UPSNotificationMessage {
    private long mMsgId;
    private Map<String, String> mParams = new HashMap<>();

    public long getMsgId() {
        return mMsgId;
    }

    public void setMsgId(long msgId) {
        mMsgId = msgId;
    }

    public Map<String, String> getParams() {
        return mParams;
    }

    public void setParams(Map<String, String> params) {
        mParams = params;
    }
}
