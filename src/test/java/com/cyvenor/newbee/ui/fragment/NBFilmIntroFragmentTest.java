/*
 * Shows FilmIntroPop for album a101, with v1012 as the playing episode, over the sample catalogue.
 * The tests check the intro details, adding and removing the album mark, the fail-and-retry path,
 * and the series and actor pages opened from the intro. Events come from IntroTestSupport, and
 * requests and catalogue data come from the server rule.
 */
package com.cyvenor.newbee.ui.fragment;

import static com.cyvenor.newbee.ui.fragment.IntroTestSupport.EVENTS;
import static com.cyvenor.newbee.ui.fragment.IntroTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.newbee.bcal.device.NBDeviceInfo;
import com.cyvenor.newbee.databinding.NewbeeLayoutFilmIntroDetailBinding;
import com.cyvenor.newbee.model.video.VideoAnthologyInfo;
import com.cyvenor.newbee.ui.view.pop.FilmIntroPop;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lxj.xpopup.XPopup;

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
 * The film intro pop as the portrait player opens it (NBPortraitPlayerIntroTest opens it from the
 * player), on the sample catalogue: album a101 "Seven Minutes to
 * Dawn", tag "Mystery" (a101, a103), actors s301 and s302, episodes v1011..v1013.
 */
@RunWith(RobolectricTestRunner.class)
public class NBFilmIntroFragmentTest {

    /**
     * A new server rule for each test; tests read and reset its data through server.server().
     */
    @Rule
    public StandInRule server = new StandInRule();

    private FragmentActivity activity;
    /**
     * Collects the vid of each episode the pop's callback hands out; it stays empty when the
     * playing episode is tapped.
     */
    private final List<String> chosen = new ArrayList<>();

