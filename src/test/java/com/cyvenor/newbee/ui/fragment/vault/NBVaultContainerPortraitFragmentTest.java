/*
 * Hosts the portrait library fragment in a bare FragmentActivity backed by the catalogue server
 * and waits until its three tag tabs arrive. The first test checks the default tab and the rows
 * that its NBSpecialChannelFragment child binds. The second test switches to the second tab,
 * watches its NBFilmPieceContentPortraitFragment load 20 albums, then load the rest on a scroll to
 * the end, and checks that a later scroll asks the server for nothing more. child and find locate
 * those child fragments by class in the page's child fragment manager.
 */
package com.cyvenor.newbee.ui.fragment.vault;

import static com.cyvenor.newbee.ui.fragment.vault.ContentTestSupport.MYSTERY_ALBUMS;
import static com.cyvenor.newbee.ui.fragment.vault.ContentTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.model.vault.NBFilmChoicenessEntity;
import com.cyvenor.newbee.ui.fragment.NBSpecialChannelFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.StandInRule;
import standin.StandInServer;

/** The portrait library tab: its tag tabs, the special channel's rows, a tag's grid and its next page. */
@RunWith(RobolectricTestRunner.class)
public class NBVaultContainerPortraitFragmentTest {

    @Rule
    public StandInRule server = new StandInRule(ContentTestSupport.catalogue());

    /**
     * Made afresh in setUp, so each test starts on a new fragment.
     */
    private NBVaultContainerPortraitFragment page;

    @Before
    public void setUp() throws Exception {
        // Application setup has to come before the activity and fragment are built.
        ContentTestSupport.setUpApp();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        page = new NBVaultContainerPortraitFragment();
        // commitNow adds the fragment at once, so its view exists before the wait on its tab
        // adapter starts.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        waitUntil(() -> page.mTabAdapter.getData().size() == 3);
    }

    @Test
    public void specialChannelShowsItsRows() throws Exception {
        // The first tab is selected when the page opens, so its channel fragment is the first
        // child created.
        assertEquals("Chosen", page.mTabAdapter.getData().get(0).getTagName());
        assertTrue(page.mTabAdapter.getData().get(0).isSelected());
        NBSpecialChannelFragment channel = child(NBSpecialChannelFragment.class);
        // The channel's rows arrive from the server some time after the child exists.
        waitUntil(() -> channel.mChannelAdapter.getData().size() == 2);

        List<NBFilmChoicenessEntity.ListDTO> rows = channel.mChannelAdapter.getData();
        // The two rows use different item types, 1 and then 0, and the first holds its albums
        // directly.
        assertEquals(1, rows.get(0).getItemType());
        assertEquals("Night Story 1", rows.get(0).getAlbumList().get(0).getTitle());
        assertEquals(0, rows.get(1).getItemType());
        assertEquals(View.GONE, channel.mLoadingMask.getVisibility());
        // The second row is only bound once it is scrolled into view and the 50 ms idle lets
        // layout run.
        channel.mContentRv.scrollToPosition(1);
        ContentTestSupport.idle(50);
        RecyclerView.ViewHolder row = channel.mContentRv.findViewHolderForAdapterPosition(1);
        assertEquals("Stories from the coast", ((TextView) row.itemView.findViewById(R.id.title)).getText().toString());
        // The row's nested list shows the row's two albums.
        RecyclerView albums = row.itemView.findViewById(R.id.sublist);
        assertEquals(2, albums.getAdapter().getItemCount());
    }

    @Test
    public void tagTabListsItsAlbumsAndLoadsMore() throws Exception {
        // Passing false skips the page animation, so the second tab's grid is created without
        // waiting for a scroll.
        page.mDataBinding.vpContainer.setCurrentItem(1, false);
        ContentTestSupport.idle(50);
        NBFilmPieceContentPortraitFragment grid = child(NBFilmPieceContentPortraitFragment.class);
        // The grid shown for tab index 1 belongs to tag "t2".
        assertEquals("t2", grid.mTagId);
        waitUntil(() -> grid.mAdapter.getData().size() == 20);
        assertEquals("Night Story 1", grid.mAdapter.getData().get(0).getTitle());
        // No footer while further pages remain.
        assertFalse(grid.mAdapter.hasFooterLayout());

        // Scrolling 100000 px reaches the list's end, which triggers the next page; here that page
        // finishes the tag's albums.
        grid.mDataBinding.contentRecycler.scrollBy(0, 100_000);
        waitUntil(() -> grid.mAdapter.getData().size() == MYSTERY_ALBUMS);
        assertEquals("Night Story 25", grid.mAdapter.getData().get(MYSTERY_ALBUMS - 1).getTitle());
        // The footer appears once the last page has loaded.
        assertTrue(grid.mAdapter.hasFooterLayout());
        // Scrolling back and to the end again gives load-more a second chance to fire; the count
        // below shows it sent no third request.
        grid.mDataBinding.contentRecycler.scrollBy(0, -500);
        grid.mDataBinding.contentRecycler.scrollBy(0, 100_000);
        ContentTestSupport.idle(200);
        List<StandInServer.Req> requests = new ArrayList<>();
        // Only requests for tag "t2" are counted, so requests made for other tags do not change
        // the total.
        for (StandInServer.Req req : server.server().requests("newbee/manage/page/film/library")) {
            if ("t2".equals(req.param("tagId"))) requests.add(req);
        }
        assertEquals(2, requests.size());
        // The second request asks for page 2, with screenType 1.
        assertEquals("2", requests.get(1).param("pageNum"));
        assertEquals("1", requests.get(1).param("screenType"));
    }

    /**
     * Calls find a second time after the wait, because waitUntil takes only a condition and cannot
     * hand back the fragment it saw.
     */
    private <T extends Fragment> T child(Class<T> type) throws Exception {
        waitUntil(() -> find(type) != null);
        return find(type);
    }

    /**
     * Looks only at direct children of the page and returns the first of the given type, or null
     * if there is none yet.
     */
    private <T extends Fragment> T find(Class<T> type) {
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }
}
