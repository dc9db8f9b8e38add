package com.cyvenor.newbee.bcal.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.cyvenor.newbee.bcal.NewBeeBCALContext;
import com.cyvenor.newbeeimpls.player.NBMgtvPlayerService;
import com.cyvenor.newbeeimpls.player.NBPlayerHeartbeatService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NBPlayerTest {
    static final String CLIP = "file:///data/local/tmp/clip.mp4";

    Application app;
    final List<String> events = new ArrayList<>();
    final List<Integer> played = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        NewBeeBCALContext.getIns().register("mediaPlayer", NBMgtvPlayerService.class);
        NewBeeBCALContext.getIns().register("player_heartbeat", NBPlayerHeartbeatService.class);
    }

    NBPlayer listenedPlayer() {
        NBPlayer player = new NBPlayer(app);
        player.setOnStartListener(firstFrameLoad -> events.add("start"));
        player.setOnFirstFrameListener(() -> events.add("firstFrame"));
        player.setOnPauseListener(() -> events.add("pause"));
        player.setOnCompletionListener(() -> events.add("completion"));
        player.setOnErrorListener(e -> events.add("error"));
        player.setOnProgressListener((position, duration, tickCount, tickUnit) -> played.add(tickCount * tickUnit));
        return player;
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void aPathPlaysThroughEveryListener() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(CLIP), new ShadowMediaPlayer.MediaInfo(6000, 100));
        NBPlayer player = listenedPlayer();

        player.setVideoPath(CLIP);
        player.start();
        assertFalse(player.isPlaying());
        idle(100);
        assertTrue(player.isPlaying());
        assertEquals(6000, player.getDuration());
        assertEquals(List.of("start", "firstFrame"), events);

        idle(2000);
        assertEquals(List.of(1000, 2000), played);

        player.pause();
        assertFalse(player.isPlaying());
        idle(3000);
        assertEquals(List.of(1000, 2000), played);

        player.seekTo(4000);
        idle(10);
        assertEquals(4000, player.getCurrentPosition());
        player.resume();
        idle(2500);
        assertTrue(player.isCompletion());
        assertEquals(List.of("start", "firstFrame", "pause", "start", "completion"), events);
        assertEquals(List.of(1000, 2000, 3000, 4000), played);
    }

    @Test
    public void aSourceThatCannotOpenReachesTheErrorListener() {
        ShadowMediaPlayer.addException(DataSource.toDataSource(CLIP), new IOException("unreadable"));
        NBPlayer player = listenedPlayer();

        player.setVideoPath(CLIP);
        player.start();
        idle(100);

        assertEquals(List.of("error"), events);
        assertFalse(player.isPlaying());
        assertFalse(player.isConfigUrl());
    }

    @Test
    public void anErrorWhilePlayingReachesTheErrorListener() {
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(6000, 100);
        info.scheduleErrorAtOffset(500, 1, -1004);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(CLIP), info);
        NBPlayer player = listenedPlayer();

        player.setVideoPath(CLIP);
        player.start();
        idle(1000);

        assertEquals(List.of("start", "firstFrame", "error"), events);
        assertFalse(player.isPlaying());
    }
}
