/*
 * Drives a do-nothing NBRootActivity subclass through Robolectric and checks the loading pop and
 * the toast through their fields. The first test follows the pop from showLoadingPop through Back
 * to dismissLoadingPop. The second closes the pop with a tap and then destroys the screen. Each
 * test builds its own screen after warmStart has set the app status.
 */
package com.cyvenor.newbee.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.ui.view.xtoast.NBToast;
import com.cyvenor.newbee.utils.app_status.AppStatusManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A screen's loading pop (NBRootActivity.showLoadingPop) shows over the screen, ignores Back,
 * closes on a tap outside or on dismissLoadingPop; destroying the screen takes its toast away.
 */
@RunWith(RobolectricTestRunner.class)
public class NBRootActivityLoadingPopTest {

    /**
     * Both hooks are empty, so only NBRootActivity's own behaviour is tested; the class is public
     * and static so that Robolectric can create it.
     */
    public static class Screen extends NBRootActivity {
        @Override
        public void initView(@Nullable Bundle savedInstanceState) {
        }

        @Override
        public void initData(Bundle savedInstanceState) {
        }
    }

    /**
     * Runs before each test, because both tests build the screen straight away.
     */
    @Before
    public void warmStart() {
        // A screen opened directly after the splash has run, not a cold start.
        AppStatusManager.sAppStatus = 1;
    }

    @Test
    public void loadingPopShowsOverTheScreenAndDismisses() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();

        screen.showLoadingPop();
        assertNotNull(screen.mLoadingPop);
        assertTrue(screen.mLoadingPop.isShow());
        // The pop's parent is the window's decor view, so it sits above the screen's content
        // rather than inside it.
        assertSame(decor, screen.mLoadingPop.getParent());
        assertNotNull(screen.mLoadingPop.findViewById(R.id.newbee_loading_pop_progress));

        // Built with dismissOnBackPressed(false): Back leaves it up, and the screen stays.
        screen.onBackPressed();
        assertTrue(screen.mLoadingPop.isShow());
        assertFalse(screen.isFinishing());

        screen.dismissLoadingPop();
        // Dismissing clears the field and takes the progress view out of the decor. indexOfChild
        // gives -1 whether findViewById now returns null or returns a view that is no longer a
        // direct child.
        assertNull(screen.mLoadingPop);
        assertEquals(-1, decor.indexOfChild(screen.findViewById(R.id.newbee_loading_pop_progress)));
    }

    @Test
    public void tapOutsideClosesItAndDestroyHidesTheToast() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();
        screen.showLoadingPop();
        long now = SystemClock.uptimeMillis();
        // A DOWN then UP at (1, 1), near the top-left corner, acts as a tap at a point outside the
        // pop's content, which the next assertion relies on.
        screen.mLoadingPop.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        screen.mLoadingPop.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        assertFalse(screen.mLoadingPop.isShow());

        NBToast toast = NBToast.makeToast(screen, "saved", false);
        toast.show();
        assertNotNull(toast.mView);
        // The controller steps the screen through pause, stop and destroy in lifecycle order; the
        // toast's view must be cleared by the end.
        controller.pause().stop().destroy();
        assertNull(toast.mView);
    }
}
