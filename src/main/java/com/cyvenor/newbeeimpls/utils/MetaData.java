/*
 * Reads one string value from the app's manifest meta-data for the current package.
 */
package com.cyvenor.newbeeimpls.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * desc:   读取应用 meta-data 配置的工具
 */
public class MetaData {

    public static String getMetaData(Context context, String key) {
        try {
            String packageName = context.getPackageName();
            int metaFlag = PackageManager.GET_META_DATA;
            ApplicationInfo mainAppInfo = context.getPackageManager().getApplicationInfo(packageName, metaFlag);
            // Bundle.getString returns null for a missing key or a non-string value. A null
            // metaData bundle throws, and that throw is caught below.
            return mainAppInfo.metaData.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, including a missing package or a null bundle, gives an empty string, which
        // callers cannot tell apart from an empty value in the manifest.
        return "";
    }
}
