/*
 * Stand-in for the vivo push SDK's client (com.vivo.push.PushClient), which is not served. It answers as the
 * device is: push is supported only when the vivo push service (com.vivo.pushservice) is installed. The reg id
 * is the one the SDK's receiver was last given (OpenClientPushMessageReceiver.onReceiveRegId).
 */
package com.vivo.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

public class PushClient {
    /** The state the SDK reports when the system has no vivo push service. */
    public static final int STATE_NOT_SUPPORTED = 101;

    private static PushClient sInstance;
    private final Context mContext;

    private PushClient(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized PushClient getInstance(Context context) {
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            sInstance = new PushClient(context);
        }
        return sInstance;
    }

    public void initialize() {
    }

    /** Reports 0 where the push service exists, otherwise STATE_NOT_SUPPORTED. */
    public void turnOnPush(IPushActionListener listener) {
        if (listener != null) listener.onStateChanged(isSupport() ? 0 : STATE_NOT_SUPPORTED);
    }

    public String getRegId() {
        return prefs(mContext).getString("reg_id", null);
    }

    public boolean isSupport() {
        try {
            mContext.getPackageManager().getPackageInfo("com.vivo.pushservice", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Where the SDK keeps the reg id it was given. */
    public static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("vivo_push_standin", Context.MODE_PRIVATE);
    }
}
