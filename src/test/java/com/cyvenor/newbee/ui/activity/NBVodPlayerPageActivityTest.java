/*
 * Tests the album page opened through SupPageRouter. open reads the intent the router started and
 * builds the activity from it. The player's service is polled until the wanted video is playing.
 * The tests cover resuming from saved history with its barrage, choosing an episode and moving on
 * to the next album, relative seeking by drag, collecting the album and recording the play, and
 * retrying a source that failed to open.
 */
package com.cyvenor.newbee.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.common.route.SupPageRouter;
import com.cyvenor.newbee.db.NewBeeDatabase;
import com.cyvenor.newbee.db.tb.PlayHistory;
import com.cyvenor.newbee.utils.ScreenUtil;
import com.cyvenor.newbee.utils.app_status.AppStatusManager;
import com.cyvenor.newbeeimpls.player.NBMgtvPlayerService;
import com.cyvenor.noah.NoahApplication;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import standin.StandInRule;

/**
 * The album page, opened through the router as the search and the feed cards do.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = NoahApplication.class)
public class NBVodPlayerPageActivityTest {
    /**
     * Album v1 has three episodes and v2 has one, and the single barrage belongs to v1e2 at 31000.
     */
    static final String DATA = "{brands:[{uuid:'b1',nickname:'Studio One'}],"
            + "albums:["
            + "{albumId:'v1',title:'Harbour Lights',screenStyle:0,artistUuid:'b1',anthologies:["
            + "{vid:'v1e1',serialno:1,definition:2,duration:20,subTitle:'Arrival'},"
            + "{vid:'v1e2',serialno:2,definition:2,duration:20,subTitle:'Storm'},"
            + "{vid:'v1e3',serialno:3,definition:2,duration:20,subTitle:'Departure'}]},"
            + "{albumId:'v2',title:'Paper Moon',screenStyle:0,artistUuid:'b1',anthologies:["
            + "{vid:'v2e1',serialno:1,definition:2,duration:20,subTitle:'Fold'}]}],"
            + "barrages:{v1e2:[{id:1,time:31000,content:'hello'}]}}";
    /**
     * Every media source reports this 40 s duration, whatever duration the album data gives an
     * episode.
     */
    static final int DURATION = 40000;

    @Rule
    public StandInRule server = StandInRule.json(DATA);

    /**
     * Set by open; each test must call open before touching the page.
     */
    NBVodPlayerPageActivity page;

    @Before
    public void setUp() {
        AppStatusManager.sAppStatus = 1;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(DURATION, 0));
    }

    /**
     * Routes from the application context, as a search result or feed card would, so the page gets
     * the extras the router puts in.
     */
    void open(String albumId) {
        Application app = RuntimeEnvironment.getApplication();
        SupPageRouter.INSTANCE.navigationToVodPlayer(app, 0, albumId);
        // Robolectric records the router's startActivity on the application shadow, and that
        // intent is then used to build the page.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(NBVodPlayerPageActivity.class.getName(), intent.getComponent().getClassName());
        page = Robolectric.buildActivity(NBVodPlayerPageActivity.class, intent).setup().get();
    }

    NBMgtvPlayerService service() {
        // The cast gives access to mVid, the video the player service is playing.
        return (NBMgtvPlayerService) page.mPlayer.mService;
    }

    void awaitPlaying(String vid) throws InterruptedException {
        // Requires both conditions, because isPlaying alone could still be true for the previous
        // video.
        Screens.await(() -> page.mPlayer.isPlaying() && vid.equals(service().mVid), 10000);
    }

    String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void theAlbumOpensWhereItWasLeftWithItsEpisodesAndBarrages() throws Exception {
        PlayHistory left = new PlayHistory();
        left.setAlbumId("v1");
        left.setVideoId("v1e2");
        left.setSerialNo(2);
        left.setPosition(30000);
        left.setTimestamp(System.currentTimeMillis());
        // Saved history for v1 is at episode 2, 30 s in, so the page must resume there and not at
        // episode 1.
        NewBeeDatabase.getDatabase().playHistoryDao().insert(left);

        open("v1");
        awaitPlaying("v1e2");

        assertTrue(page.mPlayer.getCurrentPosition() >= 30000);
        assertEquals("Harbour Lights", text(R.id.vod_title));
        assertEquals("Storm", text(R.id.vod_sub_title));
        assertEquals(3, page.mEpisodesAdapter.getItemCount());
        // Index 1 is serialno 2, the episode stored in the history.
        assertTrue(page.mEpisodesAdapter.getItem(1).getPlaying());
        assertEquals(page.getString(R.string.newbee_mark), text(R.id.vod_collect));
        // The barrage at 31000 sits just after the resume point of 30000, so it shows after about
        // one second of play.
        Screens.await(() -> {
            for (BaseDanmaku item : page.mDanmuView.mItems) {
                if ("hello".equals(String.valueOf(item.text))) return true;
            }
            return false;
        }, 10000);
    }

    @Test
    public void anEpisodeIsChosenAndAfterTheLastTheNextAlbumPlays() throws Exception {
        open("v1");
        awaitPlaying("v1e1");

        RecyclerView episodes = page.findViewById(R.id.vod_episodes);
        // Scrolling and then passing 200 ms lays out row 2; without it
        // findViewHolderForAdapterPosition can return null.
        episodes.scrollToPosition(2);
        Screens.pass(200);
        episodes.findViewHolderForAdapterPosition(2).itemView.performClick();
        awaitPlaying("v1e3");

        // Passing 40 s of looper time plays v1e3 to its end, and because it is the last episode,
        // playback moves on to album v2.
        Screens.pass(DURATION);
        awaitPlaying("v2e1");
        assertEquals("Paper Moon", text(R.id.vod_title));
        assertEquals(View.VISIBLE, page.findViewById(R.id.vod_recommend).getVisibility());
    }

    @Test
    public void eachDragSeeksFromWhereThePlayIs() throws Exception {
        open("v1");
        awaitPlaying("v1e1");
        // One screen width spans the whole 40 s, so a quarter of it moves 10 s.
        int quarter = ScreenUtil.getScreenWidth(page) / 4;
        Screens.pass(2000);

        drag(quarter);
        Screens.pass(100);
        // Starting about 2 s in, a quarter-width drag lands near 12 s; the check only asks for at
        // least 10 s.
        assertTrue(page.mPlayer.getCurrentPosition() >= 10000);

        Screens.pass(5000);
        long from = page.mPlayer.getCurrentPosition();
        drag(quarter);
        Screens.pass(100);
        long moved = page.mPlayer.getCurrentPosition() - from;
        // A fixed seek target would not move by 10 s from the later position; the window of 8.5 to
        // 11.5 s covers time passing during the steps.
        assertTrue(String.valueOf(moved), moved > 8500 && moved < 11500);
    }

    /**
     * Sends down, two moves and up, 20 ms apart, at y 100; with dx 270 the x values are 20, 155,
     * 290 and 290.
     */
    void drag(int dx) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] xs = {20, 20 + dx / 2f, 20 + dx, 20 + dx};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + i * 20, actions[i], xs[i], 100, 0);
            page.mControlPanel.dispatchTouchEvent(event);
            // Each obtained event is recycled once it has been dispatched.
            event.recycle();
        }
    }

    @Test
    public void theAlbumIsCollectedAndThePlayIsRecorded() throws Exception {
        open("v1");
        awaitPlaying("v1e1");

        page.findViewById(R.id.vod_collect).performClick();
        Screens.await(() -> page.getString(R.string.newbee_marked).equals(text(R.id.vod_collect)), 5000);
        // The collect click must send a collect/add request for album v1.
        assertEquals("v1", server.server().awaitRequest("newbee/collect/add", 1000).param("albumId"));

        // Passing 10.5 s of looper time reaches a heartbeat record, and the saved history must
        // show at least 9 s played.
        Screens.pass(10500);
        assertEquals("v1e1", server.server().awaitRecords("historyHeartbeat", 1, 5000).get(0)
                .getAsJsonObject().get("vid").getAsString());
        // The query returns null until the row is written, and await keeps polling until then.
        PlayHistory saved = Screens.await(() -> NewBeeDatabase.getDatabase().playHistoryDao().query("v1"), 5000);
        assertTrue(saved.getPosition() >= 9000);
    }

    @Test
    public void aSourceThatCannotPlayShowsTheErrorAndARetryPlaysIt() throws Exception {
        File playlist = new File(RuntimeEnvironment.getApplication().getCacheDir(), "nbplayer/v1e1_2.m3u8");
        // The exception is tied to this exact data source, so only a player set to this path fails
        // to open.
        ShadowMediaPlayer.addException(DataSource.toDataSource(playlist.getAbsolutePath()), new IOException("bad"));
        open("v1");

        View error = page.findViewById(R.id.vod_source_error);
        Screens.await(() -> error.getVisibility() == View.VISIBLE, 10000);
        assertFalse(page.mPlayer.isPlaying());

        // resetStaticState clears the added exception and the media info provider alike, so the
        // provider is set again.
        ShadowMediaPlayer.resetStaticState();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        error.performClick();
        awaitPlaying("v1e1");
        assertEquals(View.GONE, error.getVisibility());
        // After the retry the page holds a video source again.
        assertNotNull(page.mVideoSource);
    }
}
