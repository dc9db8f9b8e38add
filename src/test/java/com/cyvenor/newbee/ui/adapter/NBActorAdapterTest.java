/*
 * Builds a real activity around a horizontal RecyclerView, binds two actors through
 * NBActorAdapter, and checks each NBActorVH's data binding, whether the play part is visible, the
 * position passed to the click listener, and a lookup past the end.
 */
package com.cyvenor.newbee.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.newbee.databinding.NewbeeItemActorBinding;
import com.cyvenor.newbee.model.filmdetail.NBActorInfo;
import com.cyvenor.newbee.ui.vh.NBActorVH;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The film intro's actor row: one bound item per actor, the part shown only when there is one. */
@RunWith(RobolectricTestRunner.class)
public class NBActorAdapterTest {

    /**
     * Sets only the name and the play part. The part may be null, and the second actor below uses
     * that to reach the hidden-part case.
     */
    private static NBActorInfo actor(String name, String part) {
        NBActorInfo info = new NBActorInfo();
        info.setName(name);
        info.setPlayPart(part);
        return info;
    }

    @Test
    public void bindsEachActorAndReportsTaps() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        // A fixed 400-pixel height gives the list a real size to lay out in; the test then expects
        // both items as children.
        activity.setContentView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));

        List<NBActorInfo> actors = new ArrayList<>(Arrays.asList(actor("A", "Lead"), actor("B", null)));
        NBActorAdapter adapter = new NBActorAdapter(activity, actors);
        List<Integer> taps = new ArrayList<>();
        adapter.setOnItemClickListener((view, position) -> taps.add(position));
        list.setAdapter(adapter);
        // Idling the main looper runs the layout that setAdapter asks for, so the view holders
        // exist before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, list.getChildCount());
        NBActorVH first = (NBActorVH) list.findViewHolderForAdapterPosition(0);
        NBActorVH second = (NBActorVH) list.findViewHolderForAdapterPosition(1);
        NewbeeItemActorBinding firstBinding = first.getDataBinding();
        // assertSame shows that the binding holds the very NBActorInfo from the list, not an equal
        // copy.
        assertSame(actors.get(0), firstBinding.getActor());
        assertEquals("Lead", firstBinding.playPart.getText().toString());
        assertEquals(View.VISIBLE, firstBinding.playPart.getVisibility());
        assertEquals(View.GONE, second.getDataBinding().playPart.getVisibility());

        // The click goes through the adapter's listener, which records only the zero-based
        // position, 1.
        second.itemView.performClick();
        assertEquals(Arrays.asList(1), taps);
        // Position 2 is one past the end of the two-item list; the adapter answers null instead of
        // throwing.
        assertNull(adapter.getItemData(2));
    }
}
