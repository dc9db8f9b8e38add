/*
 * Gives the library, menu and search tests one setup of the app and its services, a builder for
 * the catalogue the server rule answers from, and looper helpers that let asynchronous work
 * finish. catalogue(n) puts n numbered portrait albums in tag t2 beside a fixed landscape album, a
 * special channel and two choiceness rows; waitUntil and idle advance the main looper's clock.
 */
package com.cyvenor.newbee.ui.fragment.vault;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.cyvenor.newbee.NBApplication;
import com.cyvenor.newbee.bcal.NewBeeBCALContext;
import com.cyvenor.newbeeimpls.eventbus.NewBeeEventBusService;
import com.cyvenor.newbeeimpls.kv.NewBeeKVService;
import com.cyvenor.newbeeimpls.log.NewBeeLogService;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What the library, menu and search tests share: the app's services and the server's catalogue.
 */
public final class ContentTestSupport {

    /** Albums in the tag "Mystery" (t2): more than one page of the grid. */
    public static final int MYSTERY_ALBUMS = 25;

    private ContentTestSupport() {
    }

    /**
     * Must run before a screen is built: the context is initialised with the application before
     * the three services are registered under their names.
     */
    public static void setUpApp() {
        Application app = RuntimeEnvironment.getApplication();
        NBApplication.attach(app, "test");
        NewBeeBCALContext context = NewBeeBCALContext.getIns();
        context.init(app);
        context.register("log", NewBeeLogService.class);
        context.register("keyValue", NewBeeKVService.class);
        context.register("eventBus", NewBeeEventBusService.class);
    }

    /**
     * Albums "Night Story 1..25" (portrait) in tag t2 "Mystery", "Harbour Lights" (landscape) in
     * tag t3 "Coast", the special channel t1 "Chosen" with a banner row and an album row.
     */
    public static JsonObject catalogue() {
        return catalogue(MYSTERY_ALBUMS);
    }

    /** The same with mysteryAlbums albums in tag t2. */
    public static JsonObject catalogue(int mysteryAlbums) {
        JsonArray albums = new JsonArray();
        JsonArray mystery = new JsonArray();
        // Albums are numbered from 1, so catalogue(45) gives a1..a45 titled "Night Story
        // 1".."Night Story 45", each with screenStyle 1, and lists all of them in t2.
        for (int i = 1; i <= mysteryAlbums; i++) {
            albums.add(album("a" + i, "Night Story " + i, 1));
            mystery.add("a" + i);
        }
        // h1 has screenStyle 0; tag t3 and the second choiceness row both refer to it.
        albums.add(album("h1", "Harbour Lights", 0));
        JsonObject data = JsonParser.parseString("{"
                + "\"brands\": [{\"uuid\": \"b1\", \"nickname\": \"Lantern Studio\"}],"
                + "\"vaultTags\": ["
                + " {\"tagId\": \"t1\", \"tagName\": \"Chosen\", \"mappingType\": 1, \"albumIds\": []},"
                + " {\"tagId\": \"t2\", \"tagName\": \"Mystery\", \"mappingType\": 0},"
                + " {\"tagId\": \"t3\", \"tagName\": \"Coast\", \"mappingType\": 0, \"albumIds\": [\"h1\"]}],"
                + "\"choiceness\": ["
                + " {\"itemType\": 1, \"title\": \"Tonight\", \"albumIds\": [\"a1\", \"a2\"]},"
                + " {\"itemType\": 0, \"title\": \"Stories from the coast\", \"albumIds\": [\"h1\", \"a3\"]}]"
                + "}").getAsJsonObject();
        data.add("albums", albums);
        // Index 1 is t2, parsed without albumIds; the loop's ids are added here because their
        // count varies.
        data.getAsJsonArray("vaultTags").get(1).getAsJsonObject().add("albumIds", mystery);
        return data;
    }

    /**
     * Each album belongs to brand b1 and has exactly one episode, serialno 1, with vid "v-" plus
     * its id.
     */
    private static JsonObject album(String id, String title, int screenStyle) {
        JsonObject album = new JsonObject();
        album.addProperty("albumId", id);
        album.addProperty("title", title);
        album.addProperty("verticalImg", "");
        album.addProperty("screenStyle", screenStyle);
        album.addProperty("artistUuid", "b1");
        album.addProperty("sob", "sob-" + id);
        JsonArray anthologies = new JsonArray();
        JsonObject episode = new JsonObject();
        episode.addProperty("vid", "v-" + id);
        episode.addProperty("serialno", 1);
        anthologies.add(episode);
        album.add("anthologies", anthologies);
        return album;
    }

    /** Runs the main looper (its clock too) until condition holds, for at most 5 s. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each pass moves the looper's clock 50 ms and runs what falls due, then sleeps 10 ms
            // so other threads can post results; the 5 s deadline is wall time, so a condition
            // that never holds fails with "timed out" after about 5 s.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // A final run of due tasks lets work posted during the last sleep land before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Unlike waitUntil, this neither sleeps nor checks anything: it only moves the main looper's
     * clock ms forward and runs the tasks that fall due.
     */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
