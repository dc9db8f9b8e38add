package com.rallerel.open.xweb.utils;

import android.content.Context;

import java.io.File;

/**
 * 离线包存储目录: downloaded zips under files/xweb/zip/, each app unpacked under files/xweb/app/&lt;appId&gt;.
 */
public class XStorageUtil {

    public static String getXWebRootPath(Context context) {
        return context.getFilesDir().getAbsolutePath() + File.separator + "xweb" + File.separator;
    }

    /**
     * Ends with a separator.
     */
    public static String getZipRootPath(Context context) {
        return getXWebRootPath(context) + "zip" + File.separator;
    }

    /**
     * Ends with a separator, so an appId can be appended.
     */
    public static String getMiniAppRootPath(Context context) {
        return getXWebRootPath(context) + "app" + File.separator;
    }

    public static File getMiniAppSourceDir(Context context, String appId) {
        return new File(getMiniAppRootPath(context) + appId);
    }
}
