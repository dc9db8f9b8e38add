/*
 * Simulates notification taps as JPushReceiver, MiPushReceiver and VivoPushReceiver receive them,
 * or as an intent whose data holds the whole payload entity. Each tap is followed into
 * NotificationTempActivity or NotificationVivoTempActivity. Setup attaches the application and
 * registers the log, key-value, device, data collection and push services with NewBeeBCALContext.
 * It also gives the push service a provider that names NotificationTempActivity. Each test checks
 * the intent the tap activity starts for the payload's type and, where needed, that a click record
 * reaches the server's "collect" records.
 */
package com.cyvenor.newbee.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.cyvenor.newbee.NBApplication;
import com.cyvenor.newbee.bcal.NewBeeBCALContext;
import com.cyvenor.newbee.bcal.datacollection.NBDataCollector;
import com.cyvenor.newbee.bcal.push.INewBeePushService;
import com.cyvenor.newbee.common.AppManager;
import com.cyvenor.newbee.ui.activity.NBSplashActivity;
import com.cyvenor.newbee.webview.ui.NBWebActivity;
import com.cyvenor.newbeeimpls.datacollect.NewBeeCollectDataServiceNew;
import com.cyvenor.newbeeimpls.device.NewBeeDeviceService;
import com.cyvenor.newbeeimpls.kv.NewBeeKVService;
import com.cyvenor.newbeeimpls.log.NewBeeLogService;
import com.cyvenor.newbeeimpls.push.NBPushService;
import com.cyvenor.newbeeimpls.push.channel.jpush.JPushReceiver;
import com.cyvenor.newbeeimpls.push.channel.mi.MiPushReceiver;
import com.cyvenor.newbeeimpls.push.channel.vivo.VivoPushReceiver;
import com.google.gson.JsonElement;
import com.vivo.push.model.UPSNotificationMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.android.api.NotificationMessage;
import standin.StandInRule;

