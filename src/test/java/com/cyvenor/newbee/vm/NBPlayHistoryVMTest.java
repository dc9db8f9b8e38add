/*
 * Puts play-history rows straight into the local database, then lets NBPlayHistoryVM build the
 * history page: it sends the local album ids to the server and merges each returned album with its
 * row's video, episode and timestamp. Every state the LiveData emits is collected in states, and
 * awaitState idles the main looper until the first one arrives. The first test checks the request,
 * the merged page, and the day grouping of sortByTime; the second checks that with no local rows
 * the view model fails with -1002 and sends no request.
 */
package com.cyvenor.newbee.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyvenor.newbee.NBApplication;
import com.cyvenor.newbee.db.NewBeeDatabase;
import com.cyvenor.newbee.db.PlayHistoryDao;
import com.cyvenor.newbee.db.tb.PlayHistory;
import com.cyvenor.newbee.model.vault.NBRecordEntity;
import com.cyvenor.newbee.model.video.VideoAlbumInfoEnhance;
import com.cyvenor.newbee.model.video.VideoAlbumInfoEnhanceWrapper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.StandInRule;

/** Logged out, the history page is the local rows filled in with the server's album data. */
@RunWith(RobolectricTestRunner.class)
public class NBPlayHistoryVMTest {

    @Rule
    public StandInRule server = new StandInRule();

    /**
     * Every emitted state is kept in order; the tests read only the first.
     */
    private final List<NBStateData<VideoAlbumInfoEnhanceWrapper>> states = new ArrayList<>();

    @Before
    public void attach() {
        NBApplication.attach(RuntimeEnvironment.getApplication(), "test");
    }

    @Test
    public void localRowsMergeIntoServerAlbums() throws Exception {
        PlayHistoryDao dao = NewBeeDatabase.getDatabase().playHistoryDao();
        // Timestamps 1000, 2000 and 3000 fix the newest-first order a104, a999, a101 that the
        // request must use.
        dao.insert(row("a101", "v1012", 2, 1_000L));
        dao.insert(row("a999", "v9991", 1, 2_000L)); // an album the server no longer has
        dao.insert(row("a104", "v1041", 1, 3_000L));

        NBPlayHistoryVM vm = new NBPlayHistoryVM();
        // observeForever needs no lifecycle owner; values are delivered on the main looper, which
        // awaitState idles.
        vm.albumInfosLiveData().observeForever(states::add);
        // Passing true asks for a refresh, which the resulting page reports through isRefresh.
        vm.getHistory(true);
        awaitState();

        // The ids go newest first, each followed by a comma, the last one included.
        assertEquals("a104,a999,a101,", server.server().requests("newbee/play/history").get(0).param("albumIds"));
        NBStateData<VideoAlbumInfoEnhanceWrapper> state = states.get(0);
        assertEquals(NBStateData.DataStatus.SUCCESS, state.getStatus());
        VideoAlbumInfoEnhanceWrapper page = state.getData();
        assertTrue(page.isRefresh());
        assertFalse(page.isHasMore());
        List<VideoAlbumInfoEnhance> albums = page.getList();
        // Three local rows but two albums: a999 is dropped because the server returns no album for
        // it.
        assertEquals(2, albums.size());
        // The newest row, a104, comes first, with the server's title and the local video id and
        // timestamp.
        VideoAlbumInfoEnhance noodle = albums.get(0);
        assertEquals("Noodle Street", noodle.getTitle());
        assertEquals("v1041", noodle.getVideoId());
        assertEquals(3_000L, noodle.getTimestamp());
        // a101 keeps the video and episode number from its local row.
        VideoAlbumInfoEnhance dawn = albums.get(1);
        assertEquals("v1012", dawn.getVideoId());
        assertEquals(2, dawn.getSerialNo());
        assertEquals(1_000L, dawn.getTimestamp());

        // the timeline groups them by day, newest first
        List<VideoAlbumInfoEnhance> reversed = new ArrayList<>(albums);
        // Reversed to oldest first, so the check below shows that sortByTime puts the newest album
        // first itself.
        java.util.Collections.reverse(reversed);
        // Both timestamps fall within the same few seconds after the epoch, the same day in any
        // time zone, so there is a single day group.
        List<NBRecordEntity> days = vm.sortByTime(reversed);
        assertEquals(1, days.size());
        assertEquals("a104", days.get(0).getList().get(0).getAlbumId());
    }

    @Test
    public void emptyLocalHistoryFailsWithoutAskingTheServer() throws Exception {
        NBPlayHistoryVM vm = new NBPlayHistoryVM();
        vm.albumInfosLiveData().observeForever(states::add);
        vm.getHistory(true);
        awaitState();

        assertEquals(NBStateData.DataStatus.FAIL, states.get(0).getStatus());
        // -1002 is the fail status for an empty local history.
        assertEquals(-1002, states.get(0).getFailStatus());
        // The failure comes before any request reaches the server.
        assertTrue(server.server().requests("newbee/play/history").isEmpty());
    }

    /**
     * Stops at the first state or after 5000 ms without asserting; a timeout shows up later when
     * states.get(0) finds the list empty.
     */
    private void awaitState() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (states.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Rows are inserted without a position; the merge checks only the video, episode and
     * timestamp.
     */
    private static PlayHistory row(String albumId, String vid, int serialNo, long time) {
        PlayHistory history = new PlayHistory();
        history.setAlbumId(albumId);
        history.setVideoId(vid);
        history.setSerialNo(serialNo);
        history.setTimestamp(time);
        return history;
    }
}