    @Before
    public void setUp() {
        IntroTestSupport.setUpApp();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** Shows the intro of a101 while episode 2 plays; waits for the episodes when loaded is true. */
    private FilmIntroPop open(boolean loaded) throws InterruptedException {
        // v1012 is the second episode, so its row is at adapter position 1.
        FilmIntroPop pop = new FilmIntroPop(activity, "a101", new VideoAnthologyInfo("v1012", 2, 2),
                info -> chosen.add(info.getVid()));
        new XPopup.Builder(activity).isViewMode(true).asCustom(pop).show();
        // Without loaded the caller does its own waiting, as the failed-load test does for the
        // fail view.
        if (loaded) {
            waitUntil(() -> pop.mFragment.mAnthologyInfos != null && pop.mFragment.mAnthologyInfos.size() == 3);
        }
        return pop;
    }

    @Test
    public void showsTheAlbumWithThePlayingEpisodeMarked() throws Exception {
        FilmIntroPop pop = open(true);
        NBFilmIntroFragment page = pop.mFragment;
        NewbeeLayoutFilmIntroDetailBinding detail = page.mDataBinding.included;
        assertEquals("Seven Minutes to Dawn", detail.title.getText().toString());
        assertEquals(1, detail.tagLayout.getChildCount());
        assertEquals("Mystery", ((TextView) detail.tagLayout.getChildAt(0)).getText().toString());
        assertEquals(2, page.mActorAdapter.getItemCount());
        // The checkbox starts unchecked because no collection entry for this device holds a101.
        assertFalse(detail.markCheckbox.isChecked());
        assertEquals(View.GONE, page.mDataBinding.loadingMask.getVisibility());

        // The episode playing carries the playing mark, and a tap on it is ignored.
        RecyclerView episodes = page.mDataBinding.episodes;
        // Position 1 is the playing episode, so only its mark is visible; the tap on it below adds
        // nothing to chosen.
        assertEquals(View.VISIBLE, playingMark(episodes, 1));
        assertEquals(View.GONE, playingMark(episodes, 0));
        episodes.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(List.of(), chosen);

        page.mDataBinding.close.performClick();
        waitUntil(() -> !pop.isShow());
        // Closing the pop sends the event with code 20002 and data true.
        assertTrue(EVENTS.contains("20002:true"));
    }

    @Test
    public void aMarkedAlbumOpensCheckedATapUnmarksAndTheNextMarks() throws Exception {
        // Adds a collection entry for this device holding a101, so the intro opens with the
        // checkbox checked.
        server.server().data().add("collections", JsonParser.parseString("{\"" + NBDeviceInfo.getDeviceId() + "\": [\"a101\"]}"));
        FilmIntroPop pop = open(true);
        assertTrue(pop.mFragment.mDataBinding.included.markCheckbox.isChecked());
        pop.mFragment.mDataBinding.included.markCheckbox.performClick();
        // The first tap removes the mark: collect/remove carries the album id and the device id as
        // uniqId.
        waitUntil(() -> server.server().requests("newbee/collect/remove").size() == 1);
        assertEquals("a101", server.server().requests("newbee/collect/remove").get(0).param("albumId"));
        assertEquals(NBDeviceInfo.getDeviceId(), server.server().requests("newbee/collect/remove").get(0).param("uniqId"));
        pop.mFragment.mDataBinding.included.markCheckbox.performClick();
        waitUntil(() -> server.server().requests("newbee/collect/add").size() == 1);
        // The second tap sends collect/add and no second remove. The events come in the order
        // 10018 then 10017, and the pop stays open, so no closing event is sent.
        assertEquals(1, server.server().requests("newbee/collect/remove").size());
        assertEquals(List.of("10018", "10017"), EVENTS);
    }

    @Test
    public void failedLoadShowsRetryAndRetryLoads() throws Exception {
        // A deep copy of the sample is kept, and the data is emptied so that the first load fails.
        // The content and the loading mask must then be gone.
        JsonObject sample = server.server().data().deepCopy();
        server.server().reset(new JsonObject());
        FilmIntroPop pop = open(false);
        NBFilmIntroFragment page = pop.mFragment;
        waitUntil(() -> page.mDataBinding != null && page.mDataBinding.clFail.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.mDataBinding.clContent.getVisibility());
        assertEquals(View.GONE, page.mDataBinding.loadingMask.getVisibility());

        // The sample is put back before the tap on the fail view, so the retry loads all three
        // episodes and swaps the fail view for the content.
        server.server().reset(sample);
        page.mDataBinding.clFail.performClick();
        waitUntil(() -> page.mAnthologyInfos.size() == 3);
        assertEquals(View.GONE, page.mDataBinding.clFail.getVisibility());
        assertEquals(View.VISIBLE, page.mDataBinding.clContent.getVisibility());
    }

    @Test
    public void tagAndActorOpenTheirPagesOverTheIntro() throws Exception {
        NBFilmIntroFragment page = open(true).mFragment;
        // Tapping the only tag opens the series page over the intro, held in mSeriesFragment. It
        // lists the two albums of that tag, with a103 second, and the library request carries the
        // tag id t402.
        page.mDataBinding.included.tagLayout.getChildAt(0).performClick();
        NBSeriesPortraitFragment series = page.mSeriesFragment;
        waitUntil(() -> series.mSeriesAdapter != null && series.mSeriesAdapter.getData().size() == 2);
        assertEquals("Mystery", series.mDataBinding.title.getText().toString());
        assertEquals("a103", series.mSeriesAdapter.getData().get(1).getAlbumId());
        View card = series.mDataBinding.series.findViewHolderForAdapterPosition(1).itemView;
        // The title is the second child of the card's view group.
        assertEquals("The Last Ferry", ((TextView) ((ViewGroup) card).getChildAt(1)).getText().toString());
        assertEquals("t402", server.server().requests("newbee/manage/page/film/library").get(0).param("tagId"));
        series.mDataBinding.back.performClick();
        waitUntil(() -> !series.isAdded());
        // Going back removes the series page, and the intro clears its reference to it.
        assertNull(page.mSeriesFragment);

        // The first actor's page loads exactly one album, a101.
        page.mDataBinding.actors.findViewHolderForAdapterPosition(0).itemView.performClick();
        NBActorIntroFragment actor = page.mActorIntroFragment;
        waitUntil(() -> actor.mAlbumInfos != null && actor.mAlbumInfos.size() == 1);
        assertEquals("Lin Qiao", actor.mDataBinding.name.getText().toString());
        assertEquals("a101", actor.mAlbumInfos.get(0).getAlbumId());
        actor.mDataBinding.back.performClick();
        waitUntil(() -> !actor.isAdded());
    }

    /**
     * Returns the visibility of the item view's second child, the playing mark. It throws if the
     * holder at that position is not laid out.
     */
    private static int playingMark(RecyclerView episodes, int position) {
        return ((ViewGroup) episodes.findViewHolderForAdapterPosition(position).itemView).getChildAt(1).getVisibility();
    }
}
