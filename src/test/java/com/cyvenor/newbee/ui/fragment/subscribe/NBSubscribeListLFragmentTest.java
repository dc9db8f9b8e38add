/*
 * In the landscape subscription tab, tapping a followed brand's row opens the landscape brand page
 * among the tab's child fragments and hides the list's container; the brand page's close removes
 * it and shows the container again. The rule's default sample data is used, with a subscriptions
 * entry added so exactly one brand is followed.
 */
package com.cyvenor.newbee.ui.fragment.subscribe;

import static com.cyvenor.newbee.ui.fragment.IntroTestSupport.EVENTS;
import static com.cyvenor.newbee.ui.fragment.IntroTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.bcal.device.NBDeviceInfo;
import com.cyvenor.newbee.ui.fragment.IntroTestSupport;
import com.cyvenor.newbee.ui.fragment.NBBrandDescLandscapeFragment;

import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInRule;

/** The landscape subscription tab opens a brand in place of its list, and the brand's close brings the list back. */
@RunWith(RobolectricTestRunner.class)
public class NBSubscribeListLFragmentTest {

    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void cardOpensTheBrandPageAndCloseComesBack() throws Exception {
        IntroTestSupport.setUpApp();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The sample brands b201 and b202; the device follows b202.
        server.server().data().add("subscriptions", JsonParser.parseString("{\"" + NBDeviceInfo.getDeviceId() + "\": [\"b202\"]}"));
        NBSubscribeListLFragment page = new NBSubscribeListLFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Only b202 is followed, so the list holds one row.
        waitUntil(() -> page.mContentFragment != null && page.mContentFragment.mAdapter != null
                && page.mContentFragment.mAdapter.getData().size() == 1);

        page.mContentFragment.mContentRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The brand adapter holds three items, and the test reads the album at index 2 as a104.
        waitUntil(() -> brandPage(page) != null && brandPage(page).brandAd().getItemCount() == 3);
        // The container is hidden, not removed, while the brand page is open.
        assertEquals(View.GONE, page.getRootView().findViewById(R.id.container).getVisibility());
        assertEquals("a104", brandPage(page).brandAd().getItemData(2).getAlbumItem().getAlbumId());

        // The close button lives in the brand page's own view, reached through requireView.
        brandPage(page).requireView().findViewById(R.id.tv_close).performClick();
        waitUntil(() -> brandPage(page) == null);
        assertEquals(View.VISIBLE, page.getRootView().findViewById(R.id.container).getVisibility());
        assertTrue(EVENTS.contains("20001:true"));
        // Both 20001 and 20002 are logged with true once the page has closed.
        assertTrue(EVENTS.contains("20002:true"));
    }

    /**
     * The same lookup as the portrait test, for the landscape brand page; null once it is removed.
     */
    private static NBBrandDescLandscapeFragment brandPage(NBSubscribeListFragment page) {
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            if (f instanceof NBBrandDescLandscapeFragment && f.isAdded()) return (NBBrandDescLandscapeFragment) f;
        }
        return null;
    }
}
