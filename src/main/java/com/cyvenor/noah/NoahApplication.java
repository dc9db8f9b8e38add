package com.cyvenor.noah;

import android.app.Application;

import com.cyvenor.newbee.bcal.NewBeeBCALContext;
import com.cyvenor.newbee.bcal.auth.INewBeeAuthService;
import com.cyvenor.newbee.bcal.datacollection.INewBeeDataCollectService;
import com.cyvenor.newbee.bcal.datacollection.NBDataCollector;
import com.cyvenor.newbee.common.AppManager;
import com.cyvenor.newbee.utils.refresh.RefreshUtils;

import skin.support.SkinCompatManager;

/**
 * The app's Application: wires the service layer once per process, then starts what the services
 * and screens expect to be running (refresh-layout defaults, skins, the report upload, sign-in).
 */
public class NoahApplication extends Application {

    /** The distribution channel reported with every event ("ch") and to the player config. */
    public static final String CHANNEL = "official";

    @Override
    public void onCreate() {
        super.onCreate();
        NewBeeEntrance.init(this, CHANNEL);
        AppManager.init(this);
        RefreshUtils.INSTANCE.config();
        SkinCompatManager.withoutActivity(this);
        INewBeeDataCollectService collect = NBDataCollector.service();
        if (collect != null) {
            collect.init();
        }
        INewBeeAuthService auth = (INewBeeAuthService) NewBeeBCALContext.getIns().getService("auth");
        if (auth != null) {
            auth.init(this);
        }
    }
}
