/*
 * Checks that NBToast adds its view to the activity's decor view, keeps one toast at a time, and
 * clears a toast's mView when it goes, whether by its action, by its timeout or by hideToast. Each
 * test counts the decor's children before showing anything, so that count proves whether a toast
 * view is still attached.
 */
package com.cyvenor.newbee.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvenor.newbee.ui.view.xtoast.NBToast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** NBToast shows over the activity, one at a time, and goes on its action, its timeout or hideToast. */
@RunWith(RobolectricTestRunner.class)
public class NBToastTest {

    @Test
    public void actionToastShowsAndRunsItsAction() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The count before any toast is shown is the baseline that the removal checks compare
        // against.
        int before = decor.getChildCount();
        // The action callback is handed the toast it belongs to; the list records each call.
        List<NBToast> tapped = new ArrayList<>();

        NBToast toast = NBToast.makeToast(activity, "Next episode", "Play now", false, tapped::add);
        toast.show();
        // mView stays set only while the toast is shown.
        ViewGroup view = (ViewGroup) toast.mView;
        assertNotNull(view);
        assertEquals(decor, view.getParent());
        // Child 0 holds the message and child 1 the action text.
        assertEquals("Next episode", ((TextView) view.getChildAt(0)).getText().toString());
        assertEquals("Play now", ((TextView) view.getChildAt(1)).getText().toString());

        // Tapping the action runs the callback once and takes the toast off the decor, back to the
        // starting count.
        view.getChildAt(1).performClick();
        assertEquals(1, tapped.size());
        assertEquals(toast, tapped.get(0));
        assertEquals(before, decor.getChildCount());
    }

    @Test
    public void newToastReplacesTheShownOneAndTimesOut() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int before = decor.getChildCount();

        NBToast first = NBToast.makeToast(activity, "first", false);
        first.show();
        NBToast second = NBToast.makeToast(activity, "second", false);
        second.show();
        // Showing the second toast drops the first, so only one toast view sits on the decor.
        assertNull(first.mView);
        assertEquals(before + 1, decor.getChildCount());

        // Advancing the main looper 10 ms past SHORT_DURATION is enough for a toast made with
        // false to time out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(NBToast.SHORT_DURATION + 10));
        assertNull(second.mView);
        assertEquals(before, decor.getChildCount());

        NBToast third = NBToast.makeToast(activity, "third", true);
        third.show();
        // hideToast is static and removes whichever toast is shown, here one made with true,
        // without waiting for any timeout.
        NBToast.hideToast();
        assertNull(third.mView);
    }
}
