/*
 * Starts the app's service layer. It attaches the application and channel id, initializes the
 * shared NewBeeBCALContext, then registers service classes under string keys in three stages. Log,
 * key-value and device services go first in beforeRegister, then the feature services. Finally
 * afterRegister pre-initializes the socialize service with the application. The key that
 * afterRegister passes to getService must match the one registered here.
 */
package com.cyvenor.noah;

import android.app.Application;

import com.cyvenor.newbee.NBApplication;
import com.cyvenor.newbee.bcal.NewBeeBCALContext;
import com.cyvenor.newbee.bcal.socialize.INBSocializeService;
import com.cyvenor.newbeeimpls.auth.NewBeeAuthService;
import com.cyvenor.newbeeimpls.bitmapcompress.NBBitmapCompressServiceImpl;
import com.cyvenor.newbeeimpls.datacollect.NewBeeCollectDataService;
import com.cyvenor.newbeeimpls.datacollect.NewBeeCollectDataServiceNew;
import com.cyvenor.newbeeimpls.device.NewBeeDeviceService;
import com.cyvenor.newbeeimpls.eventbus.NewBeeEventBusService;
import com.cyvenor.newbeeimpls.imageload.NewBeeImageLoadService;
import com.cyvenor.newbeeimpls.kv.NewBeeKVService;
import com.cyvenor.newbeeimpls.log.NewBeeLogService;
import com.cyvenor.newbeeimpls.monitor.NewBeePerformanceMonitor;
import com.cyvenor.newbeeimpls.player.MgtvPlayerHelper;
import com.cyvenor.newbeeimpls.player.NBMgtvPlayerService;
import com.cyvenor.newbeeimpls.player.NBPlayerHeartbeatService;
import com.cyvenor.newbeeimpls.push.NBPushService;
import com.cyvenor.newbeeimpls.socialize.NBSocializeService;

public final class NewBeeEntrance {

    public static void init(Application application, String channelId) {
        // attach comes before the context init and before afterRegister, which reads the
        // application back through NBApplication.getApp().
        NBApplication.attach(application, channelId);
        NewBeeBCALContext.getIns().init(application);
        // Runs before the feature services are registered, so these three basic services are in
        // the registry first.
        beforeRegister();
        NewBeeBCALContext.getIns().register("imageLoad", NewBeeImageLoadService.class);
        NewBeeBCALContext.getIns().register("mediaPlayer", NBMgtvPlayerService.class);
        NewBeeBCALContext.getIns().register("mediaPlayerHelper", MgtvPlayerHelper.class);
        NewBeeBCALContext.getIns().register("eventBus", NewBeeEventBusService.class);
        NewBeeBCALContext.getIns().register("collectData", NewBeeCollectDataService.class);
        NewBeeBCALContext.getIns().register("collectDataNew", NewBeeCollectDataServiceNew.class);
        NewBeeBCALContext.getIns().register("auth", NewBeeAuthService.class);
        NewBeeBCALContext.getIns().register("monitor", NewBeePerformanceMonitor.class);
        NewBeeBCALContext.getIns().register("socialize", NBSocializeService.class);
        NewBeeBCALContext.getIns().register("push", NBPushService.class);
        NewBeeBCALContext.getIns().register("player_heartbeat", NBPlayerHeartbeatService.class);
        NewBeeBCALContext.getIns().register("compress", NBBitmapCompressServiceImpl.class);
        afterRegister();
    }

    public static void afterRegister() {
        // Looks the service up by the same "socialize" key it was registered under and casts it to
        // the interface. A null result skips pre-initialization instead of throwing.
        INBSocializeService service = (INBSocializeService) NewBeeBCALContext.getIns().getService("socialize");
        if (service != null) {
            service.preInit(NBApplication.getApp());
        }
    }

    public static void beforeRegister() {
        NewBeeBCALContext.getIns().register("log", NewBeeLogService.class);
        NewBeeBCALContext.getIns().register("keyValue", NewBeeKVService.class);
        NewBeeBCALContext.getIns().register("device", NewBeeDeviceService.class);
    }
}
