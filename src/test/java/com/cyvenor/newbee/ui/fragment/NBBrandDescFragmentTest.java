/*
 * Shows BrandDescPop for brand b201 in view mode and finds its portrait page among the activity's
 * fragments. The test then checks the header, subscribes and unsubscribes, and closes the pop. The
 * requests sent to the server rule and the events recorded by IntroTestSupport are compared along
 * the way, ending with the exact event list.
 */
package com.cyvenor.newbee.ui.fragment;

import static com.cyvenor.newbee.ui.fragment.IntroTestSupport.EVENTS;
import static com.cyvenor.newbee.ui.fragment.IntroTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cyvenor.newbee.bcal.device.NBDeviceInfo;
import com.cyvenor.newbee.model.subscribe.NBSubscribeEntity;
import com.cyvenor.newbee.ui.adapter.NBBrandAdapter;
import com.cyvenor.newbee.ui.view.pop.BrandDescPop;
import com.lxj.xpopup.XPopup;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.StandInRule;

/**
 * The brand pop as the portrait player opens it (NBPortraitPlayerIntroTest opens it from the
 * player), on the sample catalogue: brand b201 "Lantern Studio" with
 * albums a101 and a103.
 */
@RunWith(RobolectricTestRunner.class)
public class NBBrandDescFragmentTest {

    /**
     * A new server rule for each test; its recorded requests are read through server.server().
     */
    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void showsTheBrandAndSubscribesFromItsHeader() throws Exception {
        IntroTestSupport.setUpApp();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BrandDescPop pop = new BrandDescPop(activity, NBSubscribeEntity.createBrandEntity("b201", ""));
        // The pop is shown in view mode, and page() then finds its portrait page in the activity's
        // own fragment manager.
        new XPopup.Builder(activity).isViewMode(true).asCustom(pop).show();
        // Three items means the header at position 0 plus albums a101 and a103, so a103 is at
        // position 2.
        waitUntil(() -> page(activity) != null && page(activity).brandAd().getItemCount() == 3);
        NBBrandDescPortraitFragment page = page(activity);
        assertEquals("a103", page.brandAd().getItemData(2).getAlbumItem().getAlbumId());

        waitUntil(() -> page.getRvBrandWorks().findViewHolderForAdapterPosition(0) != null);
        NBBrandAdapter.BrandHeaderVH header = (NBBrandAdapter.BrandHeaderVH) page.getRvBrandWorks().findViewHolderForAdapterPosition(0);
        assertEquals("Lantern Studio", header.getTvBrandName().getText().toString());
        assertFalse(header.getTvSubscribe().isSelected());

        header.getTvSubscribe().performClick();
        // The first tap subscribes: the selected state turns on, and the follow/add request
        // carries this device's id as uniqId.
        waitUntil(() -> EVENTS.contains("10015:b201"));
        assertTrue(header.getTvSubscribe().isSelected());
        assertEquals(NBDeviceInfo.getDeviceId(), server.server().requests("newbee/subscribe/follow/add").get(0).param("uniqId"));
        // The second tap unsubscribes, and the remove request names the brand by its id in
        // followUuid.
        header.getTvSubscribe().performClick();
        waitUntil(() -> EVENTS.contains("10016:b201"));
        assertEquals("b201", server.server().requests("newbee/subscribe/follow/remove").get(0).param("followUuid"));

        page.getViewClose().performClick();
        waitUntil(() -> !pop.isShow());
        // An exact list: the two subscription events come first and the two closing events follow,
        // so any extra event or change of order fails.
        assertEquals(List.of("10015:b201", "10016:b201", "20002:true", "20001:true"), EVENTS);
    }

    /**
     * Returns the first NBBrandDescPortraitFragment attached to the activity, or null while the
     * pop has not yet added it.
     */
    private static NBBrandDescPortraitFragment page(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof NBBrandDescPortraitFragment) return (NBBrandDescPortraitFragment) f;
        }
        return null;
    }
}
