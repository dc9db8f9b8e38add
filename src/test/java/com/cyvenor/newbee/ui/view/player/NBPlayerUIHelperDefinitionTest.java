/*
 * Launches the feed activity against the sample server, waits until the current player plays video
 * "v1011", lets 30 seconds of playback pass, then switches the UI to landscape and picks the
 * definition at picker index 4. It then waits for a fresh video/source request, playback resumed
 * and the player service set to definition 4, and checks that the request named the same video and
 * that playback did not restart from an earlier position. waitUntil drives the main looper while
 * real time passes, so work posted on background threads and on the main thread both get to run.
 */
package com.cyvenor.newbee.ui.view.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;

import com.cyvenor.newbee.bcal.player.NBPlayer;
import com.cyvenor.newbee.ui.activity.NBFeedV2Activity;
import com.cyvenor.newbee.ui.activity.Screens;
import com.cyvenor.newbee.ui.fragment.NBPortraitPlayerFragment;
import com.cyvenor.newbee.utils.app_status.AppStatusManager;
import com.cyvenor.newbee.vm.NBStateData;
import com.cyvenor.newbeeimpls.player.NBMgtvPlayerService;
import com.cyvenor.noah.NoahApplication;

import org.junit.Test;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInRule;
import standin.StandInServer;

/**
 * The definition switch of the feed in landscape, on the sample catalogue (the feed starts with
 * v1011): the landscape panel's picker, NBPlayerUIHelper, the feed fragment and the player.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = NoahApplication.class)
public class NBPlayerUIHelperDefinitionTest {

    /**
     * With no data argument the rule serves its default catalogue.
     */
    @Rule
    public StandInRule server = new StandInRule();

    /**
     * Each round advances main-looper time by 50 ms and sleeps 10 ms of real time; with a 5000 ms
     * wall-clock bound that is at most about 500 rounds, so up to roughly 25 seconds of looper
     * time can pass before the final assertion fails with "timed out".
     */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    @Test
    public void aDefinitionPickedInLandscapeReloadsTheVideoWhereItWas() throws Exception {
        AppStatusManager.sAppStatus = 1;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(420000, 0));
        Screens.network(ConnectivityManager.TYPE_WIFI);
        // The feed can only start from a successful preload, so a failure stops the test here.
        assertEquals(NBStateData.DataStatus.SUCCESS, Screens.preload(5000).getStatus());
        NBFeedV2Activity activity = Robolectric.buildActivity(NBFeedV2Activity.class).setup().get();
        NBPortraitPlayerFragment feed = (NBPortraitPlayerFragment) activity.mVerPlayerFragment;
        NBPlayer player = feed.mPlayerManager.provideCurPlayer();
        NBMgtvPlayerService service = (NBMgtvPlayerService) player.mService;
        // Both playback and the service's video id are checked, since the player may report
        // playing before it is on the first feed video.
        waitUntil(() -> player.isPlaying() && "v1011".equals(service.mVid));
        // 30 seconds of looper time moves playback well into the 420000 ms media, so a restart
        // from zero would fail the final check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        long before = player.getCurrentPosition();
        // Counting video/source requests now lets the wait below spot the one that the definition
        // change sends.
        int sources = server.server().requests("newbee/play/video/source").size();

        // toggleUi(false) must come first: the cast on the next line expects the helper's panel to
        // be the landscape one.
        feed.toggleUi(false);
        NBControlPanelLandscape panel = (NBControlPanelLandscape) ((NBPlayerUIHelper) feed.mUiHelper).mControlPanel;
        ((NBControlBarLandscape) panel.controlLayer().controlBar()).mDefinitionTv.performClick();
        // The picker's child at index 4 is the definition the request and the service are expected
        // to carry.
        panel.mDB.dsDef.getChildAt(4).performClick();
        // All three must hold together, since the new request can arrive before the reloaded
        // source plays.
        waitUntil(() -> server.server().requests("newbee/play/video/source").size() > sources
                && player.isPlaying() && service.mDefinition == 4);

        List<StandInServer.Req> asked = server.server().requests("newbee/play/video/source");
        // The newest request is the one sent for the switch; it must keep the same video id.
        assertEquals("v1011", asked.get(asked.size() - 1).param("videoId"));
        assertEquals("4", asked.get(asked.size() - 1).param("definition"));
        assertEquals("v1011", service.mVid);
        // The position may only stay or advance, so the reload continues from where playback was.
        assertTrue(player.getCurrentPosition() >= before);
    }
}
