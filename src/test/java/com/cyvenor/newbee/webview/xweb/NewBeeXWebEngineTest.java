/*
 * Starts the offline web-package engine with NewBeeXWebEngine.startup, then runs by hand the
 * XWebService it asked for, because Robolectric only records started services. The service
 * requests /app/getAppList from the StandInRule server, stores app info in the SDK database and
 * writes package files under the mini-app source dir. It also broadcasts ACTION_REPORT intents,
 * which setUp collects into reports. Each test polls with waitFor until the database or the
 * reports show the outcome. They then check the request parameters, the stored files, the offline
 * URL rewrite, and the failure report when the server fails.
 */
package com.cyvenor.newbee.webview.xweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonParser;
import com.rallerel.open.xweb.BaseXWebService;
import com.rallerel.open.xweb.XWebService;
import com.rallerel.open.xweb.bean.GetAppListBean;
import com.rallerel.open.xweb.pm.XPackageManager;
import com.rallerel.open.xweb.utils.XBroadcastUtil;
import com.rallerel.open.xweb.utils.XStorageUtil;
import com.rallerel.open.xweb.utils.XWebCoreConstants;
import com.rallerel.open.xweb.utils.XWebHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInRule;
import standin.StandInServer;
import standin.WebRoutes;

/**
 * The offline web-package service as NBFeedVM.initSdk starts it: NewBeeXWebEngine.startup, then the
 * service it starts fetches the app list from the stand-in and stores the packages.
 */
@RunWith(RobolectricTestRunner.class)
public class NewBeeXWebEngineTest {

    /**
     * Two apps written in lenient JSON. act should be stored. future carries minNative '99.0', and
     * the first test expects it never to reach the database. Each files map gives a package's
     * paths and their contents.
     */
    private static final String APPS = "{xweb:{apps:["
            + "{appId:'act',version:'1.0.2',originUrl:'https://h5.example/act/index.html?x=1',priority:1,"
            + "files:{'act/index.html':'<html>act</html>'}},"
            + "{appId:'future',version:'1.0',originUrl:'https://h5.example/f/index.html',minNative:'99.0',priority:1,"
            + "files:{'f/index.html':'<html>f</html>'}}]}}";

    /**
     * The rule starts the server with APPS as its data. reportsTheFailureWhenTheServerFails
     * replaces that data through reset.
     */
    @Rule
    public StandInRule server = StandInRule.json(APPS);

    private Application app;
    /**
     * Holds every ACTION_REPORT broadcast received during a test, in arrival order.
     */
    private final List<Intent> reports = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The SDK's singletons outlive a test in this class loader.
        BaseXWebService.mConfig = null;
        XPackageManager.mXPackageManager = null;
        XWebHelper.DBHelper.sInstance = null;
        // Registered before the service starts, so no report broadcast is missed.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                reports.add(intent);
            }
        }, new IntentFilter(XWebCoreConstants.ACTION_REPORT));
    }

    @Test
    public void fetchesTheAppListAndStoresThePackage() throws Exception {
        // A directory under the mini-app root that the app list does not name. After the update it
        // is expected to be gone.
        File leftover = new File(XStorageUtil.getMiniAppRootPath(app) + "old");
        assertTrue(leftover.mkdirs());

        startService();

        // The wait ends only when act is in the database with usePackage set, which means its
        // package was stored and not just its info.
        waitFor(() -> {
            GetAppListBean.XAppInfo info = XWebHelper.getXAppInfoFromDB(app, "act");
            return info != null && info.usePackage;
        });
        // The first recorded getAppList request, whose src and osType query parameters are
        // checked.
        StandInServer.Req request = server.server().requests(WebRoutes.HOST + "/app/getAppList").get(0);
        assertEquals("noah", request.param("src"));
        assertEquals("android", request.param("osType"));
        assertEquals("success", report("XWeb-AppInfo-Update").getStringExtra(XBroadcastUtil.EXTRA_STATUS));

        File index = new File(XStorageUtil.getMiniAppSourceDir(app, "act"), "act/index.html");
        assertEquals("<html>act</html>", new String(Files.readAllBytes(index.toPath()), StandardCharsets.UTF_8));
        // The page opens from the package, with the online URL's query.
        String url = "https://h5.example/act/index.html?x=1&appid=act&useXWeb=1";
        // For the lookup to find the stored package, getAppIdFromUrl must give "act" for this URL.
        // getOfflineUrl then turns it into a file: URL for the stored index.html, keeping the
        // query ?x=1&appid=act&useXWeb=1 unchanged.
        assertEquals("file://" + index.getAbsolutePath() + "?x=1&appid=act&useXWeb=1",
                XWebEngineHelper.getOfflineUrl(app, XWebEngineHelper.getAppIdFromUrl(url), url));
        // Not for this app version, and no longer offered.
        assertNull(XWebHelper.getXAppInfoFromDB(app, "future"));
        // The update deleted the leftover directory.
        assertFalse(leftover.exists());
    }

    @Test
    public void reportsTheFailureWhenTheServerFails() throws Exception {
        // reset swaps the server's data for {xweb:{down:true}}, which makes getAppList fail. The
        // report's error message then contains "httpCode":500.
        server.server().reset(JsonParser.parseString("{xweb:{down:true}}").getAsJsonObject());

        startService();

        waitFor(() -> report("XWeb-AppInfo-Update") != null);
        Intent report = report("XWeb-AppInfo-Update");
        assertEquals("fail", report.getStringExtra(XBroadcastUtil.EXTRA_STATUS));
        // The test expects EXTRA_CODE 100 for this failure. The default of 0 would only appear if
        // the extra were missing.
        assertEquals(100, report.getIntExtra(XBroadcastUtil.EXTRA_CODE, 0));
        assertTrue(report.getStringExtra(XBroadcastUtil.EXTRA_ERR_MSG).contains("\"httpCode\":500"));
    }

    private void startService() {
        // startup must return true and request XWebService. Robolectric records that start intent
        // without running the service.
        assertTrue(NewBeeXWebEngine.startup(app));
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(XWebService.class.getName(), started.getComponent().getClassName());
        // Creates the service and delivers one start command with flags 0 and start id 1, which
        // begins the app-list fetch.
        Robolectric.buildService(XWebService.class, started).create().startCommand(0, 1);
    }

    /**
     * Returns the first collected report whose EXTRA_KEY equals key, or null if none has arrived
     * yet.
     */
    private Intent report(String key) {
        for (Intent intent : reports) {
            if (key.equals(intent.getStringExtra(XBroadcastUtil.EXTRA_KEY))) {
                return intent;
            }
        }
        return null;
    }

    /**
     * Checks the condition, then sleeps 50 ms and idles the main looper so work posted back to it
     * can run. Fails after ten seconds.
     */
    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
