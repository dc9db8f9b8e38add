/*
 * Checks that NBChooseEpisodesView, built inside a Robolectric activity, holds its generated
 * NewbeeViewChooseEpisodesBindingImpl root as its first child. It then checks that the
 * RecyclerView renders one NewbeeItemEpisodesBindingImpl per episode given to
 * setAnthologyInfoList. In each row the serial number view and the marker view are shown in turn,
 * depending on whether the row is the current video, and updateVideoId moves that state to another
 * row.
 */
package com.cyvenor.newbee.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.newbee.model.video.VideoAnthologyInfo;
import com.cyvenor.newbee.ui.view.player.NBChooseEpisodesView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The episode chooser inflates its binding layout into itself and binds one item layout per episode. */
@RunWith(RobolectricTestRunner.class)
public class NewbeeItemEpisodesBindingTest {

    @Test
    public void chooserBindsEpisodesAndMarksTheCurrentOne() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NBChooseEpisodesView chooser = new NBChooseEpisodesView(activity, null);
        // The list lays out rows only within its own height, and the count check below expects all
        // three rows to fit in these 300 pixels.
        activity.setContentView(chooser, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        assertTrue(chooser.mDataBinding instanceof NewbeeViewChooseEpisodesBindingImpl);
        assertEquals(chooser.mDataBinding.getRoot(), chooser.getChildAt(0));

        chooser.setAnthologyInfoList(Arrays.asList(new VideoAnthologyInfo("v1", 1, 0),
                new VideoAnthologyInfo("v2", 2, 0), new VideoAnthologyInfo("v3", 3, 0)), "v2");
        // Idling the main looper runs the work the list update queued on the main thread, so the
        // rows exist before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = chooser.mDataBinding.anthologyInfoList;
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < 3; i++) {
            NewbeeItemEpisodesBinding item = DataBindingUtil.getBinding(list.getChildAt(i));
            assertTrue(item instanceof NewbeeItemEpisodesBindingImpl);
            // Bindings apply their variables lazily, so pending bindings are forced here before
            // text and visibility are read.
            item.executePendingBindings();
            NewbeeItemEpisodesBindingImpl impl = (NewbeeItemEpisodesBindingImpl) item;
            // The current id "v2" is the second episode, index 1. Its number view is gone and its
            // marker is visible, and every other row shows the reverse.
            boolean current = i == 1;
            // Row i shows serial number i + 1; for example, row 0 shows "1".
            assertEquals(String.valueOf(i + 1), ((TextView) impl.mboundView1).getText().toString());
            assertEquals(current ? View.GONE : View.VISIBLE, impl.mboundView1.getVisibility());
            assertEquals(current ? View.VISIBLE : View.GONE, impl.mboundView2.getVisibility());
        }

        // Switching to "v3" should move the current state to the last row, index 2.
        chooser.updateVideoId("v3");
        shadowOf(Looper.getMainLooper()).idle();
        NewbeeItemEpisodesBindingImpl last = DataBindingUtil.getBinding(list.getChildAt(2));
        last.executePendingBindings();
        assertEquals(View.VISIBLE, last.mboundView2.getVisibility());
        assertEquals(View.GONE, last.mboundView1.getVisibility());
    }
}
