/*
 * Forwards only real changes of the mapped network type from a connectivity broadcast receiver on
 * the application context, comparing each broadcast with mLastType. mRegistered guards register
 * and unregister, so a repeated call does nothing; destroy unregisters and drops the listener.
 */
package com.cyvenor.newbee.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.cyvenor.newbee.NBApplication;

/**
 * Tells its listener the new network type (NetworkUtil: 0 mobile, 1 wifi, 2 none) each time it
 * changes while registered.
 */
public class NetWorkObserver {

    public interface OnNetworkChangeListener {
        void onNetworkChange(int networkType);
    }

    public Context mContext;
    public OnNetworkChangeListener mListener;
    public boolean mRegistered;
    public int mLastType;

    public final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int type = NetworkUtil.getCurrentNetworkTypeValue(context);
            // A broadcast whose type equals the last one seen, such as wifi to wifi after a
            // reconnect, is dropped.
            if (type == mLastType) {
                return;
            }
            mLastType = type;
            if (mListener != null) {
                mListener.onNetworkChange(type);
            }
        }
    };

    public NetWorkObserver(Context context) {
        // The application context lets the receiver outlive the screen that created the observer
        // without holding that screen.
        mContext = context.getApplicationContext();
        mLastType = NetworkUtil.getCurrentNetworkTypeValue(mContext);
    }

    public static int getCurrentNetworkType() {
        return NetworkUtil.getCurrentNetworkTypeValue(NBApplication.getApp());
    }

    public void setOnNetworkChangeListener(OnNetworkChangeListener listener) {
        mListener = listener;
    }

    public void registerObserver() {
        if (mRegistered) {
            return;
        }
        // Re-reading here keeps a change made while unregistered from being reported on the first
        // broadcast after registering.
        mLastType = NetworkUtil.getCurrentNetworkTypeValue(mContext);
        mContext.registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        mRegistered = true;
    }

    public void unregisterObserver() {
        if (!mRegistered) {
            return;
        }
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; swallowing it still lets mRegistered reset.
        try {
            mContext.unregisterReceiver(mReceiver);
        } catch (IllegalArgumentException ignore) {
        }
        mRegistered = false;
    }

    public void destroy() {
        unregisterObserver();
        mListener = null;
    }
}
