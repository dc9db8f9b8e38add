/*
 * Reduces the active network to booleans or to one of three type codes. Each query goes through
 * activeNetwork, which turns a null context, a missing service or a SecurityException (for example
 * without the network-state permission) into null. Callers then see not connected or TYPE_NONE.
 */
package com.cyvenor.newbee.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The current network. Its type is one of TYPE_MOBILE (0), TYPE_WIFI (1) and TYPE_NONE (2), the
 * values NetWorkObserver hands to its listener.
 */
public class NetworkUtil {
    public static final int TYPE_MOBILE = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_NONE = 2;

    public static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return null;
        }
        try {
            return cm.getActiveNetworkInfo();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Stricter than isNetworkConnected: the network must also report itself available.
        return info != null && info.isAvailable() && info.isConnected();
    }

    public static boolean isWifiNetwork(Context context) {
        return getCurrentNetworkTypeValue(context) == TYPE_WIFI;
    }

    public static int getCurrentNetworkTypeValue(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that exists but is still connecting counts as TYPE_NONE.
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        int type = info.getType();
        // Ethernet is reported as TYPE_WIFI; every other connected transport, such as mobile or
        // VPN, falls to TYPE_MOBILE.
        if (type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_ETHERNET) {
            return TYPE_WIFI;
        }
        return TYPE_MOBILE;
    }
}
