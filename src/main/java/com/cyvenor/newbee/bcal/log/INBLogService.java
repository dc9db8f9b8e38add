/*
 * Implemented by the "log" service; NBLogService forwards d, w and e here, and uses
 * android.util.Log while no service exists.
 */
package com.cyvenor.newbee.bcal.log;

import android.content.Context;

import com.cyvenor.newbee.bcal.INewBeeBCALService;

/**
 * The app's log.
 */
public interface INBLogService extends INewBeeBCALService {

    void init(Context context);

    void d(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);
}
