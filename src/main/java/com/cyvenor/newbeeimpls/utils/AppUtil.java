package com.cyvenor.newbeeimpls.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.cyvenor.newbee.NBApplication;

/**
 * Facts about the app package.
 */
public final class AppUtil {

    private AppUtil() {
    }

    /** The app's versionName, or "" when it cannot be read. */
    public static String getVersionName() {
        Context app = NBApplication.getApp();
        if (app == null) return "";
        try {
            String name = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