/**
 * A notification tap, delivered the way each vendor delivers it, lands on NotificationTempActivity,
 * which reports the click and opens what the payload's type asks for.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationTapTest {

    @Rule
    public StandInRule server = new StandInRule();

    /**
     * This flag is static, so NBDataCollector's init runs once for all tests that share this
     * class, while the rest of setup repeats before each test.
     */
    private static boolean sUploadStarted;
    private Application app;

    @Before
    public void wire() {
        app = RuntimeEnvironment.getApplication();
        NBApplication.attach(app, "test");
        NewBeeBCALContext c = NewBeeBCALContext.getIns();
        c.init(app);
        // Services are registered under string keys, and the push service is fetched back by
        // "push" to install the provider.
        c.register("log", NewBeeLogService.class);
        c.register("keyValue", NewBeeKVService.class);
        c.register("device", NewBeeDeviceService.class);
        c.register("collectDataNew", NewBeeCollectDataServiceNew.class);
        c.register("push", NBPushService.class);
        if (!sUploadStarted) {
            sUploadStarted = true;
            NBDataCollector.service().init();
        }
        ((INewBeePushService) c.getService("push")).registerParamsProvider(new INewBeePushService.IProvider() {
            @Override
            public String provideNotificationClassName() {
                return NotificationTempActivity.class.getName();
            }

            @Override
            public Map<String, String> providePostRegIdParams() {
                return new HashMap<>();
            }
        });
        // With the app marked alive, a video tap opens the player scheme directly instead of going
        // through NBSplashActivity, as the player test shows.
        AppManager.sAlive = true;
    }

    @Test
    public void schemeTapFromJPushOpensTheUrlAndReportsTheClick() throws Exception {
        NotificationMessage message = new NotificationMessage();
        message.msgId = "jg-77";
        // Type 23 carries a scheme URI as its content, and the tap should open it unchanged as
        // ACTION_VIEW data.
        message.notificationExtras = extras("p23", "{\"type\":23,\"content\":\"imgomini://player?albumId=a102\"}");
        new JPushReceiver().onNotifyMessageOpened(app, message);

        // The receiver only starts the tap activity; tap then runs that intent to see where it
        // leads.
        Intent opened = tap(NotificationTempActivity.class, shadowOf(app).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("imgomini://player?albumId=a102", opened.getDataString());

        // Waits up to 5000 ms for a collect record and checks the latest one. It should hold the
        // string "dmmc", the message id "jg-77" and the push id "p23".
        List<JsonElement> clicks = server.server().awaitRecords("collect", 1, 5000);
        String click = clicks.get(clicks.size() - 1).toString();
        assertTrue(click, click.contains("dmmc") && click.contains("jg-77") && click.contains("p23"));
    }

    @Test
    public void videoTapFromHuaweiOpensThePlayerWhenAliveAndTheSplashOtherwise() throws Exception {
        // The payload entity is JSON in the intent data: a message id, a rom_type of 2 and the
        // extras object, whose type-1 payload names album a101, video v1011 and landscape 0.
        String entity = "{\"msg_id\":\"hw-1\",\"rom_type\":2,\"n_extras\":" + extras("p1",
                "{\"type\":1,\"clipId\":\"a101\",\"videoId\":\"v1011\",\"landscape\":0}") + "}";
        Intent huawei = new Intent(app, NotificationTempActivity.class).setData(Uri.parse(entity));
        Intent opened = tap(NotificationTempActivity.class, huawei);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // With the app alive, clipId, videoId and landscape 0 become the scheme's albumId=a101,
        // vid=v1011 and landscape=true.
        assertEquals("imgomini://player?albumId=a101&vid=v1011&landscape=true", opened.getDataString());

        // Once the app is not alive, the same tap goes to NBSplashActivity, with the album and the
        // video passed as string extras.
        AppManager.sAlive = false;
        opened = tap(NotificationTempActivity.class, huawei);
        assertEquals(NBSplashActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("a101", opened.getStringExtra("albumId"));
        assertEquals("v1011", opened.getStringExtra("videoId"));
    }

    @Test
    public void webTapFromXiaomiOpensTheDecodedPage() throws Exception {
        MiPushMessage message = new MiPushMessage();
        message.setMessageId("mi-5");
        // Type 2 content is URL-encoded here, and NBWebActivity should receive it decoded in its
        // "url" extra.
        message.setContent(extras("p2", "{\"type\":2,\"content\":\"https%3A%2F%2Fh5.example%2Fact%3Fid%3D9\"}"));
        new MiPushReceiver().onNotificationMessageClicked(app, message);

        Intent opened = tap(NotificationTempActivity.class, shadowOf(app).getNextStartedActivity());
        assertEquals(NBWebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://h5.example/act?id=9", opened.getStringExtra("url"));
    }

    @Test
    public void otherTypesFromVivoOpenTheSplash() throws Exception {
        UPSNotificationMessage message = new UPSNotificationMessage();
        // The vivo message carries push_id and push_json in its params map rather than as an
        // extras JSON, and its numeric id 9001 should appear in the click record.
        message.setMsgId(9001L);
        Map<String, String> params = new HashMap<>();
        params.put("push_id", "p7");
        // Type 7 is none of the types the other tests open pages for, and the tap ends on
        // NBSplashActivity.
        params.put("push_json", "{\"type\":7}");
        message.setParams(params);
        new VivoPushReceiver().onNotificationMessageClicked(app, message);

        Intent opened = tap(NotificationTempActivity.class, shadowOf(app).getNextStartedActivity());
        assertEquals(NBSplashActivity.class.getName(), opened.getComponent().getClassName());
        List<JsonElement> clicks = server.server().awaitRecords("collect", 1, 5000);
        assertTrue(clicks.get(clicks.size() - 1).toString().contains("9001"));

        // the vivo notification's own target
        Intent direct = new Intent(app, NotificationVivoTempActivity.class)
                .putExtra("push_id", "p8").putExtra("msg_id", "9002")
                .putExtra("push_json", "{\"type\":23,\"content\":\"https://h5.example/v\"}");
        // NotificationVivoTempActivity reads push_id, msg_id and push_json as separate intent
        // extras. Its type-23 content becomes the data of the intent it starts.
        assertEquals("https://h5.example/v", tap(NotificationVivoTempActivity.class, direct).getDataString());
    }

    @Test
    public void aTapThatNoPageTakesOpensTheSplash() throws Exception {
        // With activity checking on, starting an intent that no declared activity resolves throws.
        // The tap activity must therefore fall back to NBSplashActivity for a scheme that nothing
        // handles.
        shadowOf(app).checkActivities(true);
        Intent scheme = new Intent(app, NotificationVivoTempActivity.class)
                .putExtra("push_id", "p24").putExtra("msg_id", "9003")
                .putExtra("push_json", "{\"type\":23,\"content\":\"nowhere://page\"}");
        assertEquals(NBSplashActivity.class.getName(), tap(NotificationVivoTempActivity.class, scheme).getComponent().getClassName());

        // The web-type payload here carries no address, and this tap also ends on
        // NBSplashActivity.
        Intent web = new Intent(app, NotificationVivoTempActivity.class)
                .putExtra("push_id", "p25").putExtra("msg_id", "9004")
                .putExtra("push_json", "{\"type\":2,\"content\":\"\"}");
        assertEquals(NBSplashActivity.class.getName(), tap(NotificationVivoTempActivity.class, web).getComponent().getClassName());
    }

    @Test
    public void malformedPayloadsAreDroppedOrFallBackToTheSplash() throws Exception {
        MiPushMessage broken = new MiPushMessage();
        // Content that is not JSON makes MiPushReceiver start no activity at all.
        broken.setContent("{not json");
        new MiPushReceiver().onNotificationMessageClicked(app, broken);
        assertNull(shadowOf(app).getNextStartedActivity());

        NotificationMessage message = new NotificationMessage();
        // Here the extras JSON itself is valid but its push_json is not, so the tap activity still
        // starts and falls back to NBSplashActivity.
        message.notificationExtras = extras("p9", "{not json");
        new JPushReceiver().onNotifyMessageOpened(app, message);
        Intent opened = tap(NotificationTempActivity.class, shadowOf(app).getNextStartedActivity());
        assertEquals(NBSplashActivity.class.getName(), opened.getComponent().getClassName());
    }

    /** The notification extras a push carries: {push_id, notification_type "1", push_json}. */
    private static String extras(String pushId, String pushJson) throws Exception {
        // push_json is put in as a string, so the payload sits escaped inside the outer JSON
        // rather than as a nested object.
        return new JSONObject().put("push_id", pushId).put("notification_type", "1")
                .put("push_json", pushJson).toString();
    }

    /** Starts the tap activity with intent; returns what it opened, after checking it finished. */
    private static Intent tap(Class<? extends Activity> type, Intent intent) {
        // Only create is run, because the activity must already be finishing after create. The
        // started intent is read from the activity's shadow, not the application's.
        Activity activity = Robolectric.buildActivity(type, intent).create().get();
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }
}
