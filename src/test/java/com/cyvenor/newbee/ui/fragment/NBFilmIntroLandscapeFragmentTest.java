package com.cyvenor.newbee.ui.fragment;

import static com.cyvenor.newbee.ui.fragment.IntroTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInRule;

/**
 * The film intro of the landscape menu, opened by itself (its opener, NBLandscapePlayerFragment, is
 * never created by the app), on the sample catalogue: album a101, tag "Mystery" (a101, a103), actor s301 "Lin Qiao".
 */
@RunWith(RobolectricTestRunner.class)
public class NBFilmIntroLandscapeFragmentTest {

    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void showsTheAlbumWithItsTagAndActorPagesInPlace() throws Exception {
        IntroTestSupport.setUpApp();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NBFilmIntroLandscapeFragment page = NBFilmIntroLandscapeFragment.newInstance("a101");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        waitUntil(() -> page.mActorInfos != null && page.mActorInfos.size() == 2);
        assertEquals("Seven Minutes to Dawn", page.mDataBinding.title.getText().toString());
        assertEquals("Mystery", ((TextView) page.mDataBinding.tagLayout.getChildAt(0)).getText().toString());

        // The tag page takes the intro's place, and back brings the intro again.
        page.mDataBinding.tagLayout.getChildAt(0).performClick();
        NBSeriesLandscapeFragment series = page.mSeriesFragment;
        assertEquals(View.GONE, page.mDataBinding.nsvContent.getVisibility());
        waitUntil(() -> series.mSeriesAdapter.getData().size() == 2);
        series.mDataBinding.back.performClick();
        assertNull(page.mSeriesFragment);
        assertEquals(View.VISIBLE, page.mDataBinding.nsvContent.getVisibility());

        page.mDataBinding.actors.findViewHolderForAdapterPosition(0).itemView.performClick();
        NBActorIntroLandscapeFragment actor = page.mActorFragment;
        waitUntil(() -> actor.mAlbumInfos.size() == 1);
        assertEquals("a101", actor.mAlbumInfos.get(0).getAlbumId());
        assertEquals("s301", server.server().requests("newbee/star/label/page/info").get(0).param("starId"));
        actor.mDataBinding.back.performClick();
        assertEquals(View.VISIBLE, page.mDataBinding.nsvContent.getVisibility());

        // The mark box marks, and its next tap unmarks.
        page.mDataBinding.markCheckbox.performClick();
        waitUntil(() -> server.server().requests("newbee/collect/add").size() == 1);
        page.mDataBinding.markCheckbox.performClick();
        waitUntil(() -> server.server().requests("newbee/collect/remove").size() == 1);
    }
}
