/*
 * Stand-in for the Xiaomi push SDK's callback receiver (com.xiaomi.mipush.sdk.PushMessageReceiver), which is not
 * served. The SDK calls these methods on messages, taps and command results; the base onReceiveRegisterResult
 * keeps the reg id of a successful "register" so MiPushClient.getRegId returns it. The SDK's broadcast format is
 * not reproduced, so onReceive does nothing: the callbacks are called directly.
 */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        List<String> args = message.getCommandArguments();
        if (MiPushClient.COMMAND_REGISTER.equals(message.getCommand()) && message.getResultCode() == 0
                && args != null && !args.isEmpty()) {
            MiPushClient.prefs(context).edit().putString("reg_id", args.get(0)).apply();
        }
    }
}
