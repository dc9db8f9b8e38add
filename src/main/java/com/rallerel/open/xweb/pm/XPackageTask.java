/*
 * Runnable that installs one app package on whatever thread runs it, blocking on the HTTP call.
 * Unless forced, it skips the work when the DB record already shows this version as usable and its
 * files still exist. Otherwise it downloads <appId>.zip into the zip root and unpacks it into a
 * staging dir beside it. It then swaps staging in as the app's source dir, checks the index page
 * exists, fills the local paths, saves the record and broadcasts success. Every failure goes
 * through fail(), and finally always removes the zip and staging leftovers.
 */
package com.rallerel.open.xweb.pm;

import android.content.Context;
import android.text.TextUtils;

import com.rallerel.open.xweb.bean.GetAppListBean;
import com.rallerel.open.xweb.utils.HttpClientUtil;
import com.rallerel.open.xweb.utils.XBroadcastUtil;
import com.rallerel.open.xweb.utils.XFileUtil;
import com.rallerel.open.xweb.utils.XStorageUtil;
import com.rallerel.open.xweb.utils.XWebHelper;
import com.rallerel.open.xweb.utils.XWebLoger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads one app's package (a zip) and unpacks it into the app's source directory, then records
 * the app as usable offline. Without force, an app whose same version is already unpacked is left
 * alone. Each outcome is reported as "XWeb-Package-Download" with the appId as extra.
 */
public class XPackageTask implements Runnable {

    public static final String REPORT_KEY = "XWeb-Package-Download";

    public final Context mContext;
    public final GetAppListBean.XAppInfo mAppInfo;
    public final boolean mForce;

    public XPackageTask(Context context, GetAppListBean.XAppInfo appInfo) {
        this(context, appInfo, false);
    }

    public XPackageTask(Context context, GetAppListBean.XAppInfo appInfo, boolean force) {
        // Only the application context is kept, so a task running on another thread holds no
        // Activity.
        mContext = context.getApplicationContext();
        mAppInfo = appInfo;
        mForce = force;
    }

    @Override
    public void run() {
        // Without an appId there is no file name or DB key, so the task ends without sending any
        // report.
        if (mAppInfo == null || TextUtils.isEmpty(mAppInfo.appId)) {
            return;
        }
        String tag = XPackageTask.class.getSimpleName();
        if (!mForce) {
            GetAppListBean.XAppInfo local = XWebHelper.getXAppInfoFromDB(mContext, mAppInfo.appId);
            // Skipping needs all four: a record exists, it is marked usable, the versions match
            // (TextUtils.equals treats two nulls as equal), and the files are still on disk. A
            // record at the same version whose files were deleted is downloaded again.
            if (local != null && local.usePackage && TextUtils.equals(local.version, mAppInfo.version)
                    && XWebHelper.checkOfflinePackageExist(mContext, local)) {
                XWebLoger.d(tag, "run() " + mAppInfo.appId + " " + mAppInfo.version + " is already unpacked");
                return;
            }
        }
        OkHttpClient client = HttpClientUtil.getOkhttpClient();
        if (client == null || TextUtils.isEmpty(mAppInfo.packageUrl)) {
            // Reported with code 0 because no request was made.
            fail(0, "no client or no packageUrl");
            return;
        }
        File zip = new File(XStorageUtil.getZipRootPath(mContext), mAppInfo.appId + ".zip");
        // Staging keeps the live source dir untouched until the whole package has unpacked.
        File staging = new File(XStorageUtil.getZipRootPath(mContext), mAppInfo.appId);
        Request request = new Request.Builder().get().url(mAppInfo.packageUrl).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                // A non-2xx status is reported with its own code, for example 404.
                fail(response.code(), "server error!!!");
                return;
            }
            // Creates the zip root on first use; the result is unchecked, so a failure surfaces as
            // the FileOutputStream exception.
            zip.getParentFile().mkdirs();
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(zip)) {
                copy(in, out);
            }
            // Clearing staging first keeps files from an earlier interrupted run out of this
            // package.
            XFileUtil.deleteFile(staging);
            unzip(zip, staging);

            File sourceDir = XStorageUtil.getMiniAppSourceDir(mContext, mAppInfo.appId);
            // The previous copy is deleted first, since renaming onto an existing non-empty
            // directory fails.
            XFileUtil.deleteFile(sourceDir);
            sourceDir.getParentFile().mkdirs();
            if (!staging.renameTo(sourceDir)) {
                throw new IOException("cannot move the package to " + sourceDir);
            }
            // Confirms the unpacked tree holds originUrl's path and index page; a zip laid out for
            // another path fails here.
            mAppInfo.usePackage = XWebHelper.checkOfflinePackageExist(mContext, mAppInfo);
            if (!mAppInfo.usePackage) {
                throw new IOException("the package has no " + XWebHelper.getPathFromUrl(mAppInfo.originUrl)
                        + XWebHelper.getIndexPath(mAppInfo.originUrl));
            }
            mAppInfo.xAppIndexPath = XWebHelper.getIndexPath(mAppInfo.originUrl);
            // The base path is the source dir joined with originUrl's path, matching how the zip
            // mirrors the host's paths.
            mAppInfo.xAppBasePath = sourceDir.getAbsolutePath() + XWebHelper.getPathFromUrl(mAppInfo.originUrl);
            XWebHelper.insertXAppInfoToDB(mContext, mAppInfo);
            XWebLoger.d(tag, "run() " + mAppInfo.appId + " " + mAppInfo.version + " unpacked");
            XBroadcastUtil.sendReportData(mContext, REPORT_KEY, "success", mAppInfo.appId);
        } catch (Exception e) {
            XWebLoger.e(tag, "run() Exception = " + e);
            // Any exception, including the IOExceptions thrown above, is reported with code 0 and
            // the exception text.
            fail(0, e.toString());
        } finally {
            // Also runs on success; after a successful rename staging no longer exists, so only
            // the zip is removed.
            XFileUtil.deleteFile(zip);
            XFileUtil.deleteFile(staging);
        }
    }

    /**
     * The app stays known, without a usable package, when it had no record yet.
     */
    public final void fail(int httpCode, String err) {
        // An existing DB record is left untouched; only an app with no record yet gets one, with
        // usePackage false.
        mAppInfo.usePackage = false;
        if (XWebHelper.getXAppInfoFromDB(mContext, mAppInfo.appId) == null) {
            XWebHelper.insertXAppInfoToDB(mContext, mAppInfo);
        }
        // 100 goes in the code extra, and errMsg carries the HTTP code, the package URL and the
        // method GET as JSON.
        XBroadcastUtil.sendReportData(mContext, REPORT_KEY, "fail", mAppInfo.appId, 100,
                XBroadcastUtil.buildErrorMsg(httpCode, mAppInfo.packageUrl, "GET", "", err));
    }

    /**
     * Refuses entries that would land outside target.
     */
    public static void unzip(File zip, File target) throws IOException {
        // The trailing separator makes the prefix test exact: target "/a/x" will not accept
        // "/a/xy/f".
        String root = target.getCanonicalPath() + File.separator;
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File file = new File(target, entry.getName());
                // Canonical paths resolve "..", so an entry such as "../f" fails this check and
                // aborts the whole unzip.
                if (!file.getCanonicalPath().startsWith(root)) {
                    throw new IOException("bad zip entry " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                } else {
                    // Parent dirs are created because a zip may list files without separate
                    // directory entries.
                    file.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(file)) {
                        // copy stops at the end of the current entry, because ZipInputStream.read
                        // returns -1 there.
                        copy(in, out);
                    }
                }
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }
}
