/*
 * Tracks the XApp instances running in this process and which of them is active, through a
 * holder-class singleton. addRunningApp appends an app and makes it active. removeApp, by id or by
 * instance, drops the app, and if it was the active one, moves active to the first app that
 * remains.
 */
package com.rallerel.open.xweb.am;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class XAppManager {

    /**
     * The instance is created when getInstance first touches this holder class, through the JVM's
     * class initialization.
     */
    public static class SingleHolder
    {
        public static XAppManager mInstance = new XAppManager();
    }

    public static XAppManager getInstance() {
        return XAppManager.SingleHolder.mInstance;
    }

    public XApp mActiveApp;
    public List<XApp> mRunningAppList;

    public XAppManager() {

    }

    /**
     * Removes only the first app whose appId matches; TextUtils.equals treats two nulls as equal.
     * An unknown id does nothing.
     */
    public void removeApp(String appId) {
        XApp xApp = null;
        if (mRunningAppList != null && mRunningAppList.size() > 0) {
            for (XApp app : mRunningAppList) {
                if (TextUtils.equals(app.getAppConfig().getAppId(), appId)) {
                    xApp = app;
                    break;
                }
            }
        }
        if (xApp != null) {
            removeApp(xApp);
        }
    }

    public void removeApp(XApp app) {
        if (app == null) {
            return;
        }
        if (mRunningAppList != null && mRunningAppList.size() > 0) {
            if (mRunningAppList.contains(app)) {
                mRunningAppList.remove(app);
            }
            // The new active app is the oldest one left, not the latest. For example, add A, B, C
            // (C is active), remove C, and A becomes active.
            if (mActiveApp != null && mActiveApp == app) {
                if (mRunningAppList.size() > 0) {
                    mActiveApp = mRunningAppList.get(0);
                } else {
                    mActiveApp = null;
                }
            }
        }
    }

    public void addRunningApp(XApp app) {
        if (app == null) {
            return;
        }
        if (mRunningAppList == null) {
            mRunningAppList = new ArrayList<>();
        }
        mRunningAppList.add(app);
        // Duplicates are not checked, so adding the same app twice gives two entries, and one
        // removal drops only the first of them.
        mActiveApp = app;
    }

}
