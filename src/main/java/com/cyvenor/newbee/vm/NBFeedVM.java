/*
 * Feed screen view model that plugs the feed and speed-box state holders into NBPlayVM and adds
 * app start-up work. That work is choosing the first feed request from recent play history,
 * fetching remote and navigation config, reporting launch events, fetching player config and
 * starting optional SDK services. Callers drive it through preLoadFeedList, reportLaunch,
 * requestPlayerConfig and initSdk, which do not depend on each other. Each network call is
 * enqueued, so its result arrives later through a callback rather than on return.
 */
package com.cyvenor.newbee.vm;

import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.MutableLiveData;

import com.cyvenor.newbee.NBApplication;
import com.cyvenor.newbee.bcal.NewBeeBCALContext;
import com.cyvenor.newbee.bcal.device.NBDeviceInfo;
import com.cyvenor.newbee.bcal.log.NBLogService;
import com.cyvenor.newbee.bcal.monitor.INewBeePerformanceMonitor;
import com.cyvenor.newbee.bcal.player.MediaPlayerHelper;
import com.cyvenor.newbee.bcal.push.INewBeePushService;
import com.cyvenor.newbee.bcal.socialize.INBSocializeService;
import com.cyvenor.newbee.collectdata.NBLaunchEvent;
import com.cyvenor.newbee.collectdata.v2.NBAppEvent;
import com.cyvenor.newbee.collectdata.v2.NBReportParamsManagerNew;
import com.cyvenor.newbee.common.NBSetting;
import com.cyvenor.newbee.db.NewBeeDatabase;
import com.cyvenor.newbee.db.tb.PlayHistory;
import com.cyvenor.newbee.model.NBPlayerConfig;
import com.cyvenor.newbee.model.me.SpeedBoxBean;
import com.cyvenor.newbee.model.user.NBUserInfo;
import com.cyvenor.newbee.model.video.NBFeedListEntity;
import com.cyvenor.newbee.net.NBApiManager;
import com.cyvenor.newbee.net.callback.ApiException;
import com.cyvenor.newbee.net.callback.CallbackWrapper;
import com.cyvenor.newbee.session.NBSessionManager;
import com.cyvenor.newbee.utils.AppUtil;
import com.cyvenor.newbee.webview.xweb.NewBeeXWebEngine;

import java.util.HashMap;
import java.util.Map;

public class NBFeedVM extends NBPlayVM {


    /**
     * The NBPlayVM constructor calls this to fill mVideos, so it runs before any NBFeedVM field
     * would be set. The object returned is whatever NBSingletonStateLiveData.singleton() hands
     * out, so values posted to it reach every holder of that same object.
     */
    @Override
    public MutableLiveData<NBStateData<NBFeedListEntity>> liveData() {
        return NBSingletonStateLiveData.singleton();
    }

    /**
     * Also called from the NBPlayVM constructor, to fill mSpeedBox, with the same rule: the
     * override must not depend on subclass fields.
     */
    @Override
    public MutableLiveData<NBStateData<SpeedBoxBean>> boxLiveData() {
        return NBSingleBoxLiveData.singleton();
    }

    public void preLoadFeedList() {
        PlayHistory record = NewBeeDatabase.getDatabase().playHistoryDao().queryRecent();
        // The feed resumes from the last watched video only if that video was played within
        // 28,800,000 ms (eight hours). For example, a record stamped 3 hours ago passes its video
        // id, while one 9 hours old falls back to an unseeded feed. Both paths force a paging
        // reset and are not marked as a first load.
        if (record != null && System.currentTimeMillis() - record.getTimestamp() <= 28800000) {
            this.getFeedList(record.getVideoId(), true, false);
        } else {
            this.getFeedList(null, true, false);
        }

        // The config requests are enqueued right after the feed request and do not wait for it;
        // their callbacks write global settings on their own.
        this.remoteConfig();
        this.navConfig();
    }

    public void reportLaunch() {
        NBLaunchEvent event = NBLaunchEvent.create();
        event.setIsStart(true);
        event.report();
        NBAppEvent appEvent = new NBAppEvent("app_launch");
        // The launch time is stored in the report manager's useDuration field, next to the
        // app_launch event.
        NBReportParamsManagerNew.getIns().useDuration = System.currentTimeMillis();
        appEvent.setIsFull(false);
        appEvent.report();
    }


