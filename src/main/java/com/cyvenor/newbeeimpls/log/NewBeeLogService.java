/*
 * Passes debug, warning and error lines to android.util.Log under the caller's tag; init and
 * dispose do nothing.
 */
package com.cyvenor.newbeeimpls.log;

import android.content.Context;
import android.util.Log;

import com.cyvenor.newbee.bcal.log.INBLogService;

/**
 * The "log" service: writes to android.util.Log.
 */
public class NewBeeLogService implements INBLogService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void d(String tag, String msg) {
        // String.valueOf turns a null message into "null", so Log never receives null.
        Log.d(tag, String.valueOf(msg));
    }

    @Override
    public void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    @Override
    public void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    @Override
    public void dispose() {
    }
}
