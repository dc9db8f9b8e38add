/*
 * Stand-in for the vivo push SDK's callback receiver (com.vivo.push.sdk.OpenClientPushMessageReceiver), which is
 * not served. The SDK calls these methods when a reg id arrives or a notification is tapped; the base
 * onReceiveRegId keeps the id so PushClient.getRegId returns it. The SDK's broadcast format is not reproduced,
 * so onReceive does nothing: the callbacks are called directly.
 */
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.PushClient;
import com.vivo.push.model.UPSNotificationMessage;

public class OpenClientPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onReceiveRegId(Context context, String regId) {
        PushClient.prefs(context).edit().putString("reg_id", regId).apply();
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
    }
}
