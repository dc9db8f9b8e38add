/*
 * Base link of a chain of responsibility: each handler tries to turn a notification-click intent
 * into a PushOpenEntity and may pass the intent on to its successor when it cannot.
 */
package com.cyvenor.newbee.push.chain;

import android.content.Intent;

import com.cyvenor.newbee.model.PushOpenEntity;

public abstract class AbsNotificationMsgHandler {
    /**
     * Null marks the end of the chain.
     */
    public AbsNotificationMsgHandler successor = null;

    public AbsNotificationMsgHandler getSuccessor() {
        return successor;
    }

    public void setSuccessor(AbsNotificationMsgHandler successor) {
        this.successor = successor;
    }

    /**
     * 消息处理
     *
     * @param intent 通知点击的 Intent
     */
    public abstract PushOpenEntity handleMessage(Intent intent);
}
