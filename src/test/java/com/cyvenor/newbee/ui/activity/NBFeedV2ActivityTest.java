/*
 * Runs NBFeedV2Activity under Robolectric against DATA, which StandInRule serves, and follows its
 * NBPortraitPlayerFragment through playback. Setup gives every media source the length DURATION
 * and sets the network to Wi-Fi. open preloads and builds the activity, and the helpers then reach
 * the current player, its NBMgtvPlayerService, the NBPlayerUIHelper and its NBControlPanel. Tests
 * poll with Screens.await until a given video id plays, then act through views or the control
 * panel listener. They check player state, views, the play history database, and the requests and
 * records the server kept.
 */
package com.cyvenor.newbee.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.bcal.player.NBPlayer;
import com.cyvenor.newbee.common.AppManager;
import com.cyvenor.newbee.common.NBSetting;
import com.cyvenor.newbee.db.NewBeeDatabase;
import com.cyvenor.newbee.db.tb.PlayHistory;
import com.cyvenor.newbee.model.video.VideoAnthologyInfo;
import com.cyvenor.newbee.push.NotificationTempActivity;
import com.cyvenor.newbee.repo.feed.NBFeedRepo;
import com.cyvenor.newbee.ui.fragment.NBPortraitPlayerFragment;
import com.cyvenor.newbee.ui.view.player.NBControlPanel;
import com.cyvenor.newbee.ui.view.player.NBPlayerUIHelper;
import com.cyvenor.newbee.utils.app_status.AppStatusManager;
import com.cyvenor.newbeeimpls.player.NBMgtvPlayerService;
import com.cyvenor.noah.NoahApplication;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;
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

import standin.StandInRule;

