/*
 * Builds the landscape library against a tag list the server cannot read and expects the failure
 * view, with content and loading mask hidden; it then swaps in the full catalogue and taps the
 * failure view to retry. After the retry the three tabs load and the special channel child shows
 * the catalogue's two choiceness rows.
 */
package com.cyvenor.newbee.ui.fragment.vault;

import static com.cyvenor.newbee.ui.fragment.vault.ContentTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cyvenor.newbee.ui.fragment.NBFilmPieceLandscapeFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInRule;

/** The landscape library: a failed tab request shows the retry view, and a tap on it loads the tabs. */
@RunWith(RobolectricTestRunner.class)
public class NBFilmPieceLandscapeFragmentTest {

    /** A tag the server cannot read: the tab request fails. */
    @Rule
    public StandInRule server = StandInRule.json("{\"vaultTags\": [\"broken\"]}");

    @Test
    public void failedTabsShowRetryAndRetryLoads() throws Exception {
        ContentTestSupport.setUpApp();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NBFilmPieceLandscapeFragment page = new NBFilmPieceLandscapeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        waitUntil(() -> page.mDataBinding.clFail.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.mDataBinding.llContent.getVisibility());
        assertEquals(View.GONE, page.mDataBinding.loadingMask.getVisibility());

        // The data is replaced before the tap so the retry's request gets the catalogue.
        server.server().reset(ContentTestSupport.catalogue());
        page.mDataBinding.clFail.performClick();
        // Three tabs, one for each tag t1, t2 and t3.
        waitUntil(() -> page.mTabAdapter.getData().size() == 3);
        assertEquals(View.GONE, page.mDataBinding.clFail.getVisibility());
        assertEquals(View.VISIBLE, page.mDataBinding.llContent.getVisibility());

        waitUntil(() -> channel(page) != null && channel(page).mAdapter.getData().size() == 2);
        assertEquals("Stories from the coast", channel(page).mAdapter.getData().get(1).getTitle());
        // The first request to the chosen-channel data path carries screenType "0".
        assertEquals("0", server.server().requests("newbee/manage/page/chosen/channel/data").get(0).param("screenType"));
    }

    /**
     * Returns the first special channel fragment among the page's child fragments, or null when
     * there is none yet.
     */
    private static NBSpecialChannelLandscapeFragment channel(NBFilmPieceLandscapeFragment page) {
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            if (f instanceof NBSpecialChannelLandscapeFragment) return (NBSpecialChannelLandscapeFragment) f;
        }
        return null;
    }
}
