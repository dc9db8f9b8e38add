/*
 * Stand-in for the JPush SDK's callback receiver (cn.jpush.android.service.JPushMessageReceiver), which is not
 * served. The SDK calls these methods when a registration id arrives or a notification is opened; the base
 * onRegister keeps the id so JPushInterface.getRegistrationID returns it. The SDK's broadcast format is not
 * reproduced, so onReceive does nothing: the callbacks are called directly.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

public class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onRegister(Context context, String regId) {
        JPushInterface.prefs(context).edit()
                .putString(JPushInterface.KEY_REG_ID, regId == null ? "" : regId).apply();
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }
}
