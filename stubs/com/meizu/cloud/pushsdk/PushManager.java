/*
 * Stand-in for the Meizu push SDK's manager (com.meizu.cloud.pushsdk.PushManager), which is not served. With no
 * Meizu push service here, registering sends nothing; the push id is the one the SDK's receiver was last given
 * (MzPushMessageReceiver.onRegisterStatus / onRegister).
 */
package com.meizu.cloud.pushsdk;

import android.content.Context;
import android.content.SharedPreferences;

public class PushManager {

    public static void register(Context context, String appId, String appKey) {
    }

    public static String getPushId(Context context) {
        return prefs(context).getString("push_id", null);
    }

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("meizu_push_standin", Context.MODE_PRIVATE);
    }
}
