/*
 * Stand-in for Huawei HMS Push's messaging entry (com.huawei.hms.push.HmsMessaging), which is not served.
 * It keeps the auto-init and push-on switches; with no HMS Core here no token is ever requested, so tokens only
 * reach the app when they are delivered to its HmsMessageService.
 */
package com.huawei.hms.push;

import android.content.Context;

public class HmsMessaging {
    private static HmsMessaging sInstance;

    private boolean mAutoInit;
    private boolean mPushOn;

    public static synchronized HmsMessaging getInstance(Context context) {
        if (sInstance == null) sInstance = new HmsMessaging();
        return sInstance;
    }

    public boolean isAutoInitEnabled() {
        return mAutoInit;
    }

    public void setAutoInitEnabled(boolean enabled) {
        mAutoInit = enabled;
    }

    /** The real call returns a task; the app ignores it. */
    public void turnOnPush() {
        mPushOn = true;
    }
}
