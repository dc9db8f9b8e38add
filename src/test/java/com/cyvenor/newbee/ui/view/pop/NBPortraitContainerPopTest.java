/*
 * Checks that a portrait container pop, shown through XPopup in view mode, adds the fragment from
 * getContainerFragment into its container view and removes it again when the pop goes. PagePop
 * provides that fragment as a plain Fragment inflating a loading layout. One test dismisses
 * through the static closePopupDelay and the elapsed delay, and checks that the show and dismiss
 * callbacks each fire once and in order; the other taps above the page and checks that the outside
 * listener fires and the pop closes.
 */
package com.cyvenor.newbee.ui.view.pop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cyvenor.newbee.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A container pop hosts its page over the activity and goes away on closePopupDelay or a tap outside. */
@RunWith(RobolectricTestRunner.class)
public class NBPortraitContainerPopTest {

    public static class PagePop extends NBPortraitContainerPop {
        /**
         * A single fragment per pop, returned on every call, so the test can check the same
         * instance the pop added.
         */
        public final Fragment mPage = new Fragment(R.layout.newbee_pop_loading);

        public PagePop(@NonNull FragmentActivity act) {
            super(act);
        }

        @NonNull
        @Override
        public Fragment getContainerFragment() {
            return mPage;
        }
    }

    @Test
    public void hostsItsPageAndClosesAfterTheDelay() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PagePop pop = new PagePop(activity);
        List<String> calls = new ArrayList<>();
        // View mode keeps the pop inside the activity's own view tree, and destroy-on-dismiss lets
        // the test see the page removed afterwards.
        BasePopupView shown = new XPopup.Builder(activity)
                .isViewMode(true)
                .isDestroyOnDismiss(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                        calls.add("show");
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        calls.add("dismiss");
                    }
                })
                .asCustom(pop)
                .show();
        // Idling runs the posted show work, including the fragment transaction that adds the page.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shown.isShow());
        assertTrue(pop.mPage.isAdded());
        // The page's view must sit directly inside the pop's container view.
        ViewParent container = pop.mPage.requireView().getParent();
        assertNotNull(pop.findViewById(R.id.newbee_portrait_pop_container));
        assertEquals(pop.findViewById(R.id.newbee_portrait_pop_container), container);

        // closePopupDelay is called on the companion and takes no pop, yet it closes this shown
        // one.
        NBPortraitContainerPop.Companion.closePopupDelay();
        // Time is advanced in two steps: CLOSE_DELAY minus 50 ms is still short of the delay, and
        // the further 100 ms ends 50 ms past it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(NBPortraitContainerPop.CLOSE_DELAY - 50));
        assertTrue(pop.isShow());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(pop.isShow());
        // Dismissal detaches the pop and removes its page fragment.
        assertNull(pop.getParent());
        assertFalse(pop.mPage.isAdded());
        // onShow and onDismiss each ran once, in that order.
        assertEquals(List.of("show", "dismiss"), calls);
    }

    @Test
    public void tapOutsideIsReportedAndCloses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PagePop pop = new PagePop(activity);
        List<String> outside = new ArrayList<>();
        pop.setOnOutsideClickListener(() -> outside.add("outside"));
        // Shown without destroy-on-dismiss; a tap outside still dismisses it.
        new XPopup.Builder(activity).isViewMode(true).asCustom(pop).show();
        shadowOf(Looper.getMainLooper()).idle();

        // A down and an up at the same point and time form a tap.
        long now = SystemClock.uptimeMillis();
        // The page fills the window below its top margin; y 1 is above it.
        pop.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 1, 0));
        pop.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 1, 0));
        assertEquals(List.of("outside"), outside);
        // Reporting the outside tap goes together with closing the pop.
        assertFalse(pop.isShow());
    }
}
