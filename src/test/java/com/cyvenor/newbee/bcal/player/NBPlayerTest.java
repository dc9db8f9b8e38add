/*
 * Robolectric tests of NBPlayer driven by ShadowMediaPlayer. Each test registers media info for a
 * data source and builds a player through listenedPlayer, so every callback is appended to events
 * or played. It then advances the main looper's clock with idle and checks the state and the
 * recorded order. Players made this way are released after each test. The tests cover a full play
 * with pause, seek and completion, open and playback errors, a playlist passed as text, a stall
 * while the network is down, and a player held back while its frame is off screen.
 */
package com.cyvenor.newbee.bcal.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import com.cyvenor.newbee.bcal.NewBeeBCALContext;
import com.cyvenor.newbeeimpls.player.NBMgtvPlayerService;
import com.cyvenor.newbeeimpls.player.NBPlayerHeartbeatService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NBPlayerTest {
    /**
     * Every test but the playlist one registers its shadow media info under this path.
     */
    static final String CLIP = "file:///data/local/tmp/clip.mp4";

    Application app;
    final List<String> events = new ArrayList<>();
    final List<Integer> played = new ArrayList<>();
    final List<NBPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The player services are registered by name before each test builds its players.
        NewBeeBCALContext.getIns().register("mediaPlayer", NBMgtvPlayerService.class);
        NewBeeBCALContext.getIns().register("player_heartbeat", NBPlayerHeartbeatService.class);
    }

    @After
    public void tearDown() {
        for (NBPlayer player : players) {
            player.release();
        }
    }

    NBPlayer listenedPlayer() {
        NBPlayer player = new NBPlayer(app);
        players.add(player);
        player.setOnStartListener(firstFrameLoad -> events.add("start"));
        player.setOnFirstFrameListener(() -> events.add("firstFrame"));
        player.setOnPauseListener(() -> events.add("pause"));
        player.setOnCompletionListener(() -> events.add("completion"));
        player.setOnErrorListener(e -> events.add("error"));
        // Records tickCount times tickUnit, which grows with each tick delivered and is not the
        // playback position.
        player.setOnProgressListener((position, duration, tickCount, tickUnit) -> played.add(tickCount * tickUnit));
        return player;
    }

    static void idle(long ms) {
        // The shadow player's preparation, ticks, errors and completion all run on this clock, so
        // nothing happens between calls without it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void aPathPlaysThroughEveryListener() {
        // The clip is 6000 ms long with 100 ms of preparation, which is why start() is not yet
        // playing and idle(100) is needed.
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
        // One tick per 1000 ms of play: after 2000 ms the list holds 1000 and 2000.
        assertEquals(List.of(1000, 2000), played);

        player.pause();
        assertFalse(player.isPlaying());
        idle(3000);
        // While paused for 3000 ms, no tick arrives.
        assertEquals(List.of(1000, 2000), played);

        player.seekTo(4000);
        idle(10);
        assertEquals(4000, player.getCurrentPosition());
        // From 4000 ms the clip has 2000 ms left, so idling 2500 ms reaches completion.
        player.resume();
        idle(2500);
        assertTrue(player.isCompletion());
        // Resuming fires the start listener again, but not the first-frame one.
        assertEquals(List.of("start", "firstFrame", "pause", "start", "completion"), events);
        // The tick due with completion itself does not come: play stops first.
        assertEquals(List.of(1000, 2000, 3000), played);
    }

    @Test
    public void aSourceThatCannotOpenReachesTheErrorListener() {
        // Opening the source throws, so neither start nor first frame is recorded, only the error.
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
        // An error is scheduled 500 ms into play; idle(1000) covers it, after the start events.
        info.scheduleErrorAtOffset(500, 1, -1004);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(CLIP), info);
        NBPlayer player = listenedPlayer();

        player.setVideoPath(CLIP);
        player.start();
        idle(1000);

        assertEquals(List.of("start", "firstFrame", "error"), events);
        assertFalse(player.isPlaying());
    }

    @Test
    public void aPlaylistTextPlaysFromItsCacheFileAtTheStartPosition() throws IOException {
        // The expected file name is built from the id and index passed to attach below: "v9" and 2
        // give nbplayer/v9_2.m3u8 under the cache dir.
        File playlist = new File(app.getCacheDir(), "nbplayer/v9_2.m3u8");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(playlist.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        NBPlayer player = listenedPlayer();

        player.attach(null, "v9", 2);
        // The text is a playlist, not a path; the player writes it to the file above and starts at
        // 30000 ms.
        player.setVideoDataSource("#EXTM3U\n#EXT-X-ENDLIST\n", 30000);
        player.start();
        idle(10);

        player.pause();
        // There is no preparation delay, so 10 ms after start the position is just past 30000.
        assertTrue(player.getCurrentPosition() >= 30000 && player.getCurrentPosition() < 31000);
        assertEquals("#EXTM3U\n#EXT-X-ENDLIST\n", new String(Files.readAllBytes(playlist.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aStallWhileTheNetworkIsDownIsReported() {
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(60000, 0);
        // At 2000 ms of play, the buffer runs dry for 1000 ms.
        info.scheduleBufferUnderrunAtOffset(2000, 1000);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(CLIP), info);
        NBPlayer player = listenedPlayer();
        player.setOnBufferListener(new INBMediaPlayerService.OnBufferListener() {
            @Override
            public void onStartBuffer(int type) {
                events.add("buffer" + type);
            }

            @Override
            public void onEndBuffer(int type) {
                events.add("buffered" + type);
            }

            @Override
            public void onBufferUpdate(int percent) {
            }
        });
        player.setOnNoNetBufferNotEnoughListener(() -> events.add("noNet"));

        player.setVideoPath(CLIP);
        player.start();
        idle(1000);
        // The network goes down at 1000 ms, before the stall begins at 2000 ms.
        player.setNetIsBroken(true);
        idle(1500);
        // 1500 ms later, play has reached 2000 ms and the stall is 500 ms in, with the network
        // still down.
        assertTrue(player.isNoNetBufferNotEnough());
        player.setNetIsBroken(false);
        idle(1000);

        // Type 0 is the buffering before start and type 2 is the stall; noNet comes only inside
        // the stall.
        assertEquals(List.of("buffer0", "buffered0", "start", "firstFrame", "buffer2", "noNet", "buffered2"), events);
        assertFalse(player.isNoNetBufferNotEnough());
        // Two buffer periods are counted: the one before start and the stall.
        assertEquals(2, player.getTotalBuffering());
    }

    @Test
    public void aPlayerWhoseFrameIsOffScreenWaitsUntilStartedOnScreen() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(CLIP), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout page = new FrameLayout(activity);
        FrameLayout frame = new FrameLayout(activity);
        FrameLayout.LayoutParams below = new FrameLayout.LayoutParams(100, 100);
        // A 5000 px top margin puts the frame far below the bottom of the screen.
        below.topMargin = 5000;
        page.addView(frame, below);
        activity.setContentView(page);
        idle(10);
        NBPlayer player = listenedPlayer();

        player.attach(frame, "next", 0);
        player.setVideoPath(CLIP);
        player.start();
        idle(100);
        // With the frame off screen, start() leaves the player stopped even after 100 ms.
        assertFalse(player.isPlaying());

        below.topMargin = 0;
        frame.setLayoutParams(below);
        idle(10);
        player.start();
        // Once the frame is on screen, start() plays at once, with no idle.
        assertTrue(player.isPlaying());
    }
}
