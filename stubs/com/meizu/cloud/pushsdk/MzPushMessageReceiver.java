/*
 * Stand-in for the Meizu push SDK's callback receiver (com.meizu.cloud.pushsdk.MzPushMessageReceiver), which is
 * not served. The SDK calls these methods on registration, switch and tag results and notification events; the
 * base registration callbacks keep the push id so PushManager.getPushId returns it. The SDK's broadcast format
 * is not reproduced, so onReceive does nothing: the callbacks are called directly.
 */
package com.meizu.cloud.pushsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

public class MzPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        PushManager.prefs(context).edit().putString("push_id", registerStatus.getPushId()).apply();
    }

    public void onRegister(Context context, String pushId) {
        PushManager.prefs(context).edit().putString("push_id", pushId).apply();
    }

    public void onPushStatus(Context context, PushSwitchStatus status) {
    }

    public void onUnRegisterStatus(Context context, UnRegisterStatus status) {
    }

    public void onSubTagsStatus(Context context, SubTagsStatus status) {
    }

    public void onSubAliasStatus(Context context, SubAliasStatus status) {
    }

    public void onNotificationClicked(Context context, MzPushMessage message) {
    }

    public void onNotificationArrived(Context context, MzPushMessage message) {
    }
}
