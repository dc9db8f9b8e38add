/*
 * Stand-in for the OPPO / Heytap push SDK's manager (com.heytap.msp.push.HeytapPushManager), which is not served.
 * It answers as the device is: push is supported only when the OPPO push service (com.heytap.mcs or
 * com.coloros.mcs) is installed. With no push service here, registration only keeps the callback, no register
 * id ever arrives and getRegisterID stays null.
 */
package com.heytap.msp.push;

import android.content.Context;
import android.content.pm.PackageManager;

import com.heytap.msp.push.callback.ICallBackResultService;

public class HeytapPushManager {
    private static final String[] MCS_PACKAGES = {"com.heytap.mcs", "com.coloros.mcs"};

    private static ICallBackResultService sCallback;
    private static int sNotificationType;

    public static boolean isSupportPush(Context context) {
        PackageManager pm = context.getPackageManager();
        for (String pkg : MCS_PACKAGES) {
            try {
                pm.getPackageInfo(pkg, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return false;
    }

    public static void init(Context context, boolean debug) {
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        sCallback = callback;
    }

    /** Asks the push service again for the register id; there is none here to answer. */
    public static void getRegister() {
    }

    public static void setNotificationType(int type) {
        sNotificationType = type;
    }

    /** The permission prompt belongs to the push service; there is none here. */
    public static void requestNotificationPermission() {
    }

    public static void resumePush() {
    }

    public static String getRegisterID() {
        return null;
    }
}
