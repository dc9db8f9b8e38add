/*
 * Keeps local offline web app packages in step with a server-provided app list and answers lookups
 * from the stored records. init saves the application context and calls requestAppList, which
 * sends an asynchronous GET with device and app query parameters. On a 200 response it parses a
 * GetAppListBean and hands it to handleRequestResult. That method drops apps outside the native
 * version range, clears the zip root, deletes folders and records of apps no longer listed, and
 * then either runs XPackageTask or reconciles each app's local version with the stored record. The
 * getter methods read records through XWebHelper and expose version and paths only when usePackage
 * is true. Request outcomes are reported through XBroadcastUtil.
 */
package com.rallerel.open.xweb.pm;

import android.content.Context;
import android.text.TextUtils;

import com.rallerel.open.xweb.BaseXWebService;
import com.rallerel.open.xweb.bean.GetAppListBean;
import com.rallerel.open.xweb.utils.HttpClientUtil;
import com.rallerel.open.xweb.utils.JsonUtil;
import com.rallerel.open.xweb.utils.XBroadcastUtil;
import com.rallerel.open.xweb.utils.XFileUtil;
import com.rallerel.open.xweb.utils.XStorageUtil;
import com.rallerel.open.xweb.utils.XWebCoreConstants;
import com.rallerel.open.xweb.utils.XWebHelper;
import com.rallerel.open.xweb.utils.XWebLoger;
import com.rallerel.open.xweb.utils.XWebThreadManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * XWeb本地缓存目录接口类
 */
public class XPackageManager {

    /**
     * Application context set by init or setContext; lookups made before either call pass null to
     * XWebHelper.
     */
    public Context mContext;

    public static XPackageManager mXPackageManager = null;

    public XPackageManager() {

    }

    /**
     * The singleton is created lazily while holding the class lock.
     */
    public static XPackageManager getInstance() {
        synchronized (XPackageManager.class) {
            if (mXPackageManager == null) {
                mXPackageManager = new XPackageManager();
            }
        }
        return mXPackageManager;
    }

    public void init(Context context) {
        XWebLoger.d(XPackageManager.class.getSimpleName(), "init()");
        // The application context is stored rather than the caller's, so the singleton does not
        // keep a shorter-lived context.
        this.mContext = context.getApplicationContext();

        requestAppList(context);
    }

    public void setContext(Context context) {
        this.mContext = context.getApplicationContext();
    }

    public GetAppListBean.XAppInfo getAppInfo(String appId) {
        return XWebHelper.getXAppInfoFromDB(mContext, appId);
    }

    /**
     * Returns an empty string, not null, when there is no record or the package is not in use;
     * handleRequestResult treats empty as having no local version.
     */
    public String getAppOfflineVersionByAppId(String appId) {
        String version = "";
        GetAppListBean.XAppInfo appInfo = getAppInfo(appId);
        if (appInfo != null && appInfo.usePackage) {
            version = appInfo.version;
        }
        return version;
    }

    /**
     * Null unless a stored record exists with usePackage true; getAppBasePathByAppId follows the
     * same rule.
     */
    public String getAppIndexPathByAppId(String appId) {
        String indexPath = null;
        GetAppListBean.XAppInfo appInfo = getAppInfo(appId);
        if (appInfo != null && appInfo.usePackage) {
            indexPath = appInfo.xAppIndexPath;
        }
        return indexPath;
    }

    public String getAppBasePathByAppId(String appId) {
        String basePath = null;
        GetAppListBean.XAppInfo appInfo = getAppInfo(appId);
        if (appInfo != null && appInfo.usePackage) {
            basePath = appInfo.xAppBasePath;
        }
        return basePath;
    }

    /**
     * An appId with no stored record is ignored, and nothing is queued.
     */
    public void downloadApp(String appId) {
        GetAppListBean.XAppInfo appInfo = getAppInfo(appId);
        if (appInfo != null) {
            XWebThreadManager.execute(new XPackageTask(mContext, appInfo, true));
        }
    }

    /**
     * True only when a stored record exists and its usePackage flag is set.
     */
    public boolean isDownloadAndUnzip(String appId) {
        GetAppListBean.XAppInfo appInfo = getAppInfo(appId);
        if (appInfo != null) {
            return appInfo.usePackage;
        }
        return false;
    }

