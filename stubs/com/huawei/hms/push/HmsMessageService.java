/*
 * Stand-in for Huawei HMS Push's callback service (com.huawei.hms.push.HmsMessageService), which is not served.
 * HMS Core would bind it and call these methods; here they are called directly and do nothing by default.
 */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class HmsMessageService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onTokenError(Exception e, Bundle bundle) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onMessageDelivered(String msgId, Exception e) {
    }
}
