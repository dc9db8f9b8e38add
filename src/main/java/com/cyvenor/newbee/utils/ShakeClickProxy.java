package com.cyvenor.newbee.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * Passes a click on only when INTERVAL ms have gone by since the last one it passed on, so a
 * double tap does not run the action twice.
 */
public class ShakeClickProxy implements View.OnClickListener {
    public static final long INTERVAL = 500L;

    public final View.OnClickListener mOrigin;
    public long mLastClickTime = -1L;

    public ShakeClickProxy(View.OnClickListener origin) {
        mOrigin = origin;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (mLastClickTime >= 0 && now - mLastClickTime < INTERVAL) {
            return;
        }
        mLastClickTime = now;
        if (mOrigin != null) {
            mOrigin.onClick(v);
        }
    }
}
