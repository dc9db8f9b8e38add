/*
 * Vibrates the device for a given duration, ignoring a null context and replacing non-positive
 * durations with one second.
 */
package com.cyvenor.newbee.utils;

import android.content.Context;
import android.os.Vibrator;

/**
 * Vibrator辅助类
 */

public final class VibratorUtil {

    /**
     * 震动
     * @param milliseconds 震动length
     */
    public static void vibrate(Context context,long milliseconds) {
        if(context==null){
            return;
        }
        if(milliseconds<=0){
            milliseconds = 1000;
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(milliseconds);
    }
}
