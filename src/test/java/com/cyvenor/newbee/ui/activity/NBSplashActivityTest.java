/*
 * Tests the launcher's path from first start to the main screen. On a first launch the privacy
 * notice fragment is visible. Agreeing stores consent, preloads the feed and the config, and
 * starts NBFeedV2Activity while finishing the splash. Declining kills the process and starts
 * nothing. On a later launch, with consent and policy version already stored, the static splash is
 * shown, and the requested album and orientation are passed on to the main screen.
 */
package com.cyvenor.newbee.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;
import android.view.View;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.common.NBGlobalSetting;
import com.cyvenor.newbee.common.NBPrivacyPolicyVersion;
import com.cyvenor.newbee.common.NBSetting;
import com.cyvenor.newbeeimpls.player.NBMgtvPlayerService;
import com.cyvenor.noah.NoahApplication;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;

import standin.StandInRule;

/**
 * The launcher: the privacy notice on first use, the splash, the preload, then the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = NoahApplication.class)
public class NBSplashActivityTest {

    /**
     * The rule is created with no JSON data, so the requests checked below just need to reach it.
     */
    @Rule
    public StandInRule server = new StandInRule();

    @Before
    public void setUp() {
        // Every video, the splash included, lasts one second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void agreeingToTheNoticePreloadsAndOpensTheMainScreen() throws Exception {
        // setup runs create, start and resume, so the notice is on screen before any check.
        ActivityController<NBSplashActivity> controller = Robolectric.buildActivity(NBSplashActivity.class).setup();
        NBSplashActivity splash = controller.get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.fragment).getVisibility());
        // The later-launch test stores this same version, together with consent, to skip the
        // notice.
        assertEquals(2, NBPrivacyPolicyVersion.getLastVersion());

        splash.findViewById(R.id.policy_agree).performClick();
        // Polls in 100 ms looper steps for up to 10 s of real time until the splash starts an
        // activity.
        Intent main = Screens.await(() -> shadowOf(splash).getNextStartedActivity(), 10000);

        assertTrue(NBSetting.isAgreePrivacy());
        assertEquals(NBFeedV2Activity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The finished splash lets its player go.
        NBMgtvPlayerService service = (NBMgtvPlayerService) splash.player.mService;
        assertNotNull(service.mPlayer);
        controller.destroy();
        // Destroying the controller must release the player, so the field reads null afterwards.
        assertNull(service.mPlayer);
        for (String path : new String[]{"newbee/play/page/feed/v3", "newbee/common/base/config",
                "newbee/common/bottom/navigate/list", "mobile.service.example/config/play"}) {
            // Each path must be requested within 5 s; passing the path as the message names the
            // one that did not arrive.
            assertNotNull(path, server.server().awaitRequest(path, 5000));
        }
        // The app's version (the manifest's versionName) goes with the player config and every report.
        assertEquals("1.0", server.server().requests("mobile.service.example/config/play").get(0).param("appVersion"));
        String reports = server.server().awaitRecords("collect", 1, 5000).toString();
        // The records are turned into a string and searched for the aver field, which must end
        // with the same 1.0.
        assertTrue(reports, reports.contains("\"aver\":\"imgotv-dm-1.0\""));
    }

    @Test
    public void decliningTheNoticeEndsTheApp() {
        NBSplashActivity splash = Robolectric.buildActivity(NBSplashActivity.class).setup().get();

        splash.findViewById(R.id.policy_decline).performClick();

        assertFalse(NBSetting.isAgreePrivacy());
        assertTrue(splash.isFinishing());
        // ShadowProcess records killProcess, so this proves the app killed its own pid.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // Null means no activity was started after the decline.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aLaterLaunchShowsTheStaticSplashAndOpensTheAlbumAsked() throws Exception {
        NBSetting.setAgreePrivacy(true);
        NBPrivacyPolicyVersion.setVersion(2);
        // With the video splash off, the static image is shown instead of the video.
        NBGlobalSetting.setVideoSplash(false);
        Intent open = new Intent().putExtra("albumId", "a102").putExtra("landscape", true);

        NBSplashActivity splash = Robolectric.buildActivity(NBSplashActivity.class, open).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.static_splash).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.fragment).getVisibility());

        Intent main = Screens.await(() -> shadowOf(splash).getNextStartedActivity(), 5000);
        assertEquals("a102", main.getStringExtra("albumId"));
        // The default of true means a missing extra would fail, so the landscape request must
        // arrive as is_portrait false.
        assertFalse(main.getBooleanExtra("is_portrait", true));
    }
}
