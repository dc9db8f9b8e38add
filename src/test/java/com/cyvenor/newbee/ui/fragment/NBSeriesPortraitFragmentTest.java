/*
 * Opens the portrait tag page for tag t9, whose album list on the server is empty, and checks that
 * it settles on the empty view with no items, no retry button and the loading mask hidden.
 */
package com.cyvenor.newbee.ui.fragment;

import static com.cyvenor.newbee.ui.fragment.IntroTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.fragment.app.FragmentActivity;

import com.cyvenor.newbee.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInRule;

/** A tag page whose tag has no albums. */
@RunWith(RobolectricTestRunner.class)
public class NBSeriesPortraitFragmentTest {

    /**
     * The single tag t9 has an empty albumIds array, so the page's first load returns no albums
     * instead of failing.
     */
    @Rule
    public StandInRule server = StandInRule.json("{\"vaultTags\": [{\"tagId\": \"t9\", \"tagName\": \"Quiet\", \"albumIds\": []}]}");

    @Test
    public void emptyTagShowsTheEmptyView() throws Exception {
        IntroTestSupport.setUpApp();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NBSeriesPortraitFragment page = NBSeriesPortraitFragment.newInstance("t9", "Quiet");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        waitUntil(() -> page.mSeriesAdapter.hasEmptyView());
        assertEquals(0, page.mSeriesAdapter.getData().size());
        // An empty result and a failed request are told apart here: the empty layout has no
        // empty_retry button.
        assertNull(page.mSeriesAdapter.getEmptyLayout().findViewById(R.id.empty_retry));
        assertEquals(android.view.View.GONE, page.mDataBinding.loadingMask.getVisibility());
    }
}
