package com.cyvenor.newbee.ui.base;

import android.os.SystemClock;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * Passes item clicks on to the wrapped listener, dropping any click that comes within
 * MIN_CLICK_INTERVAL of the last one passed on, so a double tap opens a page once.
 */
public class OnNoFastItemClickListenerProxy implements OnItemClickListener {

    public static final long MIN_CLICK_INTERVAL = 500L;

    public final OnItemClickListener mOrigin;

    /**
     * Uptime of the last click passed on; 0 before the first.
     */
    public long mLastClickTime;

    public OnNoFastItemClickListenerProxy(OnItemClickListener origin) {
        mOrigin = origin;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        long now = SystemClock.uptimeMillis();
        if (mLastClickTime != 0 && now - mLastClickTime < MIN_CLICK_INTERVAL) {
            return;
        }
        mLastClickTime = now;
        if (mOrigin != null) {
            mOrigin.onItemClick(adapter, view, position);
        }
    }
}
