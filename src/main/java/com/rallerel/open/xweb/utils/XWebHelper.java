/*
 * Keeps one database row per offline app, keyed by appId, and turns an app's URL into the file an
 * unpacked package must hold. The read, insert and delete methods all go through the single
 * DBHelper, so every caller shares one database file. insertXAppInfoToDB and getXAppInfoFromDB map
 * the same ten columns, so a changed field must change in both. checkOfflinePackageExist joins
 * XStorageUtil's app directory with getPathFromUrl and getIndexPath to find a page on disk, while
 * compare and part order dotted version strings.
 */
package com.rallerel.open.xweb.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.rallerel.open.xweb.bean.GetAppListBean;

import java.io.File;
import java.util.UUID;

/**
 * XWeb辅助方法: the local record of each offline app (a small database), device and app
 * identity, version comparison and the local paths of a page.
 */
public class XWebHelper {

    /**
     * Table name shared by the schema and every query below.
     */
    public static final String TABLE = "xapp";

    /**
     * Holds one row per appId.
     */
    public static class DBHelper extends SQLiteOpenHelper {

        /**
         * Filled lazily by get() with double-checked locking; volatile makes a fully built
         * instance visible to other threads.
         */
        public static volatile DBHelper sInstance;

        public static DBHelper get(Context context) {
            if (sInstance == null) {
                synchronized (DBHelper.class) {
                    if (sInstance == null) {
                        // Built over the application context, so a passed activity is not held by
                        // the static instance.
                        sInstance = new DBHelper(context.getApplicationContext());
                    }
                }
            }
            return sInstance;
        }

        public DBHelper(Context context) {
            // Database file "xweb.db" at schema version 1; raising the number runs onUpgrade.
            super(context, "xweb.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // appId is the primary key, which is what lets insertXAppInfoToDB replace a row on
            // conflict; usePackage is kept as 0 or 1.
            db.execSQL("CREATE TABLE " + TABLE + " (appId TEXT PRIMARY KEY, version TEXT, originUrl TEXT,"
                    + " packageUrl TEXT, indexPath TEXT, basePath TEXT, maxNative TEXT, minNative TEXT,"
                    + " usePackage INTEGER, priority INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // An upgrade keeps no data: the table is dropped and rebuilt empty, so every app
            // record is lost.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            onCreate(db);
        }
    }

    public static GetAppListBean.XAppInfo getXAppInfoFromDB(Context context, String appId) {
        if (context == null || TextUtils.isEmpty(appId)) {
            return null;
        }
        // try-with-resources closes the cursor on each path, including the early null return.
        try (Cursor cursor = DBHelper.get(context).getReadableDatabase().query(TABLE, null,
                "appId = ?", new String[]{appId}, null, null, null)) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            GetAppListBean.XAppInfo info = new GetAppListBean.XAppInfo();
            info.appId = cursor.getString(cursor.getColumnIndexOrThrow("appId"));
            info.version = cursor.getString(cursor.getColumnIndexOrThrow("version"));
            info.originUrl = cursor.getString(cursor.getColumnIndexOrThrow("originUrl"));
            info.packageUrl = cursor.getString(cursor.getColumnIndexOrThrow("packageUrl"));
            info.xAppIndexPath = cursor.getString(cursor.getColumnIndexOrThrow("indexPath"));
            info.xAppBasePath = cursor.getString(cursor.getColumnIndexOrThrow("basePath"));
            info.maxNative = cursor.getString(cursor.getColumnIndexOrThrow("maxNative"));
            info.minNative = cursor.getString(cursor.getColumnIndexOrThrow("minNative"));
            // Any stored value other than 1 reads back as false.
            info.usePackage = cursor.getInt(cursor.getColumnIndexOrThrow("usePackage")) == 1;
            info.priority = cursor.getInt(cursor.getColumnIndexOrThrow("priority"));
            return info;
        } catch (Exception e) {
            XWebLoger.e(XWebHelper.class.getSimpleName(), "getXAppInfoFromDB() Exception = " + e);
            return null;
        }
    }

