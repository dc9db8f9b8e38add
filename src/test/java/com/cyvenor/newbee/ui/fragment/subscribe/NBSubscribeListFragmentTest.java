/*
 * Tests the portrait subscription list against brand data built per test: rows for followed brands
 * loaded ten at a time, a long press that reveals a row's close button, recommendations that
 * appear when the followed list ends or is empty, a retry after a failed load, and a brand page
 * opened from a row whose unsubscribe updates the list. brands() writes the data, open() loads it
 * into the server and adds the page, and rows(), recommended() and brandPage() read the page's
 * state back for the waits. Events are checked as "code:value" strings in EVENTS.
 */
package com.cyvenor.newbee.ui.fragment.subscribe;

import static com.cyvenor.newbee.ui.fragment.IntroTestSupport.EVENTS;
import static com.cyvenor.newbee.ui.fragment.IntroTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.bcal.device.NBDeviceInfo;
import com.cyvenor.newbee.model.subscribe.NBSubscribeMultiEntity;
import com.cyvenor.newbee.ui.adapter.NBBrandAdapter;
import com.cyvenor.newbee.ui.fragment.IntroTestSupport;
import com.cyvenor.newbee.ui.fragment.NBBrandDescPortraitFragment;
import com.cyvenor.newbee.ui.view.recyclerview.LoadMoreHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.StandInRule;