/**
 * The main screen and its feed: pages from the server stand-in, the player of the page shown, and
 * what the user does with it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = NoahApplication.class)
public class NBFeedV2ActivityTest {
    /**
     * A portrait album and a landscape one with two episodes each, another portrait album with one;
     * the feed has 11 entries, so its first page (10) has more after it.
     */
    static final String DATA = "{config:{},brands:[{uuid:'b1',nickname:'Studio One'}],"
            + "albums:["
            + "{albumId:'p1',title:'Night Shift',screenStyle:1,artistUuid:'b1',anthologies:["
            + "{vid:'p1e1',serialno:1,definition:2,duration:60},{vid:'p1e2',serialno:2,definition:2,duration:60}]},"
            + "{albumId:'w1',title:'Wide Sea',screenStyle:0,artistUuid:'b1',anthologies:["
            + "{vid:'w1e1',serialno:1,definition:2,duration:60},{vid:'w1e2',serialno:2,definition:2,duration:60}]},"
            + "{albumId:'p2',title:'Dawn Call',screenStyle:1,artistUuid:'b1',anthologies:[{vid:'p2e1',serialno:1,definition:2,duration:60}]}],"
            + "feed:[{albumId:'p1'},{albumId:'w1'},{albumId:'p2'},{albumId:'p2'},{albumId:'p2'},{albumId:'p2'},"
            + "{albumId:'p2'},{albumId:'p2'},{albumId:'p2'},{albumId:'p2'},{albumId:'w1'}]}";
    /**
     * Length in milliseconds that the shadow media player reports for every source: 60000.
     */
    static final int DURATION = 60000;

    @Rule
    public StandInRule server = StandInRule.json(DATA);

    NBFeedV2Activity activity;
    NBPortraitPlayerFragment feed;

    @Before
    public void setUp() {
        AppStatusManager.sAppStatus = 1;
        // Every data source reports DURATION and a preparation delay of 0, so seeking by
        // percentage and playing to the end both work on 60000 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        // Wi-Fi by default, and the mobile-data test switches the network before it opens the
        // screen.
        Screens.network(ConnectivityManager.TYPE_WIFI);
    }

    void open(Intent intent) throws InterruptedException {
        // Preloading runs before the activity is built, with up to 5000 ms allowed.
        Screens.preload(5000);
        activity = Robolectric.buildActivity(NBFeedV2Activity.class, intent).setup().get();
        // Every helper below goes through this fragment, so it must be set once setup returns.
        feed = (NBPortraitPlayerFragment) activity.mVerPlayerFragment;
    }

    NBPlayer current() {
        return feed.mPlayerManager.provideCurPlayer();
    }

    static NBMgtvPlayerService service(NBPlayer player) {
        return (NBMgtvPlayerService) player.mService;
    }

    /**
     * Waits up to 10000 ms for a current player that is playing and whose service holds this video
     * id, such as "p1e1" for the first feed item.
     */
    void awaitPlaying(String vid) throws InterruptedException {
        Screens.await(() -> current() != null && current().isPlaying()
                && vid.equals(service(current()).mVid), 10000);
    }

    NBPlayerUIHelper ui() {
        return (NBPlayerUIHelper) feed.mUiHelper;
    }

    NBControlPanel panel() {
        return ui().mControlPanel;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void theFirstItemPlaysWhileTheNextWaitsPreloaded() throws Exception {
        open(null);
        awaitPlaying("p1e1");

        // Only the first page is loaded at start.
        assertEquals(10, feed.mFeedDataSet.size());
        // The subtitle joins the album title, the episode label and the brand nickname, each
        // separated by " · ".
        assertEquals("Night Shift · 第1集 · Studio One", text(panel(), R.id.control_panel_sub_title));
        assertEquals(View.GONE, activity.findViewById(R.id.loading_mask).getVisibility());
        // The next item's first video, w1e1, should get a cached source within 5000 ms, even
        // though no second player exists.
        assertNotNull(Screens.await(() -> NBFeedRepo.getVideoSourceCache("w1e1"), 5000));
        // Only the page shown has a player playing.
        assertEquals(1, feed.feedViewpager().getChildCount());
        assertNull(feed.mPlayerManager.provideNextPlayer());
    }

    @Test
    public void scrollingMovesPageByPageAndLoadsTheNextPage() throws Exception {
        open(null);
        awaitPlaying("p1e1");
        NBPlayer first = current();

        // Page 1 is the landscape album w1, so this scroll should stop the first player and start
        // w1e1.
        feed.feedViewpager().smoothScrollToPosition(1);
        awaitPlaying("w1e1");
        assertFalse(first.isPlaying());
        assertEquals(1, feed.mCurrentPosition);

        // Scrolling to page 8, near the end of the first 10, should fetch page 2, which adds the
        // eleventh entry.
        feed.feedViewpager().smoothScrollToPosition(8);
        Screens.await(() -> feed.mFeedDataSet.size() == 11, 10000);
        assertEquals("2", server.server().requests("newbee/play/page/feed/v3").get(1).param("pageNum"));
    }

    @Test
    public void thePlayerPausesSeeksAndSpeedsUp() throws Exception {
        open(null);
        awaitPlaying("p1e1");

        View playPause = panel().findViewById(R.id.play_pause);
        playPause.performClick();
        assertFalse(current().isPlaying());
        playPause.performClick();
        assertTrue(current().isPlaying());

        // Releasing the seek bar at 50 of 100 seeks to half of 60000 ms. After 200 ms, the
        // position is at least 30000.
        ui().mControlPanelListener.onStopTrackingTouch(50, 100);
        Screens.pass(200);
        assertTrue(current().getCurrentPosition() >= DURATION / 2);

        // A touch held on the panel for a second raises the service speed to 3 and shows the speed
        // notice. Lifting at the same point with ACTION_UP sets the speed back to 1.
        long down = SystemClock.uptimeMillis();
        panel().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 20, 20, 0));
        Screens.pass(1000);
        assertEquals(3f, service(current()).mSpeed, 0f);
        assertEquals("3倍速播放中", ((TextView) panel().noticeSpeedUpView()).getText().toString());
        panel().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 20, 20, 0));
        assertEquals(1f, service(current()).mSpeed, 0f);
    }

    @Test
    public void anEpisodeIsChosenAndTheNextPlaysWhenOneEnds() throws Exception {
        open(null);
        awaitPlaying("p1e1");

        // Choosing episode 2 of the same album replays within the current item, so the position
        // stays at 0.
        ui().mControlPanelListener.onVideoEpisodesChange(new VideoAnthologyInfo("p1e2", 2, 2));
        awaitPlaying("p1e2");
        assertEquals(0, feed.mCurrentPosition);

        // The album's last episode ends: the feed moves on to the next item.
        Screens.pass(DURATION);
        // After one DURATION, p1e2, the last of album p1's two episodes, has ended, so the feed
        // moves to position 1 and plays w1e1.
        awaitPlaying("w1e1");
        assertEquals(1, feed.mCurrentPosition);
    }

    @Test
    public void aLandscapeItemTurnsToLandscapeWhereNextAndPreviousSwitchTheEpisode() throws Exception {
        open(null);
        awaitPlaying("p1e1");
        feed.feedViewpager().smoothScrollToPosition(1);
        awaitPlaying("w1e1");

        // Switching orientation on the w1 item requests sensor landscape and shows the landscape
        // panel of the current view holder, which carries the album's title and episode label.
        ui().mControlPanelListener.onSwitchOrientation();
        assertTrue(activity.isLandscape());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        View landscapePanel = feed.mPlayerManager.provideCurVh().getPortraitBinding().controlPanelLandscape;
        assertEquals(View.VISIBLE, landscapePanel.getVisibility());
        assertEquals("Wide Sea", text(landscapePanel, R.id.title));
        assertEquals("第1集 · Studio One", text(landscapePanel, R.id.serial_no));

        // btn_next moves to episode 2 and updates the serial label, and btn_front goes back to
        // episode 1.
        landscapePanel.findViewById(R.id.btn_next).performClick();
        awaitPlaying("w1e2");
        assertEquals("第2集 · Studio One", text(landscapePanel, R.id.serial_no));
        landscapePanel.findViewById(R.id.btn_front).performClick();
        awaitPlaying("w1e1");

        // Back from landscape returns to portrait, hides the landscape panel and keeps the same
        // player playing.
        activity.onBackPressed();
        assertFalse(activity.isLandscape());
        assertEquals(View.GONE, landscapePanel.getVisibility());
        assertTrue(current().isPlaying());
    }

    @Test
    public void theAlbumDetailOfALandscapeItemOpensTheFilmIntro() throws Exception {
        open(null);
        feed.feedViewpager().smoothScrollToPosition(1);
        awaitPlaying("w1e1");

        // Showing the control layer and letting 100 ms pass lays out the album detail view, whose
        // height must be above zero before the click.
        panel().showControlLayer();
        Screens.pass(100);
        View detail = panel().findViewById(R.id.album_detail);
        assertTrue(detail.getHeight() > 0);
        detail.performClick();
        Screens.await(() -> feed.mFilmPop.isShow(), 5000);
    }

    @Test
    public void theAlbumIsCollectedAndTheBrandSubscribedFromThePlayer() throws Exception {
        open(null);
        awaitPlaying("p1e1");

        // Mark and subscribe send requests carrying album p1 and brand b1 from DATA, and both
        // status flags of the UI helper then turn true.
        panel().findViewById(R.id.mark).performClick();
        panel().findViewById(R.id.subscribe).performClick();

        assertNotNull(server.server().awaitRequest("newbee/collect/add", 5000));
        assertEquals("p1", server.server().requests("newbee/collect/add").get(0).param("albumId"));
        assertNotNull(server.server().awaitRequest("newbee/subscribe/follow/add", 5000));
        assertEquals("b1", server.server().requests("newbee/subscribe/follow/add").get(0).param("followUuid"));
        assertTrue(ui().mMarkStatus);
        assertTrue(ui().mSubscribeStatus);
        assertEquals("已订阅", text(panel(), R.id.tv_subscribed));
    }

    @Test
    public void onMobileDataThePlayerWaitsForTheUserAndTheNoticeLeadsToSettings() throws Exception {
        // With mobile data and auto-play turned off, the first player waits behind the network tip
        // until iv_continue is clicked.
        Screens.network(ConnectivityManager.TYPE_MOBILE);
        NBSetting.setAutoPlayInMobileNet(false);
        open(null);
        Screens.await(() -> panel().isNetworkTipShow(), 10000);
        assertFalse(current().isPlaying());

        panel().mNetworkTipView.findViewById(R.id.iv_continue).performClick();
        awaitPlaying("p1e1");

        // With sShowed reset and auto-play turned on, scrolling on plays w1e1 and brings up a
        // notice whose action opens the setting pop.
        NBPlayerUIHelper.sShowed = false;
        NBSetting.setAutoPlayInMobileNet(true);
        feed.feedViewpager().smoothScrollToPosition(1);
        awaitPlaying("w1e1");
        TextView action = Screens.await(() -> panel().mNotice, 5000).mActionTv;
        assertEquals("去设置", action.getText().toString());
        action.performClick();
        assertTrue(feed.mSettingPop.isShow());
    }

    @Test
    public void theHistoryIsSavedAsItPlays() throws Exception {
        open(null);
        awaitPlaying("p1e1");
        // Three seconds of play should save a history row for album p1 at position 1000 or more,
        // and record a historyHeartbeat whose vid and cid are p1e1 and p1.
        Screens.pass(3000);

        PlayHistory saved = Screens.await(() -> NewBeeDatabase.getDatabase().playHistoryDao().query("p1"), 5000);
        assertEquals("p1e1", saved.getVideoId());
        assertTrue(saved.getPosition() >= 1000);
        JsonObject beat = server.server().awaitRecords("historyHeartbeat", 1, 5000).get(0).getAsJsonObject();
        assertEquals("p1e1", beat.get("vid").getAsString());
        assertEquals("p1", beat.get("cid").getAsString());
    }

    @Test
    public void openedWithAnAlbumTheScreenPlaysItFirst() throws Exception {
        // With an albumId extra, the current position points at an item of album p2, and its only
        // episode plays.
        open(new Intent().putExtra("albumId", "p2"));
        awaitPlaying("p2e1");
        assertEquals("p2", feed.mFeedDataSet.get(feed.mCurrentPosition).getMasterAlbumInfo().getAlbumId());
    }

    @Test
    public void aVideoPushTappedWhileTheScreenRunsOpensItsAlbumThere() throws Exception {
        open(null);
        awaitPlaying("p1e1");
        // AppManager counts the screens of the process's first Application only; later tests have their own.
        AppManager.sAlive = true;

        // A Huawei tap on a type-1 push (landscape 1: portrait), as the vendor delivers it.
        String push = new JSONObject().put("type", 1).put("clipId", "p2").put("videoId", "p2e1")
                .put("landscape", 1).toString();
        String entity = new JSONObject().put("msg_id", "hw-2").put("rom_type", 2).put("n_extras", new JSONObject()
                .put("push_id", "p9").put("notification_type", "1").put("push_json", push)).toString();
        Application app = RuntimeEnvironment.getApplication();
        // With activity checking on, the link must resolve through the manifest, and the assertion
        // below requires that it resolves to NBFeedV2Activity.
        shadowOf(app).checkActivities(true);
        Activity tap = Robolectric.buildActivity(NotificationTempActivity.class,
                new Intent(app, NotificationTempActivity.class).setData(Uri.parse(entity))).create().get();
        Intent link = shadowOf(tap).getNextStartedActivity();
        assertEquals(NBFeedV2Activity.class.getName(),
                app.getPackageManager().resolveActivity(link, 0).activityInfo.name);

        // A new NBFeedV2Activity is built from that link, and its fragment should play p2e1 as the
        // current item.
        activity = Robolectric.buildActivity(NBFeedV2Activity.class, link).setup().get();
        feed = (NBPortraitPlayerFragment) activity.mVerPlayerFragment;
        awaitPlaying("p2e1");
        assertEquals("p2", feed.mFeedDataSet.get(feed.mCurrentPosition).getMasterAlbumInfo().getAlbumId());
    }

    @Test
    public void aBadVideoSourceShowsTheLoadError() throws Exception {
        // This is the playlist path expected for p1e1, named from the video id and the definition
        // of 2 that DATA gives it. An IOException registered for that path makes the source fail
        // to load.
        File playlist = new File(RuntimeEnvironment.getApplication().getCacheDir(), "nbplayer/p1e1_2.m3u8");
        ShadowMediaPlayer.addException(DataSource.toDataSource(playlist.getAbsolutePath()), new IOException("bad"));
        open(null);

        View error = Screens.await(() -> panel().mErrorLayer != null
                && panel().mErrorLayer.getVisibility() == View.VISIBLE ? panel().mErrorLayer : null, 10000);
        assertNotNull(error);
        assertFalse(current().isPlaying());
        // The error layer's idle layer still shows the brand nickname, and clicking it opens the
        // brand description pop.
        TextView brand = panel().mErrorLayer.mIdleLayer.brandView().subTitleView();
        assertEquals("Studio One", brand.getText().toString());
        brand.performClick();
        Screens.await(() -> feed.mBrandDescPop.isShow(), 5000);
    }

    @Test
    public void anEmptyFeedPageShowsTheErrorView() throws Exception {
        // An empty object leaves the server with no feed at all, so the fragment shows its error
        // view and its data set stays empty.
        server.server().reset(new JsonObject());
        open(null);

        assertEquals(View.VISIBLE, feed.errorView().getVisibility());
        assertEquals(0, feed.mFeedDataSet.size());
    }

    @Test
    public void aFailedFeedPageShowsTheErrorViewAndItsRetryLoadsAgain() throws Exception {
        // A feed entry that is a string instead of an object makes the page fail. Restoring DATA
        // before the click lets the retry load the page and play p1e1.
        server.server().reset(JsonParser.parseString("{feed:['broken']}").getAsJsonObject());
        open(null);
        assertEquals(View.VISIBLE, feed.errorView().getVisibility());

        server.server().reset(JsonParser.parseString(DATA).getAsJsonObject());
        feed.errorView().performClick();
        awaitPlaying("p1e1");
        assertEquals(View.GONE, feed.errorView().getVisibility());
    }
}
