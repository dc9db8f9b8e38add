/*
 * Registers NBMgtvPlayerService and this package's NBPlayerHeartbeatService with
 * NewBeeBCALContext, then plays a 60-second clip faked by ShadowMediaPlayer through NBPlayer. A
 * LocalBroadcastManager receiver records each heartbeat as count x unit. Time moves only through
 * idle, which advances the main looper's clock, so each idled second of playing gives one beat.
 * The tests check that the count stops on pause and continues on resume. They also check that with
 * shouldTick off no broadcast arrives while the count keeps rising.
 */
package com.cyvenor.newbeeimpls.player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cyvenor.newbee.bcal.NewBeeBCALContext;
import com.cyvenor.newbee.bcal.player.NBPlayer;
import com.cyvenor.newbee.bcal.player.NBPlayerHeartbeatService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The heartbeat NBPlayerHeartbeatManager broadcasts while a video plays, as NBPlayVM switches it.
 */
@RunWith(RobolectricTestRunner.class)
public class NBPlayerHeartbeatTest {
    /**
     * The data source ShadowMediaPlayer is told about in setUp. Its 60000 ms duration lasts longer
     * than all the idling in either test.
     */
    static final String CLIP = "file:///data/local/tmp/heartbeat.mp4";

    /**
     * Each entry is "_tick_count_ x _tick_unit", with -1 for a missing extra; the third beat, for
     * example, reads "3x1000".
     */
    final List<String> beats = new ArrayList<>();
    final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            beats.add(intent.getIntExtra("_tick_count_", -1) + "x" + intent.getIntExtra("_tick_unit", -1));
        }
    };
    Application app;
    NBPlayer player;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Both services are registered by key before any NBPlayer is built.
        NewBeeBCALContext.getIns().register("mediaPlayer", NBMgtvPlayerService.class);
        NewBeeBCALContext.getIns().register("player_heartbeat",
                com.cyvenor.newbeeimpls.player.NBPlayerHeartbeatService.class);
        // Players other tests of this sandbox left playing would keep the heartbeat going.
        for (NBPlayer left : new ArrayList<>(NBPlayer.sPlayers)) {
            left.release();
        }
        // Disposed after the leftover players are released, so each test's first beat counts as 1,
        // as both tests expect.
        NBPlayerHeartbeatService.dispose();
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver,
                new IntentFilter("com.cyvenor.newbee.player.heartbeat"));
        // MediaInfo(60000, 0) gives the clip a 60-second duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(CLIP), new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @After
    public void tearDown() {
        if (player != null) {
            player.release();
        }
        // The second test turns shouldTick off, so it is restored here to keep the setting from
        // carrying into the next test.
        NBPlayerHeartbeatService.setShouldTick(true);
    }

    static void idle(long ms) {
        // idleFor advances the main looper's clock by ms and runs whatever falls due, so
        // idle(3000) covers three one-second ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void aPlayingVideoBeatsEverySecondUntilPaused() {
        player = new NBPlayer(app);
        player.setVideoPath(CLIP);
        player.start();
        idle(3000);
        // Three seconds of playing give counts 1 to 3, each with unit 1000.
        assertEquals(List.of("1x1000", "2x1000", "3x1000"), beats);

        player.pause();
        // Five paused seconds must add no beat.
        idle(5000);
        assertEquals(3, beats.size());

        // The count goes on from where the pause left it.
        player.resume();
        idle(1000);
        // One second after resume the fourth entry is 4x1000, following the three beats before the
        // pause.
        assertEquals("4x1000", beats.get(3));
    }

    @Test
    public void withShouldTickOffTheTicksGoOnUnheard() {
        player = new NBPlayer(app);
        player.setVideoPath(CLIP);
        player.start();
        idle(1000);
        // Ticks 2 and 3 fall while shouldTick is off and are not broadcast. Once it is back on,
        // the next tick is 4, so the list reads 1x1000 then 4x1000.
        NBPlayerHeartbeatService.setShouldTick(false);
        idle(2000);
        NBPlayerHeartbeatService.setShouldTick(true);
        idle(1000);
        assertEquals(List.of("1x1000", "4x1000"), beats);
    }
}
