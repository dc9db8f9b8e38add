package com.cyvenor.newbee.ui.fragment;

import static com.cyvenor.newbee.ui.fragment.vault.ContentTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.bcal.eventbus.NBEvent;
import com.cyvenor.newbee.bcal.eventbus.NBEventBus;
import com.cyvenor.newbee.ui.fragment.search.NBSearchFragment;
import com.cyvenor.newbee.ui.fragment.vault.ContentTestSupport;
import com.cyvenor.newbee.ui.fragment.vault.NBVaultContainerPortraitFragment;
import com.cyvenor.newbee.ui.view.NBFragmentTabHost;
import com.cyvenor.newbee.ui.view.pop.VaultPop;
import com.lxj.xpopup.XPopup;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInRule;

/** The menus: their three tabs, the tab bar hidden while a child page shows, closing, Back in order. */
@RunWith(RobolectricTestRunner.class)
public class NBMenuContainerTest {

    @Rule
    public StandInRule server = new StandInRule(ContentTestSupport.catalogue());

    private FragmentActivity activity;

    @Before
    public void setUp() {
        // Shared app setup runs before each test builds its activity.
        ContentTestSupport.setUpApp();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void portraitMenuOpensWithTabsHidesThemForAChildPageAndCloses() throws Exception {
        VaultPop pop = new VaultPop(activity);
        new XPopup.Builder(activity).isViewMode(true).isDestroyOnDismiss(false).asCustom(pop).show();
        // The popup builds its fragment as it shows, so the test waits until the fragment exists
        // and is resumed.
        waitUntil(() -> pop.mFragment != null && pop.mFragment.isResumed());
        NBFragmentTabHost tabs = pop.mFragment.mDataBinding.mainTabHost;
        // Three tabs, each with a child view in the tab host.
        assertEquals(3, tabs.getTabSize());
        assertEquals(3, tabs.getChildCount());
        assertTrue(tabs.getCurrentTab().fragment instanceof NBVaultContainerPortraitFragment);

        // Event 20001 with false must hide the tab bar, and the same event with true must show it
        // again.
        NBEventBus.getDefault().send(new NBEvent<>(20001, false));
        ContentTestSupport.idle(10);
        assertEquals(View.GONE, tabs.getVisibility());
        NBEventBus.getDefault().send(new NBEvent<>(20001, true));
        ContentTestSupport.idle(10);
        assertEquals(View.VISIBLE, tabs.getVisibility());

        // Event 20002, sent without a payload, must dismiss the popup.
        NBEventBus.getDefault().send(new NBEvent<>(20002));
        ContentTestSupport.idle(10);
        assertFalse(pop.isShow());
    }

    @Test
    public void backClosesMePageThenSearchThenNothing() throws Exception {
        VaultPop pop = new VaultPop(activity);
        new XPopup.Builder(activity).isViewMode(true).asCustom(pop).show();
        waitUntil(() -> pop.mFragment != null && pop.mFragment.isResumed());
        NBPortraitMenuContainerFragment menu = pop.mFragment;
        // The first tab is the library, so its fragment is cast to that type.
        NBVaultContainerPortraitFragment library = (NBVaultContainerPortraitFragment) menu.mDataBinding.mainTabHost.getCurrentTab().fragment;
        // Waits for the library to resume before tapping its buttons.
        waitUntil(library::isResumed);
        library.mDataBinding.ivSearch.performClick();
        library.mDataBinding.meEntrance.performClick();
        // The search page opens inside the library and the me page inside the menu, so each is
        // looked up in its own child manager.
        waitUntil(() -> menu.getChildFragmentManager().findFragmentById(R.id.me_container) != null
                && library.getChildFragmentManager().findFragmentById(R.id.search_container) instanceof NBSearchFragment);

        // The first Back closes only the me page, the one opened last, and reports that it was
        // handled.
        assertTrue(pop.onBackPressed());
        ContentTestSupport.idle(500);
        assertNull(menu.getChildFragmentManager().findFragmentById(R.id.me_container));
        assertNotNull(library.getChildFragmentManager().findFragmentById(R.id.search_container));

        // The second Back closes search; the third finds nothing left and returns false.
        assertTrue(pop.onBackPressed());
        ContentTestSupport.idle(500);
        assertNull(library.getChildFragmentManager().findFragmentById(R.id.search_container));
        assertFalse(pop.onBackPressed());
    }

    @Test
    public void landscapeMenuOpensWithTabsHidesThemForAChildPageAndClearsThemOnClose() throws Exception {
        NBLandscapeMenuContainerFragment menu = NBLandscapeMenuContainerFragment.Companion.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, menu).commitNow();
        NBFragmentTabHost tabs = menu.dataBinding.tabHost;
        assertEquals(3, tabs.getChildCount());
        assertTrue(tabs.getCurrentTab().fragment instanceof NBFilmPieceLandscapeFragment);
        // The view model must already be bound by the time commitNow returns.
        assertTrue(menu.dataBinding.getVm() != null);

        NBEventBus.getDefault().send(new NBEvent<>(20001, false));
        ContentTestSupport.idle(10);
        assertEquals(View.GONE, tabs.getVisibility());
        NBEventBus.getDefault().send(new NBEvent<>(20001, true));
        ContentTestSupport.idle(10);
        assertEquals(View.VISIBLE, tabs.getVisibility());

        // Visiting tabs 1 and 2 creates their fragments, so the menu holds three child fragments.
        tabs.setCurrentTabByIndex(1);
        tabs.setCurrentTabByIndex(2);
        ContentTestSupport.idle(10);
        assertEquals(3, menu.getChildFragmentManager().getFragments().size());
        // recyclerData() must remove all of the menu's child fragments.
        menu.recyclerData();
        assertTrue(menu.getChildFragmentManager().getFragments().isEmpty());
    }
}
