/*
 * Starts and configures the Android service that hosts the XWeb runtime. The static start() saves
 * the config, refuses to run unless the app's main process is in the foreground, picks XWebService
 * or XMainService from isOpenInXWebProcess, and copies every config field into intent extras. On
 * the service side, onCreate prepares the WebView data directory and the HTTP client.
 * onStartCommand rebuilds the static config from those extras if none is set in this process, then
 * starts the app list request and, optionally, the WebView pool. config() is the shared read path
 * that other classes such as XPackageManager use.
 */
package com.rallerel.open.xweb;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.rallerel.open.xweb.config.XWebConfig;
import com.rallerel.open.xweb.pm.XPackageManager;
import com.rallerel.open.xweb.utils.HttpClientUtil;
import com.rallerel.open.xweb.utils.XWebLoger;
import com.rallerel.open.xweb.web.XWebViewPool;

import java.util.List;

/**
 * XWeb服务抽象类
 */
public abstract class BaseXWebService extends Service {

    /**
     * Static, so it holds one value per process; it stays null until start() or the first
     * onStartCommand sets it.
     */
    public static XWebConfig mConfig;

    /**
     * Never returns null: while mConfig is unset, each call builds a new default config (mode 2,
     * flags false, numbers 0, strings null) without storing it.
     */
    public static XWebConfig config() {
        if (mConfig == null) {
            return new XWebConfig.Builder().build();
        }
        return mConfig;
    }

    public static boolean start(Context context, XWebConfig config) {
        XWebLoger.d(BaseXWebService.class.getSimpleName(), "start()");
        // Assigned before the foreground check, so mConfig holds the passed value, possibly null,
        // even when start() returns false.
        mConfig = config;
        try {
            if (!isAppForeground(context)) {
                XWebLoger.e(BaseXWebService.class.getSimpleName(), "start() app is background now, you should don't open XWebService !!!");
                return false;
            }

            Intent intent = null;
            // Reads through config() rather than the argument, so a null argument falls back to
            // defaults, where openInXWebProcess is false and XMainService is chosen.
            if (config().isOpenInXWebProcess()) {
                // XWeb 独立进程
                intent = new Intent(context, XWebService.class);
            } else {
                // XWeb 不开独立进程
                intent = new Intent(context, XMainService.class);
            }
            // With a null config no extras are added, and onStartCommand then uses its own
            // getXxxExtra defaults instead.
            if (config != null) {
                intent.putExtra("debug", config.isDebug());
                intent.putExtra("mode", config.getMode());
                intent.putExtra("ua", config.getCustomUA());
                intent.putExtra("src", config.getSrc());
                intent.putExtra("max_cache", config.getMaxCache());
                intent.putExtra("open_xweb_process", config.isOpenInXWebProcess());
                intent.putExtra("use_webviewpool", config.isUseWebViewPool());
                intent.putExtra("max_webviewpool_size", config.getMaxWebViewPoolSize());
                intent.putExtra("childSrc", config.getChildSrc());
                intent.putExtra("customHost", config.getCustomHost());
                intent.putExtra("customPath", config.getCustomPath());
            }
            // Any exception thrown while starting the service is caught below, and start() then
            // returns false.
            context.startService(intent);

            return true;
        } catch (Exception e) {
            XWebLoger.e(BaseXWebService.class.getSimpleName(), "start() Exception = " + e.toString());
        }

        return false;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * On Android P and later, each process other than the main one (whose name equals the package
     * name) gets its own WebView data directory, suffixed by its process name. The suffix must be
     * set before the first WebView is used in the process, which is why this runs from onCreate.
     */
    public final void init(Application application) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = XWebLoger.getProcessName(application);
            String packageName = application.getPackageName();
            if (!TextUtils.isEmpty(processName) && !packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        // The client must exist before onStartCommand runs, because requestAppList returns early
        // when HttpClientUtil has no client.
        HttpClientUtil.initClient(application);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        XWebLoger.d(tag(), "onCreate()");

        // onCreate runs once per service instance, before any onStartCommand, so init also runs
        // only once per instance.
        init(getApplication());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        XWebLoger.d(tag(), "onStartCommand()");

        // Only the first start in a process fills the config, so extras sent by later starts are
        // ignored. The defaults here differ from the Builder's: max_cache 50, open_xweb_process
        // true, pool size 2, where the Builder gives 0, false and 0.
        if (mConfig == null && intent != null) {
            // 首次XWeb初始化
            boolean debug = intent.getBooleanExtra("debug", false);
            int mode = intent.getIntExtra("mode", 2);
            String ua = intent.getStringExtra("ua");
            String src = intent.getStringExtra("src");
            int max_cache = intent.getIntExtra("max_cache", 50);
            boolean openXWebProcess = intent.getBooleanExtra("open_xweb_process", true);
            boolean useWebViewPool = intent.getBooleanExtra("use_webviewpool", false);
            int maxWebViewPoolSize = intent.getIntExtra("max_webviewpool_size", 2);
            String childSrc = intent.getStringExtra("childSrc");
            String customHost = intent.getStringExtra("customHost");
            String customPath = intent.getStringExtra("customPath");
            mConfig = new XWebConfig.Builder()
                    .setDebug(debug)
                    .setStartMode(mode)
                    .setCustomUA(ua)
                    .setSrc(src)
                    .setMaxCache(max_cache)
                    .setOpenInXWebProcess(openXWebProcess)
                    .setUseWebViewPool(useWebViewPool)
                    .setMaxWebViewPoolSize(maxWebViewPoolSize)
                    .setChildSrc(childSrc)
                    .setCustomHost(customHost)
                    .setCustomPath(customPath)
                    .build();
        }

        // setWebContentsDebuggingEnabled exists only from API 19 (KitKat), hence the version
        // check.
        if (config().isDebug() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // Runs on every start command, so each start issues a fresh app list request.
        XPackageManager.getInstance().init(getApplication());

        // The pool is set up only when it is enabled and its size is positive; with no extras,
        // use_webviewpool defaults to false and this block is skipped.
        if (config().isUseWebViewPool() && config().getMaxWebViewPoolSize() > 0) {
            XWebViewPool.getInstance().setMaxPoolSize(config().getMaxWebViewPoolSize());
            XWebViewPool.getInstance().init(getApplication());
        }

        // START_NOT_STICKY tells the system not to recreate the service after it kills the
        // process.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Log tag; it is public and non-final, so subclasses can override it.
     */
    public String tag() {
        return BaseXWebService.class.getSimpleName();
    }

    /**
     * Scans the running processes for one whose name equals the package name exactly. It returns
     * true only if that process has IMPORTANCE_FOREGROUND. A null context, a null manager, a null
     * list or no matching entry all give false.
     */
    public static boolean isAppForeground(@Nullable Context context) {
        boolean isAppForeground = false;
        if (null != context) {
            final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (null != am) {
                final List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
                if (null != processInfoList) {
                    String packageName = null;
                    for (ActivityManager.RunningAppProcessInfo info : processInfoList) {
                        if (null == info || null == info.processName) {
                            continue;
                        }

                        packageName = info.processName;
                        if (TextUtils.equals(packageName, context.getPackageName())) {
                            isAppForeground = info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                            if (isAppForeground) {
                                XWebLoger.d(BaseXWebService.class.getSimpleName(), "isAppForeground() true");
                                return true;
                            }
                        }
                    }
                }
            }
        }

        XWebLoger.d(BaseXWebService.class.getSimpleName(), "isAppForeground() false");
        return false;
    }
}
