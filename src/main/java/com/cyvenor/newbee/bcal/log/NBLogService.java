package com.cyvenor.newbee.bcal.log;

import android.util.Log;

import com.cyvenor.newbee.bcal.NewBeeBCALContext;

/**
 * Static facade over the "log" service. It also works before start-up (thread factories log
 * early): then it writes to android.util.Log.
 */
public final class NBLogService {

    private NBLogService() {
    }

    private static INBLogService service() {
        return (INBLogService) NewBeeBCALContext.getIns().getService("log");
    }

    public static void d(String tag, String msg) {
        INBLogService s = service();
        if (s != null) s.d(tag, msg);
        else Log.d(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        INBLogService s = service();
        if (s != null) s.w(tag, msg);
        else Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        INBLogService s = service();
        if (s != null) s.e(tag, msg);
        else Log.e(tag, String.valueOf(msg));
    }
}