/**
 * The subscription tab (portrait) on brands "Brand 1".."Brand n" (b1..bn), as the menu shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class NBSubscribeListFragmentTest {

    /**
     * Starts with empty data; each test replaces it through open() before the page is added.
     */
    @Rule
    public StandInRule server = StandInRule.json("{}");

    private FragmentActivity activity;

    @Before
    public void setUp() {
        IntroTestSupport.setUpApp();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** n brands, the device following the first followed of them. */
    private JsonObject brands(int n, int followed) {
        JsonArray brands = new JsonArray();
        JsonArray follows = new JsonArray();
        for (int i = 1; i <= n; i++) {
            JsonObject brand = new JsonObject();
            brand.addProperty("uuid", "b" + i);
            brand.addProperty("nickname", "Brand " + i);
            brand.addProperty("subscribeCountStr", "10");
            brand.addProperty("introduction", "Stories " + i);
            brand.addProperty("updateAtDesc", "today");
            brands.add(brand);
            if (i <= followed) follows.add("b" + i);
        }
        JsonObject subscriptions = new JsonObject();
        // The follow list is keyed by this device's id, so the page sees it as its own
        // subscriptions; brands(24, 22) gives b1..b24 with b1..b22 followed.
        subscriptions.add(NBDeviceInfo.getDeviceId(), follows);
        JsonObject data = new JsonObject();
        data.add("brands", brands);
        data.add("subscriptions", subscriptions);
        return data;
    }

    private NBSubscribeListPFragment open(JsonObject data) {
        // The data is reset before the page is added so its first request already sees this test's
        // brands.
        server.server().reset(data);
        NBSubscribeListPFragment page = new NBSubscribeListPFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    private static List<String> rows(NBSubsContentFragment content) {
        List<String> uuids = new ArrayList<>();
        for (NBSubscribeMultiEntity row : content.mAdapter.getData()) uuids.add(row.getContent().getUuid());
        return uuids;
    }

    private static int recommended(NBSubscribeListFragment page) {
        NBSubsRecoFragment reco = page.mRecommendFragment;
        // Returns 0 while the recommend fragment, its adapter or its data set is not there yet, so
        // waits can poll it from the start.
        return reco == null || reco.mAdapter == null || reco.mAdapter.getDataSet() == null ? 0 : reco.mAdapter.getDataSet().size();
    }

    @Test
    public void longPressCloseUnsubscribesAndLoadMoreBringsRecommendations() throws Exception {
        NBSubscribeListPFragment page = open(brands(24, 22));
        waitUntil(() -> page.mContentFragment != null && page.mContentFragment.mAdapter != null
                && page.mContentFragment.mAdapter.getData().size() == 10);
        NBSubsContentFragment content = page.mContentFragment;
        // With 22 followed brands and only 10 shown, the list has not ended, so there are no
        // recommendations yet.
        assertNull(page.mRecommendFragment);

        // A long press shows the row's close button; a tap on it unsubscribes.
        RecyclerView list = content.mContentRecyclerView;
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        waitUntil(() -> list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_close).getVisibility() == View.VISIBLE);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_close).performClick();
        // After b1 goes, the first page still has ten rows, now led by b2.
        waitUntil(() -> rows(content).size() == 10 && rows(content).get(0).equals("b2"));
        assertEquals("b1", server.server().requests("newbee/subscribe/follow/remove").get(0).param("followUuid"));
        assertTrue(EVENTS.contains("10016:b1"));

        // Two more pages; the last is short, so the recommendations come: b1 among them again.
        ((LoadMoreHelper) content.mLoadMoreHelper).checkLoadMore(list);
        waitUntil(() -> rows(content).size() == 20);
        assertNull(page.mRecommendFragment);
        ((LoadMoreHelper) content.mLoadMoreHelper).checkLoadMore(list);
        // The followed brands are now b2..b22, 21 of them, in pages of 10, 10 and 1; the short
        // third page ends the list, and the 3 unfollowed brands b1, b23 and b24 are recommended,
        // b1 first.
        waitUntil(() -> rows(content).size() == 21 && recommended(page) == 3);
        assertEquals("b22", rows(content).get(20));
        assertEquals("b1", page.mRecommendFragment.mAdapter.getDataSet().get(0).getUuid());
    }

    @Test
    public void emptyListShowsRecommendationsToSubscribeFrom() throws Exception {
        // With no followed brands the list is empty from the start, so both brands are
        // recommended.
        NBSubscribeListPFragment page = open(brands(2, 0));
        waitUntil(() -> recommended(page) == 2);
        NBSubsContentFragment content = page.mContentFragment;
        assertEquals(List.of(), rows(content));

        RecyclerView recos = page.mRecommendFragment.mRecommendRecyclerView;
        waitUntil(() -> recos.findViewHolderForAdapterPosition(1) != null);
        // Position 1 is b2; tapping its action button follows it, and the test expects the row to
        // join the list and the card to show as selected.
        recos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.action).performClick();
        waitUntil(() -> server.server().requests("newbee/subscribe/follow/add").size() == 1);
        assertEquals("b2", server.server().requests("newbee/subscribe/follow/add").get(0).param("followUuid"));
        assertEquals(List.of("b2"), rows(content));
        assertEquals(View.GONE, content.mEmptyView.getVisibility());
        assertTrue(page.mRecommendFragment.mAdapter.getDataSet().get(1).getSelected());
    }

    @Test
    public void failedListShowsRetryAndRetryLoads() throws Exception {
        JsonObject broken = brands(3, 2);
        broken.add("subscriptions", new JsonObject());
        // The device's entry becomes a string instead of an array, which the test expects to end
        // in the empty view with a retry button.
        broken.getAsJsonObject("subscriptions").addProperty(NBDeviceInfo.getDeviceId(), "not a list");
        NBSubscribeListPFragment page = open(broken);
        waitUntil(() -> page.mContentFragment != null && page.mContentFragment.mAdapter != null
                && page.mContentFragment.mAdapter.hasEmptyView());
        View retry = page.mContentFragment.mAdapter.getEmptyLayout().findViewById(R.id.empty_retry);
        assertEquals(View.GONE, page.mLoadingView.getVisibility());

        // Valid data with b1 and b2 followed is put back before the tap, so the retry's request
        // succeeds.
        server.server().reset(brands(3, 2));
        retry.performClick();
        waitUntil(() -> rows(page.mContentFragment).equals(List.of("b1", "b2")));
    }

    @Test
    public void brandPageFromTheListUnsubscribesAndTheListFollows() throws Exception {
        NBSubscribeListPFragment page = open(brands(2, 2));
        waitUntil(() -> page.mContentFragment != null && page.mContentFragment.mAdapter != null
                && page.mContentFragment.mAdapter.getData().size() == 2);
        page.mContentFragment.mContentRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The brand page is found among the list page's child fragments; its brand adapter holds
        // one item, the header that the view holder at position 0 shows.
        waitUntil(() -> brandPage(page) != null && brandPage(page).brandAd().getItemCount() == 1);
        NBBrandDescPortraitFragment brand = brandPage(page);
        // "20001:false" is logged when the brand page opens and "20001:true" after its close.
        assertTrue(EVENTS.contains("20001:false"));

        // b1 is followed: the header's button shows it, and a tap unsubscribes.
        waitUntil(() -> brand.getRvBrandWorks().findViewHolderForAdapterPosition(0) != null);
        NBBrandAdapter.BrandHeaderVH header = (NBBrandAdapter.BrandHeaderVH) brand.getRvBrandWorks().findViewHolderForAdapterPosition(0);
        assertEquals("Brand 1", header.getTvBrandName().getText().toString());
        assertTrue(header.getTvSubscribe().isSelected());
        header.getTvSubscribe().performClick();
        waitUntil(() -> EVENTS.contains("10016:b1"));
        waitUntil(() -> rows(page.mContentFragment).equals(List.of("b2")));

        brand.getViewClose().performClick();
        waitUntil(() -> brandPage(page) == null);
        assertTrue(EVENTS.contains("20001:true"));
    }

    /**
     * Returns the first added portrait brand page among the child fragments, or null, so a wait
     * for null passes once it is removed.
     */
    private static NBBrandDescPortraitFragment brandPage(NBSubscribeListFragment page) {
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            if (f instanceof NBBrandDescPortraitFragment && f.isAdded()) return (NBBrandDescPortraitFragment) f;
        }
        return null;
    }
}
