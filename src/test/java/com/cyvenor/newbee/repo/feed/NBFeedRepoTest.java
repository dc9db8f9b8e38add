/*
 * Asks NBPlayVM for the feed page that starts with video "v1031" and waits for the first state
 * posted to its feedList live data. The anonymous subclass supplies fresh live data from liveData
 * and boxLiveData. The test then checks the parsed page and the query parameters the repository
 * sent to the feed path.
 */
package com.cyvenor.newbee.repo.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.cyvenor.newbee.NBApplication;
import com.cyvenor.newbee.model.me.SpeedBoxBean;
import com.cyvenor.newbee.model.video.NBFeedItemVideoEntityLocal;
import com.cyvenor.newbee.model.video.NBFeedListEntity;
import com.cyvenor.newbee.vm.NBPlayVM;
import com.cyvenor.newbee.vm.NBStateData;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.StandInRule;
import standin.StandInServer;

/** The feed a player screen asks for comes from the server, starting with the video it names. */
@RunWith(RobolectricTestRunner.class)
public class NBFeedRepoTest {

    @Rule
    public StandInRule server = new StandInRule();

    @Before
    public void attach() {
        NBApplication.attach(RuntimeEnvironment.getApplication(), "test");
    }

    @Test
    public void feedPageStartsWithTheAskedVideo() throws Exception {
        // liveData and boxLiveData return a new MutableLiveData on every call, and this test
        // observes neither.
        NBPlayVM vm = new NBPlayVM() {
            @Override
            public MutableLiveData<NBStateData<NBFeedListEntity>> liveData() {
                return new MutableLiveData<>();
            }

            @Override
            public MutableLiveData<NBStateData<SpeedBoxBean>> boxLiveData() {
                return new MutableLiveData<>();
            }
        };
        List<NBStateData<NBFeedListEntity>> states = new ArrayList<>();
        // observeForever needs no lifecycle owner, so every state posted to feedList lands in
        // states.
        vm.feedList().observeForever(states::add);

        // Asks for the page that starts with "v1031", and the state checked below is marked as a
        // refresh.
        vm.getFeedList("v1031", true, true);
        long end = System.currentTimeMillis() + 5000;
        // Polls every 10 ms for up to 5000 ms, idling the main looper so that states posted to it
        // are delivered. It stops as soon as one arrives.
        while (states.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        NBStateData<NBFeedListEntity> state = states.get(0);
        assertEquals(NBStateData.DataStatus.SUCCESS, state.getStatus());
        assertTrue(state.getData().isRefresh());
        List<NBFeedItemVideoEntityLocal> items = state.getData().getList();
        // The server's default data gives four items. The first is v1031 at definition 3 in album
        // a103, not portrait, with two anthologies, and no further page follows.
        assertEquals(4, items.size());
        NBFeedItemVideoEntityLocal first = items.get(0);
        assertEquals("v1031", first.getVideoInfo().getVideoId());
        assertEquals(3, first.getVideoInfo().getDefinition());
        assertEquals("a103", first.getMasterAlbumInfo().getAlbumId());
        assertFalse(first.isPortrait());
        assertEquals("Lantern Studio", first.getArtistLabelInfo().getNickname());
        assertEquals(2, first.getAnthologies().size());
        assertFalse(vm.isHasMore());

        // The first recorded request to the v3 feed path carries pageNum 1 and pageSize equal to
        // NBFeedRepo.PAGE_SIZE, with no token parameter.
        StandInServer.Req req = server.server().requests("newbee/play/page/feed/v3").get(0);
        assertEquals("1", req.param("pageNum"));
        assertEquals(String.valueOf(NBFeedRepo.PAGE_SIZE), req.param("pageSize"));
        assertNull(req.param("token"));
    }
}
