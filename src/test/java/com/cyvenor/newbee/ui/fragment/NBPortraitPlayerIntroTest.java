package com.cyvenor.newbee.ui.fragment;

import static com.cyvenor.newbee.ui.fragment.IntroTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.ConnectivityManager;

import androidx.fragment.app.Fragment;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.bcal.player.NBPlayer;
import com.cyvenor.newbee.ui.activity.NBFeedV2Activity;
import com.cyvenor.newbee.ui.activity.Screens;
import com.cyvenor.newbee.ui.adapter.NBBrandAdapter;
import com.cyvenor.newbee.ui.view.player.NBPlayerUIHelper;
import com.cyvenor.newbee.utils.app_status.AppStatusManager;
import com.cyvenor.newbee.vm.NBStateData;
import com.cyvenor.newbeeimpls.player.NBMgtvPlayerService;
import com.cyvenor.noah.NoahApplication;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.StandInRule;

/**
 * The film intro (through 选集) and the brand page opened from the player's control panel
 * (portrait) on the sample catalogue, whose feed starts with a101 (episodes v1011..v1013, brand b201).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = NoahApplication.class)
public class NBPortraitPlayerIntroTest {

    @Rule
    public StandInRule server = new StandInRule();

    private NBPortraitPlayerFragment feed;

    @Before
    public void setUp() throws Exception {
        AppStatusManager.sAppStatus = 1;
        // Players that earlier tests of this sandbox left behind would hold the screen's player back.
        for (NBPlayer left : new ArrayList<>(NBPlayer.sPlayers)) {
            // The set is copied before the loop, since release() may remove a player from it while
            // it is being walked.
            left.release();
        }
        // Every media source reports 60000 ms of length with no preparation delay, so players can
        // start at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Screens.network(ConnectivityManager.TYPE_WIFI);
        // What the splash does before the main screen: the first page into the shared feed.
        assertEquals(NBStateData.DataStatus.SUCCESS, Screens.preload(30000).getStatus());
        NBFeedV2Activity activity = Robolectric.buildActivity(NBFeedV2Activity.class).setup().get();
        feed = (NBPortraitPlayerFragment) activity.mVerPlayerFragment;
        awaitPlaying("v1011");
    }

    private void awaitPlaying(String vid) throws InterruptedException {
        waitUntil(() -> {
            // Passes only when a current player exists, is playing, and its service holds the
            // wanted video id.
            NBPlayer player = feed.mPlayerManager.provideCurPlayer();
            return player != null && player.isPlaying() && vid.equals(((NBMgtvPlayerService) player.mService).mVid);
        });
    }

    private NBPlayerUIHelper ui() {
        // Cast to the concrete helper to reach its panel and its mark and subscribe flags.
        return (NBPlayerUIHelper) feed.mUiHelper;
    }

    private <T extends Fragment> T shown(Class<T> type) {
        for (Fragment f : feed.requireActivity().getSupportFragmentManager().getFragments()) {
            // Returns the first added fragment of that type, or null if there is none.
            if (type.isInstance(f) && f.isAdded()) return type.cast(f);
        }
        return null;
    }

    @Test
    public void chooseEpisodesOpensTheIntroWhichSwitchesTheEpisodeAndMarksTheAlbum() throws Exception {
        ui().mControlPanel.findViewById(R.id.choose_episodes).performClick();
        // The intro counts as ready once it has loaded a101's three episodes.
        waitUntil(() -> shown(NBFilmIntroFragment.class) != null && shown(NBFilmIntroFragment.class).mAnthologyInfos.size() == 3);
        NBFilmIntroFragment intro = shown(NBFilmIntroFragment.class);
        intro.mDataBinding.included.markCheckbox.performClick();
        // Marking in the intro must also set the player's mark flag, and the server must get a
        // collect/add for a101.
        waitUntil(() -> ui().mMarkStatus);
        assertEquals("a101", server.server().awaitRequest("newbee/collect/add", 5000).param("albumId"));

        // Position 2 is the third episode, v1013; choosing it must switch playback and close the
        // popup.
        intro.mDataBinding.episodes.findViewHolderForAdapterPosition(2).itemView.performClick();
        awaitPlaying("v1013");
        waitUntil(() -> !feed.mFilmPop.isShow());
    }

    @Test
    public void brandPageSubscribesAndThePlayerFollows() throws Exception {
        ui().mControlPanelListener.onBrandDesc();
        // Waits for the header row to be bound, since the subscribe button lives in it.
        waitUntil(() -> shown(NBBrandDescPortraitFragment.class) != null
                && shown(NBBrandDescPortraitFragment.class).getRvBrandWorks().findViewHolderForAdapterPosition(0) != null);
        NBBrandAdapter.BrandHeaderVH header = (NBBrandAdapter.BrandHeaderVH)
                shown(NBBrandDescPortraitFragment.class).getRvBrandWorks().findViewHolderForAdapterPosition(0);
        header.getTvSubscribe().performClick();
        // Subscribing updates the player's flag while the brand popup stays open.
        waitUntil(() -> ui().mSubscribeStatus);
        assertTrue(feed.mBrandDescPop.isShow());
    }
}
