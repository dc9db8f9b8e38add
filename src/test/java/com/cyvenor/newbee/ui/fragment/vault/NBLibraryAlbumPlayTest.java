/*
 * Drives the feed screen from start to finish: the player's menu button opens VaultPop, whose
 * library tab loads three tag tabs, the second tag's grid fills with a first page of 20 albums,
 * and tapping the third album closes the pop, asks the server for album "a3"'s play detail and
 * makes it the feed's current item. The server answers from withFeed's JSON, a catalogue edited so
 * every album's first episode has a definition and duration and the feed holds one entry. App
 * status, media info, network and preload are all set before the activity is built.
 */
package com.cyvenor.newbee.ui.fragment.vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.ConnectivityManager;

import androidx.fragment.app.Fragment;

import com.cyvenor.newbee.ui.activity.NBFeedV2Activity;
import com.cyvenor.newbee.ui.activity.Screens;
import com.cyvenor.newbee.ui.fragment.NBPortraitPlayerFragment;
import com.cyvenor.newbee.ui.view.pop.VaultPop;
import com.cyvenor.newbee.utils.app_status.AppStatusManager;
import com.cyvenor.noah.NoahApplication;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.StandInRule;

/** From the player's menu button: the library opens in the menu, and an album tapped there plays. */
@RunWith(RobolectricTestRunner.class)
@Config(application = NoahApplication.class)
public class NBLibraryAlbumPlayTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets a server loaded with
     * withFeed's data; the test reads that server's recorded requests at its end.
     */
    @Rule
    public StandInRule server = new StandInRule(withFeed());

    private static JsonObject withFeed() {
        JsonObject data = ContentTestSupport.catalogue();
        // Edits element 0 of each album's "anthologies" array in place, so every album in the
        // catalogue needs at least one episode or get(0) throws.
        for (JsonElement album : data.getAsJsonArray("albums")) {
            JsonObject episode = album.getAsJsonObject().getAsJsonArray("anthologies").get(0).getAsJsonObject();
            episode.addProperty("definition", 2);
            episode.addProperty("duration", 60);
        }
        // The feed starts with a single entry for album "h1", so the final check can tell that the
        // current item really moved to "a3".
        JsonArray feed = new JsonArray();
        JsonObject first = new JsonObject();
        first.addProperty("albumId", "h1");
        feed.add(first);
        data.add("feed", feed);
        data.add("config", new JsonObject());
        return data;
    }

    @Test
    public void menuButtonOpensTheLibraryAndATappedAlbumPlays() throws Exception {
        // Set before setup() so the activity's creation already sees the app status, the media
        // info and the Wi-Fi network.
        AppStatusManager.sAppStatus = 1;
        // Each data source reports a 60000 ms duration with no preparation delay, so the player
        // prepares on its first idle.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Screens.network(ConnectivityManager.TYPE_WIFI);
        Screens.preload(5000);
        NBFeedV2Activity activity = Robolectric.buildActivity(NBFeedV2Activity.class).setup().get();
        // Every await below polls a condition for at most 5000 ms.
        NBPortraitPlayerFragment feed = activity.mVerPlayerFragment;
        Screens.await(() -> feed.menu() != null && feed.menu().isShown(), 5000);

        feed.menu().performClick();
        // The click is handled asynchronously, so the test waits for the pop to be shown before
        // the cast on the next line.
        Screens.await(() -> feed.mVaultPop != null && feed.mVaultPop.isShow(), 5000);
        VaultPop pop = (VaultPop) feed.mVaultPop;
        // Three tabs in the pop; the current one must be the portrait library, or the cast below
        // fails.
        assertEquals(3, pop.mFragment.mDataBinding.mainTabHost.getTabSize());
        NBVaultContainerPortraitFragment library =
                (NBVaultContainerPortraitFragment) pop.mFragment.mDataBinding.mainTabHost.getCurrentTab().fragment;
        // The tag tabs come from the server, so their three entries arrive later than the
        // fragment.
        Screens.await(() -> library.mTabAdapter.getData().size() == 3, 5000);
        // Adapter position 1 is the second tag tab; its ViewHolder exists only once the tab list
        // has been laid out.
        library.mDataBinding.rvTab.findViewHolderForAdapterPosition(1).itemView.performClick();
        // This await returns the grid fragment once the lambda finds one holding the 20 albums of
        // its first page, and null keeps it waiting.
        NBFilmPieceContentPortraitFragment grid = Screens.await(() -> {
            for (Fragment f : library.getChildFragmentManager().getFragments()) {
                if (f instanceof NBFilmPieceContentPortraitFragment
                        && ((NBFilmPieceContentPortraitFragment) f).mAdapter.getData().size() == 20) {
                    return (NBFilmPieceContentPortraitFragment) f;
                }
            }
            return null;
        }, 5000);

        // Position 2 is the third album in the grid, the one the server data calls "a3".
        grid.mDataBinding.contentRecycler.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Choosing an album closes the pop before the feed switches.
        Screens.await(() -> !pop.isShow(), 5000);
        // awaitRequest waits up to 1000 ms for a detail request and reads its albumId parameter.
        assertEquals("a3", server.server().awaitRequest("newbee/play/page/detail", 1000).param("albumId"));
        // The feed's current position must end on the tapped album.
        assertTrue(Screens.await(() -> "a3".equals(
                feed.mFeedDataSet.get(feed.mCurrentPosition).getMasterAlbumInfo().getAlbumId()), 5000));
    }
}
