/*
 * Starts Bugly crash reporting with an app id read from manifest metadata. A strategy carries the
 * channel, device id and model taken from extraBundle. When a server base is configured, reports
 * are pointed at it first; dispose does nothing.
 */
package com.cyvenor.newbeeimpls.monitor;

import android.content.Context;
import android.os.Bundle;

import com.cyvenor.newbee.bcal.monitor.INewBeePerformanceMonitor;
import com.cyvenor.newbee.net.NBServer;
import com.cyvenor.newbeeimpls.utils.MetaData;
import com.tencent.bugly.crashreport.CrashReport;

public class NewBeePerformanceMonitor implements INewBeePerformanceMonitor {

    @Override
    public void init(Context context, Bundle extraBundle) {
        Context appCtx = context.getApplicationContext();
        String buglyAppId = MetaData.getMetaData(context, "BUGLY_APP_ID");
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(appCtx);
        // extraBundle must be non-null; a missing key yields a null setting.
        strategy.setAppChannel(extraBundle.getString("_channel_"));
        strategy.setDeviceID(extraBundle.getString("_device_id_"));
        strategy.setDeviceModel(extraBundle.getString("_model_"));
        // setServerUrl is called before initCrashReport, so the address is already set when
        // reporting is started.
        if (NBServer.base() != null) {
            // The server setting takes Bugly's reports to that server too (Bugly's own address).
            CrashReport.setServerUrl(NBServer.url("https://android.bugly.qq.com/rqd/async"));
        }
        CrashReport.initCrashReport(appCtx, buglyAppId, false, strategy);
    }

    @Override
    public void dispose() {
    }

}
