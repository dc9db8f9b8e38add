/*
 * Stand-in for the JPush SDK's common service (cn.jpush.android.service.JCommonService), which is not served.
 * The app registers a subclass in its manifest; this stand-in runs no JPush connection and binds nothing.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
