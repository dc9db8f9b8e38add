/*
 * Reads versionName of the app's own package through NBApplication's context; a missing name or
 * any exception, logged by printStackTrace, gives an empty string instead of null.
 */
package com.cyvenor.newbee.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.cyvenor.newbee.NBApplication;

/**
 * The app's own version, read from the package manager.
 */
public class AppUtil {

    public static String getVersionName() {
        try {
            Context context = NBApplication.getApp();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
