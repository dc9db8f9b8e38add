/*
 * Stand-in for the OPPO / Heytap push SDK's data message service
 * (com.heytap.msp.push.service.DataMessageCallbackService), which is not served. The push service would deliver
 * data messages to processMessage; there is none here, so it binds nothing.
 */
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.msp.push.mode.DataMessage;

public class DataMessageCallbackService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void processMessage(Context context, DataMessage message) {
    }
}
