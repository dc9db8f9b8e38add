/*
 * Drives the push service end to end under Robolectric against a JSON server run by the rule,
 * whose answer lists channel types 2 and 12. Before each test, a fresh service context gets the
 * log, key-value and push services, and PushFirmHelper's static firm map and provider are emptied.
 * Channels open asynchronously after init, so each test polls the registry through awaitFirm
 * before asserting. Each test then triggers a vendor callback and reads the reports the server
 * recorded. The state the tests share is that static registry and the server address system
 * property, which the first test changes.
 */
package com.cyvenor.newbeeimpls.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.cyvenor.newbee.NBApplication;
import com.cyvenor.newbee.bcal.NewBeeBCALContext;
import com.cyvenor.newbee.bcal.push.INewBeePushService;
import com.cyvenor.newbee.net.NBServer;
import com.cyvenor.newbeeimpls.kv.NewBeeKVService;
import com.cyvenor.newbeeimpls.log.NewBeeLogService;
import com.cyvenor.newbeeimpls.push.channel.IPushFirm;
import com.cyvenor.newbeeimpls.push.channel.huawei.HuaWeiFirm;
import com.cyvenor.newbeeimpls.push.channel.huawei.HuaweiPushService;
import com.cyvenor.newbeeimpls.push.channel.jpush.JPushFirm;
import com.cyvenor.newbeeimpls.push.channel.jpush.JPushReceiver;
import com.cyvenor.newbeeimpls.push.channel.mi.MiFirm;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.StandInRule;
import standin.StandInServer;

/**
 * Push start-up through the "push" service: the channels come from the push server (the stand-in),
 * or from the cached answer when the server cannot be reached; a registration id that a vendor
 * delivers is reported with the provider's params.
 */
@RunWith(RobolectricTestRunner.class)
public class NBPushServiceTest {

    /**
     * The answer every init reads. The Huawei test appends 13 to this same array before its init,
     * so the data can be changed per test.
     */
    @Rule
    public StandInRule server = StandInRule.json("{\"pushChannels\": [2, 12]}");

    private Application app;
    private INewBeePushService push;

    @Before
    public void wire() {
        app = RuntimeEnvironment.getApplication();
        NBApplication.attach(app, "test");
        NewBeeBCALContext.getIns().init(app);
        NewBeeBCALContext.getIns().register("log", NewBeeLogService.class);
        NewBeeBCALContext.getIns().register("keyValue", NewBeeKVService.class);
        NewBeeBCALContext.getIns().register("push", NBPushService.class);
        // Emptying the static firm map and dropping the provider gives each test no open channel
        // and no params provider. Without this, awaitFirm could return a firm left open by an
        // earlier test at once.
        PushFirmHelper.sFirms.clear();
        PushFirmHelper.unregisterProvider();
        // The service is looked up by key from the context, the same way the app reaches it.
        push = (INewBeePushService) NewBeeBCALContext.getIns().getService("push");
    }

    @Test
    public void opensTheServersChannelsThenTheCachedOnesWhenTheServerIsDown() throws Exception {
        // init returns before the channels are open, so awaitFirm polls for type 12 for up to 5 s.
        push.init(app);
        IPushFirm mi = awaitFirm(12);
        assertTrue(mi instanceof MiFirm);
        assertTrue(PushFirmHelper.getFirm(2) instanceof JPushFirm);
        // this device has no vendor push service: only JPush is offered
        StandInServer.Req req = server.server().awaitRequest("push-api.example/v2/mpns/getInitChannel", 1000);
        // The channel param lists each offered type followed by a comma, so the single type 2 is
        // sent as "2,".
        assertEquals("2,", req.param("channel"));

        // a second start resumes the open firms instead of opening new ones
        ((MiFirm) mi).mStopped = true;
        push.init(app);
        long end = System.currentTimeMillis() + 5000;
        while (((MiFirm) mi).mStopped && System.currentTimeMillis() < end) Thread.sleep(20);
        assertFalse(((MiFirm) mi).mStopped);
        assertSame(mi, PushFirmHelper.getFirm(12));

        // the server cannot be reached: the cached answer opens both channels again
        PushFirmHelper.sFirms.clear();
        int closed;
        // Binding port 0 gives a free local port, and closing the socket at once leaves nothing
        // listening there, so every request to that address fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty(NBServer.PROPERTY, "http://127.0.0.1:" + closed + "/");
        push.init(app);
        assertTrue(awaitFirm(12) instanceof MiFirm);
        assertTrue(PushFirmHelper.getFirm(2) instanceof JPushFirm);
    }

