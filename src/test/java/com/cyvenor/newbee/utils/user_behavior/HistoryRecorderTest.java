/*
 * Records four plays through HistoryRecorder.INSTANCE, each followed by a wait until the album's
 * database row carries that play's timestamp, then reads them back through PlayHistoryDao and
 * NBPlayHistoryRepo. One row is kept per album: the second a101 play replaces the first, so the
 * newest row, the count, paging by two newest first, and a lookup by a set of album ids all follow
 * from the timestamps 1000 to 4000. Each play also reaches the server, which must record four
 * historyHeartbeat entries.
 */
package com.cyvenor.newbee.utils.user_behavior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyvenor.newbee.NBApplication;
import com.cyvenor.newbee.common.NBSetting;
import com.cyvenor.newbee.db.NewBeeDatabase;
import com.cyvenor.newbee.db.PlayHistoryDao;
import com.cyvenor.newbee.db.tb.PlayHistory;
import com.cyvenor.newbee.repo.NBPlayHistoryRepo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import standin.StandInRule;

/** Play positions the player records come back from the local history: newest, by page, by album. */
@RunWith(RobolectricTestRunner.class)
public class HistoryRecorderTest {

    @Rule
    public StandInRule server = new StandInRule();

    @Before
    public void attach() {
        // The application is attached before the database is used, and history recording is set
        // before each test.
        NBApplication.attach(RuntimeEnvironment.getApplication(), "test");
        NBSetting.setPlayWithoutHistory(false);
    }

    @Test
    public void recordedPositionsReadBackNewestByPageAndByAlbum() throws Exception {
        // Timestamps rise with each call, so newest-first order is known: a101 (4000 after its
        // rewrite), a103 (3000), a102 (2000).
        record("a101", "v1012", 2, 1_000L, 65_000);
        record("a102", "v1021", 1, 2_000L, 5_000);
        record("a103", "v1031", 1, 3_000L, 120_000);
        // the same album again: its row is rewritten, not added
        record("a101", "v1013", 3, 4_000L, 30_000);

        PlayHistoryDao dao = NewBeeDatabase.getDatabase().playHistoryDao();
        // queryRecent gives the row with the latest timestamp, the rewritten a101 at 4000.
        PlayHistory newest = dao.queryRecent();
        assertEquals("v1013", newest.getVideoId());
        assertEquals(3, newest.getSerialNo());
        assertEquals(30_000, newest.getPosition());

        NBPlayHistoryRepo repo = new NBPlayHistoryRepo();
        // Four plays but three albums, since a101's second play replaced its row.
        assertEquals(3, repo.count());
        // Pages start at 1 with two rows each: page 1 is a101 (4000) and a103 (3000), page 2 is
        // a102 alone, page 3 is empty.
        assertEquals(Arrays.asList("a101", "a103"), albumIds(repo.getAllPlayHistoryByPage(1, 2)));
        assertEquals(Arrays.asList("a102"), albumIds(repo.getAllPlayHistoryByPage(2, 2)));
        assertTrue(repo.getAllPlayHistoryByPage(3, 2).isEmpty());

        // The result is keyed by album id; a999 was never recorded, so it has no entry and the map
        // holds two.
        Map<String, PlayHistory> some = repo.queryIn(new HashSet<>(Arrays.asList("a102", "a103", "a999")));
        assertEquals(2, some.size());
        assertEquals(120_000, some.get("a103").getPosition());
        assertEquals("v1021", some.get("a102").getVideoId());
        assertNull(some.get("a999"));

        // each play also went to the server as a heartbeat
        assertEquals(4, server.server().awaitRecords("historyHeartbeat", 4, 5000).size());
    }

    /** Records through HistoryRecorder as the player does, then waits until the row has landed. */
    private static void record(String albumId, String vid, int serialNo, long time, int position) throws InterruptedException {
        PlayHistory history = new PlayHistory();
        history.setAlbumId(albumId);
        history.setVideoId(vid);
        history.setSerialNo(serialNo);
        history.setTimestamp(time);
        history.setPosition(position);
        // The parameters sent with each play: the device uid, the video as vid, the album as cid,
        // and the position as watchTime.
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", "device-1");
        params.put("vid", vid);
        params.put("cid", albumId);
        params.put("watchTime", position);
        HistoryRecorder.INSTANCE.recordPlayHistory(history, params);
        // Recording finishes asynchronously, so this polls every 10 ms for up to 5000 ms; matching
        // the timestamp, not just any row, matters for a101's second play, whose old row already
        // exists.
        long end = System.currentTimeMillis() + 5000;
        PlayHistory row;
        while (((row = NewBeeDatabase.getDatabase().playHistoryDao().query(albumId)) == null || row.getTimestamp() != time)
                && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertEquals(time, row.getTimestamp());
    }

    /**
     * Album ids in the order the rows came back, so the paging checks also check order.
     */
    private static List<String> albumIds(List<PlayHistory> rows) {
        String[] ids = new String[rows.size()];
        for (int i = 0; i < ids.length; i++) ids[i] = rows.get(i).getAlbumId();
        return Arrays.asList(ids);
    }
}
