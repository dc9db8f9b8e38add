/*
 * Runs NBDanmuHelper against a DanmakuView and against a server preset by the rule with barrages
 * for "v1" and with "v2" marked closed. Each test asks for a video's config and waits, with await,
 * on the server's request log or the view's items. It then moves playback with tick and checks
 * what the view holds. await and settle take turns idling the main looper and sleeping, so work
 * that finishes in real time can post back.
 */
package com.cyvenor.newbee.danmu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyvenor.newbee.danmu.manager.ConfigManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.ui.widget.DanmakuView;
import standin.StandInRule;

/**
 * The VOD page's barrages: config, the segment from the CDN and the API (NBDanmakuSource), the
 * view, and sending one.
 */
@RunWith(RobolectricTestRunner.class)
public class NBDanmuHelperTest {

    /**
     * Four items for "v1": one is empty at 1500 ms, and one at 61000 ms lies past the first
     * segment fetched.
     */
    @Rule
    public StandInRule server = StandInRule.json("{barrages:{v1:["
            + "{id:1,time:1000,content:'first'},"
            + "{id:2,time:1500,content:''},"
            + "{id:3,time:30000,content:'later'},"
            + "{id:4,time:61000,content:'next segment'}]},"
            + "barrageClosed:['v2']}");

    /**
     * A new view and helper per test, as JUnit makes a new instance for each test method.
     */
    final DanmakuView view = new DanmakuView(RuntimeEnvironment.getApplication());
    final NBDanmuHelper helper = new NBDanmuHelper(view);

    static void await(BooleanSupplier done) throws InterruptedException {
        // Gives up after 5000 ms without failing; the asserts that follow then report what went
        // wrong.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * About 300 ms of idling, for tests that check nothing arrives and so have no condition to
     * wait on.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
    }

    static List<String> texts(List<BaseDanmaku> items) {
        List<String> out = new ArrayList<>();
        for (BaseDanmaku item : items) {
            out.add(String.valueOf(item.text));
        }
        return out;
    }

    @Test
    public void barragesOfTheVideoReachTheView() throws InterruptedException {
        helper.playState(true, false, false);
        helper.getBarrageConfig("v1", "a1");
        await(() -> server.server().requests("cdn.barrage.service.example/v1/0.json").size() > 0
                && server.server().requests("barrage.service.example/cdn/opbarrage").size() > 0);
        // Play at 1000 ms shows only "first".
        helper.tick(1000, 120000);
        await(() -> !view.mItems.isEmpty());

        assertEquals(List.of("first"), texts(view.mItems));
        assertEquals(List.of("first"), texts(view.getCurrentVisibleDanmakus()));

        helper.tick(30000, 120000);
        // At 30000 ms "later" is added, while the empty item at 1500 ms never shows.
        assertEquals(List.of("first", "later"), texts(view.mItems));
    }

    @Test
    public void withoutACdnDomainTheApiAloneDeliversTheSegment() throws InterruptedException {
        helper.playState(true, false, false);
        helper.getBarrageConfig("v1", "a1");
        helper.tick(1000, 120000);
        await(() -> !view.mItems.isEmpty());
        // The CDN domains are cleared after the first segment, so the item at 61000 ms has to come
        // through the API.
        ConfigManager.getInstance().mCDNDomain.clear();
        helper.tick(61000, 120000);
        await(() -> texts(view.mItems).contains("next segment"));

        assertTrue(texts(view.mItems).contains("next segment"));
    }

    @Test
    public void aVideoWithoutBarragesFetchesNone() throws InterruptedException {
        helper.getBarrageConfig("v2", "a1");
        // "v2" is listed as closed, so after its config comes back no barrage request follows and
        // the view stays empty.
        await(() -> server.server().requests("barrage.service.example/getctlbarrage").size() > 0);
        settle();
        helper.tick(1000, 120000);
        settle();

        assertTrue(server.server().requests("barrage.service.example/cdn/opbarrage").isEmpty());
        assertTrue(view.mItems.isEmpty());
    }

    @Test
    public void aSentBarrageReachesTheServerAndTheView() throws InterruptedException {
        helper.getBarrageConfig("v1", "a1");
        await(() -> server.server().requests("barrage.service.example/getctlbarrage").size() > 0);
        helper.tick(5000, 120000);
        helper.sendBarrage("hello");
        await(() -> texts(view.mItems).contains("hello"));

        assertEquals("hello", server.server().records("barrage").get(0).getAsJsonObject().get("content").getAsString());
        // The sent barrage is stamped with the last tick's position, 5000 ms.
        assertEquals(5000, server.server().records("barrage").get(0).getAsJsonObject().get("time").getAsLong());
        assertTrue(texts(view.mItems).contains("hello"));
    }
}