    public void requestPlayerConfig() {
        // Sends app, OS, device and player-capability values with the request. A non-null result
        // is persisted through NBPlayerConfig.save, while a failure is only printed and logged and
        // nothing is saved.
        NBApiManager.getIns().getApiService().playerConfig(
                        AppUtil.getVersionName(),
                        NBDeviceInfo.getDeviceId(),
                       "android_damang",
                        Build.VERSION.RELEASE, String.valueOf(Build.VERSION.SDK_INT),
                        "android",
                        Build.MANUFACTURER,
                       (MediaPlayerHelper.getMod()),
                        NBApplication.getChannel(),
                        MediaPlayerHelper.getApiVersion(),
                        MediaPlayerHelper.getCputy(),
                        MediaPlayerHelper.getOmxcn())
                .enqueue(new CallbackWrapper<NBPlayerConfig>() {
                    @Override
                    public void failure(@NonNull ApiException exception) {
                        exception.printStackTrace();
                        NBLogService.e("TAG", "onFailure : " + exception.getMessage());
                    }

                    @Override
                    public void success(NBPlayerConfig bean) {
                        if (bean != null) {
                            NBPlayerConfig.save(bean);
                        }
                    }
                });
    }

    public void initSdk() {
        NewBeeBCALContext context = NewBeeBCALContext.getIns();

        // Each service is looked up by key and may be absent. Only the services that are found get
        // initialized, and a missing one is skipped without error.
        INewBeePushService pushService = (INewBeePushService) context.getService("push");
        if (pushService != null) {
            pushService.init(NBApplication.getApp());
            // The push service queries this provider instead of it being evaluated here, so the
            // session, notification permission and push setting are read fresh each time it is
            // asked.
            pushService.registerParamsProvider(new INewBeePushService.IProvider() {
                @Override
                public Map<String, String> providePostRegIdParams() {
                    Map<String, String> params = new HashMap<>();
                    NBUserInfo user = NBSessionManager.getSession().getUserInfo();

                    NotificationManagerCompat notification = NotificationManagerCompat.from(NBApplication.getApp());
                    boolean appOn = notification.areNotificationsEnabled();

                    // switchlocal is the in-app push preference and switchapp is the system
                    // notification permission; both are sent as "1" or "0".
                    String localOn = !NBSetting.isPush() ? "0" : "1";
                    String appOnStr = appOn ? "1" : "0";
                    params.put("did", NBDeviceInfo.getDeviceId());
                    params.put("type", "aphone");
                    // A signed-out user sends an empty uuid instead of causing a failure.
                    params.put("uuid", (user == null) ? "" : user.getUuid());
                    params.put("mf", Build.MANUFACTURER);
                    params.put("mod", Build.MODEL);
                    params.put("sever", Build.VERSION.RELEASE);
                    params.put("aver", AppUtil.getVersionName());
                    params.put("switchlocal", localOn);
                    params.put("switchapp", appOnStr);
                    params.put("abroad", "0");
                    params.put("src","noah");
                    return params;
                }

                @Override
                public String provideNotificationClassName() {
                    return "com.cyvenor.newbee.push.NotificationTempActivity";
                }
            });
        }

        INewBeePerformanceMonitor monitorService = (INewBeePerformanceMonitor) context.getService("monitor");
        if (monitorService != null) {
            String deviceId = NBDeviceInfo.getDeviceId();
            Bundle bundle = new Bundle();
            bundle.putString("_device_id_", deviceId);
            bundle.putString("_channel_", NBApplication.getChannel());
            bundle.putString("_model_", Build.MODEL);
            monitorService.init(NBApplication.getApp(), bundle);
        }

        INBSocializeService socializeService = (INBSocializeService) context.getService("socialize");
        if (socializeService != null) {
            socializeService.init(NBApplication.getApp());
        }

        // The web engine starts whether or not any of the services above were found.
        NewBeeXWebEngine.startup(NBApplication.getApp());
    }

}
