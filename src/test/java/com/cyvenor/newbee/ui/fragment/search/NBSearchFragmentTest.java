/*
 * Drives search from the library tab: the search icon puts a search fragment in the library's
 * search container, typing fills a suggestion list, the search action hides suggestions and shows
 * a result list that pages as it scrolls, and cancel removes the search fragment. The catalogue
 * holds 45 "Night Story" albums so paging can be counted in requests, plus one "Harbour Lights"
 * album that gives a single match.
 */
package com.cyvenor.newbee.ui.fragment.search;

import static com.cyvenor.newbee.ui.fragment.vault.ContentTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.FragmentActivity;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.model.search.NBSuggestEntity;
import com.cyvenor.newbee.ui.fragment.vault.ContentTestSupport;
import com.cyvenor.newbee.ui.fragment.vault.NBVaultContainerPortraitFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInRule;

/** Search from the library tab's search icon: suggestions while typing, results page by page, no match. */
@RunWith(RobolectricTestRunner.class)
public class NBSearchFragmentTest {

    /** "Night Story 1..45": three pages of results. */
    private static final int ALBUMS = 45;

    @Rule
    public StandInRule server = new StandInRule(ContentTestSupport.catalogue(ALBUMS));

    private NBVaultContainerPortraitFragment library;
    private NBSearchFragment search;

    @Before
    public void setUp() throws Exception {
        ContentTestSupport.setUpApp();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        library = new NBVaultContainerPortraitFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, library).commitNow();
        library.mDataBinding.ivSearch.performClick();
        // The search fragment is added through the library's child fragment manager, so it is
        // looked up there and not on the activity.
        waitUntil(() -> library.getChildFragmentManager().findFragmentById(R.id.search_container) instanceof NBSearchFragment);
        search = (NBSearchFragment) library.getChildFragmentManager().findFragmentById(R.id.search_container);
    }

    @Test
    public void suggestionsThenResultsPageByPage() throws Exception {
        search.mSearchInput.setText("night");
        // The adapter is null until the suggest fragment has bound, so the wait checks it before
        // its size; all 45 titles start with "Night", yet the list holds 10.
        waitUntil(() -> search.mSuggestFragment.mSuggestAdapter != null
                && search.mSuggestFragment.mSuggestAdapter.getData().size() == 10);
        for (NBSuggestEntity suggest : search.mSuggestFragment.mSuggestAdapter.getData()) {
            assertTrue(suggest.getTitle().startsWith("Night Story"));
        }

        search.mSearchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> search.mResultFragment.mResultAdapter != null
                && search.mResultFragment.mResultAdapter.getData().size() == 20);
        assertTrue(search.mSuggestFragment.isHidden());
        assertFalse(search.mResultFragment.isHidden());
        assertTrue(search.getViewModel().hasMore());

        // Scrolling far past the end loads the next page: 20 results become 40, then the last 5
        // make 45.
        search.mResultFragment.mBinding.searchResult.scrollBy(0, 100_000);
        waitUntil(() -> search.mResultFragment.mResultAdapter.getData().size() == 40);
        search.mResultFragment.mBinding.searchResult.scrollBy(0, 100_000);
        waitUntil(() -> search.mResultFragment.mResultAdapter.getData().size() == ALBUMS);
        // A scroll after the last page must send nothing: three requests for 20 + 20 + 5 results,
        // with hasMore false and a footer shown.
        search.mResultFragment.mBinding.searchResult.scrollBy(0, 100_000);
        ContentTestSupport.idle(200);
        assertEquals(3, server.server().requests("newbee/search/key/words").size());
        assertFalse(search.getViewModel().hasMore());
        assertTrue(search.mResultFragment.mResultAdapter.hasFooterLayout());
        assertEquals(View.GONE, search.mResultFragment.mBinding.emptyView.getVisibility());
    }

    @Test
    public void keywordWithoutMatchShowsNothingAndEmptyBoxSearchesNothing() throws Exception {
        // Only "Harbour Lights" matches "harbour", so a single suggestion shows the list is
        // filtered by the keyword.
        search.mSearchInput.setText("harbour");
        waitUntil(() -> search.mSuggestFragment.mSuggestAdapter != null
                && search.mSuggestFragment.mSuggestAdapter.getData().size() == 1);

        search.mSearchInput.setText("zebra");
        waitUntil(() -> search.mSuggestFragment.mSuggestAdapter.getData().isEmpty());
        search.mSearchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> search.mResultFragment.mBinding != null
                && search.mResultFragment.mBinding.emptyView.getVisibility() == View.VISIBLE);
        assertTrue(search.mResultFragment.mResultAdapter.getData().isEmpty());
        assertEquals(View.GONE, search.mResultFragment.mBinding.loadingMask.getVisibility());

        int searches = server.server().requests("newbee/search/key/words").size();
        // Blank text hides both lists at once, before any looper run; a search with it must leave
        // the request count unchanged.
        search.mSearchInput.setText("  ");
        assertTrue(search.mSuggestFragment.isHidden());
        assertTrue(search.mResultFragment.isHidden());
        search.mSearchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ContentTestSupport.idle(100);
        assertTrue(search.mResultFragment.isHidden());
        assertEquals(searches, server.server().requests("newbee/search/key/words").size());

        search.mCancel.performClick();
        ContentTestSupport.idle(50);
        // Cancel leaves the search container empty in the library's child fragment manager.
        assertNull(library.getChildFragmentManager().findFragmentById(R.id.search_container));
    }
}