    public final void requestAppList(final Context ctx) {
        XWebLoger.d(XPackageManager.class.getSimpleName(), "requestAppList()");
        OkHttpClient client = HttpClientUtil.getOkhttpClient();
        if (client == null) {
            XWebLoger.e(XPackageManager.class.getSimpleName(), "requestAppList() client == null");
            return;
        }

        // The URL is built by plain concatenation, so a host H and a path P give exactly H+P with
        // no separator added. customPath is ignored unless customHost is non-empty.
        String url = XWebCoreConstants.URL_XWEB_BASE;
        String customHost = BaseXWebService.config().getCustomHost();
        if (!TextUtils.isEmpty(customHost)) {
            url = customHost;
        }
        String customPath = BaseXWebService.config().getCustomPath();
        String path = "app/getAppList";
        if (!TextUtils.isEmpty(customHost)) {
            path = customPath;
        }
        url += path;
        final HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        builder.addQueryParameter("did", XWebHelper.getDeviceId(ctx))
                .addQueryParameter("uuid", "")
                .addQueryParameter("ticket", "")
                .addQueryParameter("appVersion", XWebHelper.getAppVersion(ctx))
                .addQueryParameter("osType", "android")
                .addQueryParameter("platform", "android")
                .addQueryParameter("src", BaseXWebService.config().getSrc());
        // childSrc is added only when non-empty, whereas src is always added.
        if (!TextUtils.isEmpty(BaseXWebService.config().getChildSrc())) {
            builder.addQueryParameter("childSrc", BaseXWebService.config().getChildSrc());
        }
        Request request = new Request.Builder()
                .get()
                .url(builder.build())
                .headers(new Headers.Builder()
                        .build())
                .build();
        Call call = client.newCall(request);
        // enqueue is asynchronous, and OkHttp runs these callbacks on its own worker thread, so
        // handleRequestResult also runs off the main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                XWebLoger.d(XPackageManager.class.getSimpleName(), "requestAppList() onFailure: " + e.toString());
                // The failure report carries code 101 when the network is inactive and 100
                // otherwise; the message includes the request URL taken from the builder.
                if (!HttpClientUtil.isNetworkActive()) {
                    XBroadcastUtil.sendReportData(ctx, "XWeb-AppInfo-Update", "fail", "",
                            101, XBroadcastUtil.buildErrorMsg(0, builder.toString(), "GET", "", e.toString()));
                } else {
                    XBroadcastUtil.sendReportData(ctx, "XWeb-AppInfo-Update", "fail", "",
                            100, XBroadcastUtil.buildErrorMsg(0, builder.toString(), "GET", "", e.toString()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String output = "";
                    // The body is read once into a string; an OkHttp body can be consumed only a
                    // single time.
                    if (response != null && response.body() != null) {
                        output = response.body().string();
                    }
                    // Only status 200 counts as success; any other code, such as 204, is reported
                    // as a failure with code 100. The success report goes out before parsing, and
                    // a parse exception is only logged.
                    if (response.code() == 200) {
                        XBroadcastUtil.sendReportData(ctx, "XWeb-AppInfo-Update", "success", "");
                        GetAppListBean bean = (GetAppListBean)JsonUtil.jsonStringToGenericObject(output, GetAppListBean.class);
                        handleRequestResult(ctx, bean);
                    } else {
                        XBroadcastUtil.sendReportData(ctx, "XWeb-AppInfo-Update", "fail", "",
                                100, XBroadcastUtil.buildErrorMsg(response.code(), builder.toString(), "GET", output, "server error!!!"));
                    }
                } catch (Exception e) {
                    XWebLoger.e(XPackageManager.class.getSimpleName(), "requestAppList() Exception = " + e.toString());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A null bean, null data or an empty list all wipe every stored app through deleteAllApp.
     */
    public final void handleRequestResult(Context context, GetAppListBean bean) {
        if (bean == null || bean.data == null || bean.data.isEmpty()) {
            XWebHelper.deleteAllApp(context);
            return;
        }

        XWebLoger.d(XPackageManager.class.getSimpleName(), "handleRequestResult() size = " + bean.data.size());
        // filterAppByVersion never returns null, so only the size check below matters; when every
        // app is filtered out, the else branch deletes all apps. The zip root is cleared and
        // unlisted app folders are removed before any app is processed.
        List<GetAppListBean.XAppInfo> filtered = filterAppByVersion(context, bean.data);
        XFileUtil.deleteFile(XStorageUtil.getZipRootPath(context));
        deleteUnusedFile(context, filtered);
        if (filtered != null && filtered.size() > 0) {
            for (GetAppListBean.XAppInfo appInfo : filtered) {
                // Priority 1 queues a package task at once, whatever is stored locally.
                if (appInfo.priority == 1) {
                    XWebThreadManager.execute(new XPackageTask(context, appInfo));
                } else {
                    // The local version is read before this loop writes the new record, so it
                    // reflects the previously stored state.
                    String localVersion = getAppOfflineVersionByAppId(appInfo.appId);
                    XWebLoger.d(XPackageManager.class.getSimpleName(), "handleRequestResult(), priority != 1, appInfo = " + appInfo.appId + ", hadVersion = " + localVersion);
                    // With no local package, the app folder is cleared and the server record is
                    // stored as received.
                    if (TextUtils.isEmpty(localVersion)) {
                        deleteMiniAppDir(context, appInfo.appId);
                        XWebHelper.insertXAppInfoToDB(context, appInfo);
                    } else {
                        // A positive compare result takes the same path as having no local
                        // version: the folder is wiped and the server record is stored.
                        int compareResult = XWebHelper.compare(localVersion, appInfo.version);
                        if (compareResult > 0) {
                            deleteMiniAppDir(context, appInfo.appId);
                            XWebHelper.insertXAppInfoToDB(context, appInfo);
                        } else {
                            // If the package files exist, the stored record keeps the local
                            // version, is marked as in use, and gets its paths rebuilt. The base
                            // path is the app's source folder plus the path part of originUrl.
                            // Otherwise the server record is stored unchanged.
                            if (XWebHelper.checkOfflinePackageExist(context, appInfo)) {
                                appInfo.version = localVersion;
                                appInfo.usePackage = true;
                                appInfo.xAppIndexPath = XWebHelper.getIndexPath(appInfo.originUrl);
                                appInfo.xAppBasePath = XStorageUtil.getMiniAppSourceDir(context, appInfo.appId).getAbsolutePath() + XWebHelper.getPathFromUrl(appInfo.originUrl);
                                XWebHelper.insertXAppInfoToDB(context, appInfo);
                            } else {
                                XWebHelper.insertXAppInfoToDB(context, appInfo);
                            }
                        }
                    }
                }
            }
        } else {
            XWebHelper.deleteAllApp(context);
        }
    }

    /**
     * Deletes only when the canonical target lies strictly inside the canonical root. An appId
     * like "../x" resolves outside the root and is refused. An appId that resolves to the root
     * itself also fails, because the separator is required after the root. An IOException deletes
     * nothing.
     */
    private static void deleteMiniAppDir(Context context, String appId) {
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        String rootPath = XStorageUtil.getMiniAppRootPath(context);
        try {
            String root = new File(rootPath).getCanonicalPath();
            String target = new File(rootPath + appId).getCanonicalPath();
            if (!target.startsWith(root + File.separator)) {
                XWebLoger.e(XPackageManager.class.getSimpleName(), "deleteMiniAppDir() invalid appId = " + appId);
                return;
            }
        } catch (IOException e) {
            XWebLoger.e(XPackageManager.class.getSimpleName(), "deleteMiniAppDir() Exception = " + e.toString());
            return;
        }
        XFileUtil.deleteFile(rootPath + appId);
    }

    /**
     * Keeps the entries for which filterAppByVersionInternal returns true; a null or empty input
     * yields an empty list.
     */
    public final List<GetAppListBean.XAppInfo> filterAppByVersion(Context context, List<GetAppListBean.XAppInfo> list) {
        List<GetAppListBean.XAppInfo> filtered = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (GetAppListBean.XAppInfo xAppInfo : list) {
                if (filterAppByVersionInternal(context, xAppInfo)) {
                    filtered.add(xAppInfo);
                }
            }
            XWebLoger.d(XPackageManager.class.getSimpleName(), "filterAppByVersion() size = " + filtered.size());
        }
        return filtered;
    }

    /**
     * Each folder name under the app root that matches no appId in the list is deleted, both from
     * disk and from the database. A null or empty list removes them all. Database records that
     * have no folder are not touched here.
     */
    public final void deleteUnusedFile(Context context, List<GetAppListBean.XAppInfo> list) {
        File file = new File(XStorageUtil.getMiniAppRootPath(context));
        if (!file.exists()) {
            return;
        }
        if (file.list() == null || !file.isDirectory()) {
            return;
        }

        for (String entry : file.list()) {
            boolean isUsed = false;
            if (list != null && list.size() > 0) {
                for (GetAppListBean.XAppInfo info : list) {
                    if (entry.equals(info.appId)) {
                        isUsed = true;
                        break;
                    }
                }
            }
            if (!isUsed) {
                XFileUtil.deleteFile(XStorageUtil.getMiniAppRootPath(context) + entry);
                XWebHelper.deleteXAppInfoFromDB(context, entry);
            }
        }
    }

    /**
     * A null appInfo passes. An empty maxNative or minNative bound is skipped. The max check fails
     * when compare(current, maxNative) < 0. When minNative is set, the app passes only if the max
     * check passed and compare(minNative, current) >= 0. For example, with both bounds empty the
     * result is true. If compare(current, maxNative) returns -1, the result is false even when
     * minNative is empty.
     */
    public final boolean filterAppByVersionInternal(Context context, GetAppListBean.XAppInfo appInfo) {
        boolean result = true;
        String currentVersion = XWebHelper.getAppVersion(context);
        if (appInfo != null) {
            boolean versionMaxResult = true;
            if (TextUtils.isEmpty(appInfo.maxNative) == false) {
                if (XWebHelper.compare(currentVersion, appInfo.maxNative) < 0) {
                    versionMaxResult = false;
                }
            }
            if (TextUtils.isEmpty(appInfo.minNative) == false) {
                if (versionMaxResult && XWebHelper.compare(appInfo.minNative, currentVersion) >= 0) {
                    result = true;
                } else {
                    result = false;
                }
            } else {
                result = versionMaxResult;
            }
        }
        XWebLoger.d(XPackageManager.class.getSimpleName(), "filterAppByVersionInternal() : result = " + result);
        return result;
    }
}
