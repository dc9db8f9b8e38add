/*
 * Checks that starting NoahApplication under Robolectric registers the full service set. The
 * application and its channel must be attached to NBApplication. Each of the fifteen listed keys
 * must resolve to an instance of its implementation class, and the same instance on every lookup.
 * An unknown key must give null.
 */
package com.cyvenor.noah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cyvenor.newbee.NBApplication;
import com.cyvenor.newbee.bcal.INewBeeBCALService;
import com.cyvenor.newbee.bcal.NewBeeBCALContext;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;

/** The app's start: NoahApplication runs NewBeeEntrance.init, which registers every service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = NoahApplication.class)
public class NewBeeEntranceTest {

    @Test
    public void startUpRegistersEveryServiceUnderItsKey() {
        // Robolectric creates the configured application before the test, so its start-up has
        // already run.
        assertSame(RuntimeEnvironment.getApplication(), NBApplication.getApp());
        assertEquals(NoahApplication.CHANNEL, NBApplication.getChannel());

        // LinkedHashMap keeps the listed order, so failures surface in that order.
        Map<String, Class<?>> expected = new LinkedHashMap<>();
        expected.put("log", NewBeeLogService.class);
        expected.put("keyValue", NewBeeKVService.class);
        expected.put("device", NewBeeDeviceService.class);
        expected.put("imageLoad", NewBeeImageLoadService.class);
        expected.put("mediaPlayer", NBMgtvPlayerService.class);
        expected.put("mediaPlayerHelper", MgtvPlayerHelper.class);
        expected.put("eventBus", NewBeeEventBusService.class);
        expected.put("collectData", NewBeeCollectDataService.class);
        expected.put("collectDataNew", NewBeeCollectDataServiceNew.class);
        expected.put("auth", NewBeeAuthService.class);
        expected.put("monitor", NewBeePerformanceMonitor.class);
        expected.put("socialize", NBSocializeService.class);
        expected.put("push", NBPushService.class);
        expected.put("player_heartbeat", NBPlayerHeartbeatService.class);
        expected.put("compress", NBBitmapCompressServiceImpl.class);

        NewBeeBCALContext context = NewBeeBCALContext.getIns();
        for (Map.Entry<String, Class<?>> e : expected.entrySet()) {
            INewBeeBCALService service = context.getService(e.getKey());
            // isInstance is false for null as well, so an unregistered key fails here with "key ->
            // null" in the message.
            assertTrue(e.getKey() + " -> " + service, e.getValue().isInstance(service));
            // A second lookup must return the very same object, which shows the context keeps one
            // instance per key.
            assertSame(e.getKey(), service, context.getService(e.getKey()));
        }
        // A key that was never registered gives null rather than an exception.
        assertNull(context.getService("unknown"));
    }
}
