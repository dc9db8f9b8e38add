package com.cyvenor.newbee.bcal.monitor;

import android.content.Context;
import android.os.Bundle;

import com.cyvenor.newbee.bcal.INewBeeBCALService;

/**
 * Crash and performance reporting. extra carries "_channel_", "_device_id_" and "_model_".
 */
public interface INewBeePerformanceMonitor extends INewBeeBCALService {

    void init(Context context, Bundle extra);
}
