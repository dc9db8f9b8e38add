package com.cyvenor.newbee.ui.fragment;

import static com.cyvenor.newbee.ui.fragment.vault.ContentTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.bcal.NewBeeBCALContext;
import com.cyvenor.newbee.bcal.auth.INewBeeAuthService;
import com.cyvenor.newbee.bcal.device.NBDeviceInfo;
import com.cyvenor.newbee.db.NewBeeDatabase;
import com.cyvenor.newbee.db.tb.PlayHistory;
import com.cyvenor.newbee.model.user.NBUserInfo;
import com.cyvenor.newbee.model.video.VideoAlbumInfoEnhance;
import com.cyvenor.newbee.net.NBApiManager;
import com.cyvenor.newbee.net.NBServer;
import com.cyvenor.newbee.session.NBSessionManager;
import com.cyvenor.newbee.ui.fragment.vault.ContentTestSupport;
import com.cyvenor.newbee.utils.UserUniqueUtils;
import com.cyvenor.newbee.utils.user_behavior.HistoryRecorder;
import com.cyvenor.newbeeimpls.auth.NewBeeAuthService;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

import standin.StandInRule;
import standin.StandInServer;

/** The menu's history tab: play history logged out and logged in, and the collection. */
@RunWith(RobolectricTestRunner.class)
public class NBHistoryPortraitContainerTest {

    @Rule
    public StandInRule server = new StandInRule(data());

    private FragmentActivity activity;

    /** The sample catalogue; the sample user (code demo-auth-code) played three albums elsewhere. */
    private static JsonObject data() {
        // The sample catalogue is read first, and the history key is added to that same object.
        JsonObject data = StandInRule.readFile(StandInRule.SAMPLE_DATA);
        // Three cloud plays for u1001, newest first; after login the test expects the first of
        // them, a103 at v1032, to head the list.
        data.add("history", JsonParser.parseString("{\"u1001\": ["
                + "{\"albumId\": \"a103\", \"vid\": \"v1032\", \"time\": \"2026-03-02 21:00:00\"},"
                + "{\"albumId\": \"a104\", \"vid\": \"v1041\", \"time\": \"2026-03-01 20:00:00\"},"
                + "{\"albumId\": \"a101\", \"vid\": \"v1011\", \"time\": \"2026-02-28 19:00:00\"}]}"));
        return data;
    }

    @Before
    public void setUp() throws Exception {
        IntroTestSupport.setUpApp();
        NewBeeBCALContext context = NewBeeBCALContext.getIns();
        // The auth service has to be registered and initialised before login() can run in the
        // first test.
        context.register("auth", NewBeeAuthService.class);
        ((INewBeeAuthService) context.getService("auth")).init(RuntimeEnvironment.getApplication());
        System.setProperty("open.sdk.auth.code", "demo-auth-code");
        // Nulling the static sSession field by reflection drops any session an earlier test logged
        // in, so the next getSession() starts over.
        Field session = NBSessionManager.class.getDeclaredField("sSession");
        session.setAccessible(true);
        session.set(null, null);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        System.clearProperty("open.sdk.auth.code");
    }

    @Test
    public void historyOfTwoPlaysLoggedOutThenTheUsersOnLogin() throws Exception {
        long now = System.currentTimeMillis();
        // a101 is played one minute before a102, so a102 is the newer play and is expected as the
        // first row.
        play("a101", "v1012", 2, now - 60_000);
        play("a102", "v1021", 1, now);
        // Waits for both the two local rows and the two heartbeats, so the history page opens on a
        // settled state.
        waitUntil(() -> NewBeeDatabase.getDatabase().playHistoryDao().count() == 2
                && server.server().requests("history.service.example/playHistory/v2/heartbeat").size() == 2);

        NBPlayHistoryPortraitFragment history = open().getHistoryFragment();
        waitUntil(() -> history.getAdapter() != null && history.getAdapter().getData().size() == 2);
        List<VideoAlbumInfoEnhance> rows = history.getAdapter().getData();
        assertEquals("Paper Kites", rows.get(0).getTitle());
        assertEquals("Seven Minutes to Dawn", rows.get(1).getTitle());
        assertEquals("v1012", rows.get(1).getVideoId());
        assertEquals(2, rows.get(1).getSerialNo());
        // The count tip is filled with the row count as a string, here "2".
        waitUntil(() -> text(history.mDB.tvTitleTip).equals(activity.getString(R.string.newbee_play_history_count, "2")));
        // The first history request was made logged out, so it carries no token.
        assertNull(server.server().requests("newbee/play/history").get(0).param("token"));

        // The listener is left empty; the test instead watches the open history fragment reload
        // after login.
        NBSessionManager.getSession().login(activity, new NBSessionManager.LoginListener() {
            @Override
            public void onSuccess(NBUserInfo user) {
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }

            @Override
            public void onCancel() {
            }
        });
        // Logged in, the list holds three rows, headed by the cloud's newest play.
        waitUntil(() -> history.getAdapter().getData().size() == 3);
        // The second history request is the logged-in one and must carry the session's token.
        StandInServer.Req cloud = server.server().requests("newbee/play/history").get(1);
        assertEquals(NBSessionManager.getSession().getUserInfo().getToken(), cloud.param("token"));
        rows = history.getAdapter().getData();
        assertEquals("a103", rows.get(0).getAlbumId());
        assertEquals("v1032", rows.get(0).getVideoId());
        assertEquals(2, rows.get(0).getSerialNo());
        assertEquals(activity.getString(R.string.newbee_play_history_count, "3"), text(history.mDB.tvTitleTip));
    }