    @Test
    public void reportsTheDeliveredRegistrationIdWithTheProvidersParams() throws Exception {
        push.init(app);
        awaitFirm(12);
        // The provider's map is merged into each report: did and src come back as top-level fields
        // of the recorded JSON.
        push.registerParamsProvider(new INewBeePushService.IProvider() {
            @Override
            public String provideNotificationClassName() {
                return "com.cyvenor.newbee.push.NotificationTempActivity";
            }

            @Override
            public Map<String, String> providePostRegIdParams() {
                Map<String, String> params = new HashMap<>();
                params.put("did", "did-42");
                params.put("type", "aphone");
                params.put("src", "noah");
                return params;
            }
        });

        new JPushReceiver().onRegister(app, "jp-reg-1"); // what the JPush SDK does once registered
        // Waits up to 5 s until the server holds one pushReport record.
        List<JsonElement> reports = server.server().awaitRecords("pushReport", 1, 5000);
        assertEquals(1, reports.size());
        JsonObject report = reports.get(0).getAsJsonObject();
        assertEquals("appstart", report.get("action").getAsString());
        assertEquals("did-42", report.get("did").getAsString());
        assertEquals("noah", report.get("src").getAsString());
        // Entry 0 carries type 2 with the id just delivered to the JPush receiver; entry 1 is the
        // Mi channel, type 12.
        JsonArray tokens = report.getAsJsonArray("pushToken");
        assertEquals(2, tokens.size()); // every opened firm, in type order
        assertEquals(2, tokens.get(0).getAsJsonObject().get("regType").getAsInt());
        assertEquals("jp-reg-1", tokens.get(0).getAsJsonObject().get("regId").getAsString());
        assertEquals(12, tokens.get(1).getAsJsonObject().get("regType").getAsInt());

        // back from the background (NBRootActivity)
        push.reportOpenedPushRegId("appresume");
        reports = server.server().awaitRecords("pushReport", 2, 5000);
        assertEquals("appresume", reports.get(1).getAsJsonObject().get("action").getAsString());
    }

    @Test
    public void huaweiChannelOpensAndReportsTheTokenHmsDelivers() throws Exception {
        // Adding 13 opens three channels. In type order (2, 12, 13), Huawei's token is entry 2 of
        // pushToken.
        server.server().data().getAsJsonArray("pushChannels").add(13);
        push.init(app);
        assertTrue(awaitFirm(13) instanceof HuaWeiFirm);
        push.registerParamsProvider(new INewBeePushService.IProvider() {
            @Override
            public String provideNotificationClassName() {
                return "com.cyvenor.newbee.push.NotificationTempActivity";
            }

            @Override
            public Map<String, String> providePostRegIdParams() {
                // An empty params map still yields a report with the tokens.
                return new HashMap<>();
            }
        });

        // Building the service through Robolectric runs its onCreate before onNewToken, as the
        // system would.
        Robolectric.buildService(HuaweiPushService.class).create().get().onNewToken("hw-token");
        JsonObject report = server.server().awaitRecords("pushReport", 1, 5000).get(0).getAsJsonObject();
        JsonObject huawei = report.getAsJsonArray("pushToken").get(2).getAsJsonObject();
        assertEquals(13, huawei.get("regType").getAsInt());
        assertEquals("hw-token", huawei.get("regId").getAsString());
    }

    /**
     * Polls every 20 ms for up to 5 s until a firm is registered under the type. If none is
     * registered by then, it fails with "firm <type> not opened"; otherwise it returns the firm.
     */
    private static IPushFirm awaitFirm(int type) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (PushFirmHelper.getFirm(type) == null && System.currentTimeMillis() < end) Thread.sleep(20);
        IPushFirm firm = PushFirmHelper.getFirm(type);
        assertNotNull("firm " + type + " not opened", firm);
        return firm;
    }
}