    /**
     * Inserts the record, or replaces the one with the same appId.
     */
    public static void insertXAppInfoToDB(Context context, GetAppListBean.XAppInfo info) {
        if (context == null || info == null || TextUtils.isEmpty(info.appId)) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("appId", info.appId);
        // Null fields are stored as NULL and read back as null.
        values.put("version", info.version);
        values.put("originUrl", info.originUrl);
        values.put("packageUrl", info.packageUrl);
        values.put("indexPath", info.xAppIndexPath);
        values.put("basePath", info.xAppBasePath);
        values.put("maxNative", info.maxNative);
        values.put("minNative", info.minNative);
        values.put("usePackage", info.usePackage ? 1 : 0);
        values.put("priority", info.priority);
        // Unlike the read, a database error here is not caught and reaches the caller.
        DBHelper.get(context).getWritableDatabase()
                .insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static void deleteXAppInfoFromDB(Context context, String appId) {
        if (context == null || TextUtils.isEmpty(appId)) {
            return;
        }
        DBHelper.get(context).getWritableDatabase().delete(TABLE, "appId = ?", new String[]{appId});
    }

    /**
     * Removes every record and every unpacked app.
     */
    public static void deleteAllApp(Context context) {
        if (context == null) {
            return;
        }
        XWebLoger.d(XWebHelper.class.getSimpleName(), "deleteAllApp()");
        // Rows go first, then the unpacked apps; downloaded zips under the zip root are left in
        // place.
        DBHelper.get(context).getWritableDatabase().delete(TABLE, null, null);
        XFileUtil.deleteFile(XStorageUtil.getMiniAppRootPath(context));
    }

    /**
     * ANDROID_ID, or else an id made once and kept in the preferences.
     */
    public static String getDeviceId(Context context) {
        String id = null;
        try {
            // Read inside a try, so a failure falls through to the stored id instead of ending the
            // call.
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            XWebLoger.e(XWebHelper.class.getSimpleName(), "getDeviceId() Exception = " + e);
        }
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences sp = context.getSharedPreferences("xweb", Context.MODE_PRIVATE);
        id = sp.getString("did", null);
        if (TextUtils.isEmpty(id)) {
            // 32 hex characters with the dashes removed, saved under "did" so later calls return
            // the same value.
            id = UUID.randomUUID().toString().replace("-", "");
            // apply() writes to disk in the background, while the in-memory preferences hold the
            // value at once.
            sp.edit().putString("did", id).apply();
        }
        return id;
    }

    /**
     * The host app's versionName, "" when it has none.
     */
    public static String getAppVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            // Also covers the package not being found, so the result is never null.
            return "";
        }
    }

    /**
     * Compares dotted versions part by part as numbers (a missing or non-numeric part counts as 0).
     * Returns 1 when v2 is the newer one, -1 when v1 is, 0 when they are equal; so
     * compare(current, max) &lt; 0 means current is past max.
     */
    public static int compare(String v1, String v2) {
        // Empty or null input becomes zero parts, so compare(null, "0.0") is 0 while compare(null,
        // "1") is 1.
        String[] a = TextUtils.isEmpty(v1) ? new String[0] : v1.trim().split("\\.");
        String[] b = TextUtils.isEmpty(v2) ? new String[0] : v2.trim().split("\\.");
        int length = Math.max(a.length, b.length);
        for (int i = 0; i < length; i++) {
            long x = i < a.length ? part(a[i]) : 0;
            long y = i < b.length ? part(b[i]) : 0;
            if (x != y) {
                // E.g. "1.2" against "1.10": the parts 2 and 10 differ, y is larger, and the
                // result is 1. "1.0" against "1" gives 0, because the missing part counts as 0.
                return y > x ? 1 : -1;
            }
        }
        return 0;
    }

    private static long part(String s) {
        // Keeps only the digits of the part, so "3b" gives 3 and "1-rc2" gives 12.
        String digits = s.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) {
            return 0;
        }
        try {
            return Long.parseLong(digits);
        } catch (NumberFormatException e) {
            // A part with more digits than a long can hold also counts as 0.
            return 0;
        }
    }

    /**
     * True when the unpacked package holds the page of the app's originUrl.
     */
    public static boolean checkOfflinePackageExist(Context context, GetAppListBean.XAppInfo info) {
        if (context == null || info == null || TextUtils.isEmpty(info.appId)) {
            return false;
        }
        File index = new File(XStorageUtil.getMiniAppSourceDir(context, info.appId).getAbsolutePath()
                + getPathFromUrl(info.originUrl) + getIndexPath(info.originUrl));
        // isFile, so a directory of that name does not count.
        return index.isFile();
    }

    /**
     * The page's file name: the last segment of the URL's path, "index.html" when there is none.
     * E.g. "https://h5.example/act/a.html#/x" gives "a.html".
     */
    public static String getIndexPath(String url) {
        // Uri.getPath leaves out the query and the fragment, and a null URL is treated like an
        // empty path.
        String path = url == null ? null : Uri.parse(url).getPath();
        if (TextUtils.isEmpty(path) || path.endsWith("/")) {
            return "index.html";
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * The directory of the page in the URL's path, starting and ending with "/".
     * E.g. "https://h5.example/act/a.html" gives "/act/", "https://h5.example" gives "/".
     */
    public static String getPathFromUrl(String url) {
        String path = url == null ? null : Uri.parse(url).getPath();
        if (TextUtils.isEmpty(path)) {
            return "/";
        }
        // With no "/" in the path (e.g. a relative "a.html"), lastIndexOf is -1 and dir is "",
        // which the next line turns into "/".
        String dir = path.substring(0, path.lastIndexOf('/') + 1);
        return dir.startsWith("/") ? dir : "/" + dir;
    }
}