    @Test
    public void collectionShowsTheMarkedAlbumsNewestFirst() throws Exception {
        String me = UserUniqueUtils.userUniqueId();
        // While logged out, the unique id is the device id, so the collection is keyed by the
        // device.
        assertEquals(NBDeviceInfo.getDeviceId(), me); // logged out: the device
        // a101 is collected first and a104 second, each straight through the API, and each call
        // must answer code 200.
        for (String albumId : new String[]{"a101", "a104"}) {
            assertEquals(200, NBApiManager.getIns().getApiService().addCollect(me, albumId).execute().body().getCode());
        }

        NBHistoryPortraitContainer container = open();
        // Tapping the collection title switches the container from history to the collection page.
        container.requireView().findViewById(R.id.tv_collect_title).performClick();
        NBCollectPortraitFragment collect = container.getCollectFragment();
        waitUntil(() -> collect.collectAd().getData().size() == 2);

        List<VideoAlbumInfoEnhance> rows = collect.collectAd().getData();
        // Newest marked first: a104, added second, heads the list, and its row carries the artist
        // label's nickname.
        assertEquals("Noodle Street", rows.get(0).getTitle());
        assertEquals("Harbour Films", rows.get(0).getArtistLabelInfo().getNickname());
        assertEquals("a101", rows.get(1).getAlbumId());
        // The a101 row carries its first episode's video id.
        assertEquals("v1011", rows.get(1).getVideoId());
        // The list request is keyed by uniqId, the same id the collections were added under.
        assertEquals(me, server.server().requests("newbee/collect/album/list").get(0).param("uniqId"));
        assertTrue(container.getHistoryFragment().isHidden());
    }

    @Test
    public void collectionLoadsEachOfThreePagesOnceAsItScrolls() throws Exception {
        // 45 albums, all collected by the current unique id, give pages of 20, 20 and 5.
        JsonObject data = ContentTestSupport.catalogue(45);
        JsonArray mine = new JsonArray();
        for (int i = 1; i <= 45; i++) mine.add("a" + i);
        data.add("collections", new JsonObject());
        data.getAsJsonObject("collections").add(UserUniqueUtils.userUniqueId(), mine);
        // The server is reset to this data in place of the catalogue the rule started with.
        server.server().reset(data);

        NBHistoryPortraitContainer container = open();
        container.requireView().findViewById(R.id.tv_collect_title).performClick();
        NBCollectPortraitFragment collect = container.getCollectFragment();
        // After each page loads, two long scrolls reach the bottom to ask for the next one; after
        // 45 no page remains.
        for (int size : new int[]{20, 40, 45}) {
            waitUntil(() -> collect.collectAd().getData().size() == size);
            collect.rvCollect().scrollBy(0, 100_000);
            collect.rvCollect().scrollBy(0, 100_000);
        }
        ContentTestSupport.idle(300);
        // Exactly three list requests: each page is fetched once, with no repeat and no fourth
        // call after the short last page.
        assertEquals(3, server.server().requests("newbee/collect/album/list").size());
    }

    @Test
    public void collectionThatFailedToLoadRetriesFromItsErrorView() throws Exception {
        // One album is collected while the address still works, so the retry has a row to load.
        NBApiManager.getIns().getApiService().addCollect(UserUniqueUtils.userUniqueId(), "a102").execute();
        pointAt(server.base() + "offline/"); // the stand-in answers 404 under this path

        NBHistoryPortraitContainer container = open();
        container.requireView().findViewById(R.id.tv_collect_title).performClick();
        NBCollectPortraitFragment collect = container.getCollectFragment();
        // The failed load must leave the adapter with an empty view that holds a retry button and
        // no rows.
        waitUntil(() -> collect.collectAd().hasEmptyView()
                && collect.collectAd().getEmptyLayout().findViewById(R.id.empty_retry) != null);
        assertEquals(0, collect.collectAd().getData().size());

        // The address is restored before the retry is tapped, so the reload reaches the real
        // catalogue and shows the single collected album.
        pointAt(server.base());
        collect.collectAd().getEmptyLayout().findViewById(R.id.empty_retry).performClick();
        waitUntil(() -> collect.collectAd().getData().size() == 1);
        assertEquals("Paper Kites", collect.collectAd().getData().get(0).getTitle());
    }

    /** The address setting, with the app's client rebuilt on it. */
    private static void pointAt(String base) {
        System.setProperty(NBServer.PROPERTY, base);
        // Nulling the shared instance makes the next getIns() build a client on the new address.
        NBApiManager.sIns = null;
    }

    private NBHistoryPortraitContainer open() {
        NBHistoryPortraitContainer container = new NBHistoryPortraitContainer();
        // commitNow runs the transaction at once, so the container's views exist when open()
        // returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, container).commitNow();
        return container;
    }

    /** A play as the player records it: the local row and the heartbeat. */
    private static void play(String albumId, String vid, int serialNo, long time) {
        // The row keeps the album, episode, serial number and time, which the history page shows
        // and sorts by.
        PlayHistory history = new PlayHistory();
        history.setAlbumId(albumId);
        history.setVideoId(vid);
        history.setSerialNo(serialNo);
        history.setTimestamp(time);
        HashMap<String, Object> params = new HashMap<>();
        // The heartbeat is keyed by the current unique id, the device id while logged out.
        params.put("uid", UserUniqueUtils.userUniqueId());
        params.put("cid", albumId);
        params.put("vid", vid);
        HistoryRecorder.INSTANCE.recordPlayHistory(history, params);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }
}
