/*
 * Hosts a recording NBCommonFragment in a plain FragmentActivity and checks the order of the
 * template hooks, the back stack of child pages and the cancelling of delayed posts. Page writes
 * each hook it sees to its calls list. addPage commits it synchronously, so by the time addPage
 * returns the hooks have run and the list can be compared at once.
 */
package com.cyvenor.newbee.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The page fragments' template: arguments, then initView, then initData; child pages and delayed posts. */
@RunWith(RobolectricTestRunner.class)
public class NBRootFragmentTest {

    /**
     * calls keeps the order in which the hooks fire; the first test compares it with the expected
     * template order.
     */
    public static class Page extends NBCommonFragment {
        public final List<String> calls = new ArrayList<>();

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // The page makes its own root with the id android.R.id.custom, so startFragment has a
            // container inside the page to put child fragments in.
            FrameLayout root = new FrameLayout(inflater.getContext());
            root.setId(android.R.id.custom);
            return root;
        }

        @Override
        public void onArguments(@NonNull Bundle arguments) {
            calls.add("arguments " + arguments.getString("key"));
        }

        @Override
        public void initView(@NonNull View view, @Nullable Bundle savedInstanceState) {
            calls.add("view");
        }

        @Override
        public void initData(@Nullable Bundle savedInstanceState) {
            calls.add("data");
        }
    }

    /**
     * The arguments are set before the commit so that onArguments sees "key". commitNow runs the
     * transaction at once instead of on a later looper pass.
     */
    private static Page addPage(FragmentActivity activity) {
        Page page = new Page();
        Bundle arguments = new Bundle();
        arguments.putString("key", "value");
        page.setArguments(arguments);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    @Test
    public void runsTheTemplateInOrderAndPopsChildPages() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Page page = addPage(activity);
        assertEquals(List.of("arguments value", "view", "data"), page.calls);
        assertEquals(activity, page.mContext);

        // The true flag puts the child page on the child back stack, as the count of 1 after
        // idling shows.
        page.startFragment(new Fragment(), android.R.id.custom, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, page.getChildFragmentManager().getBackStackEntryCount());
        // Back returns true while there is a child entry to pop and false once the stack is empty,
        // which leaves Back to the host.
        assertTrue(page.onBackPressed());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, page.getChildFragmentManager().getBackStackEntryCount());
        assertFalse(page.onBackPressed());
    }

    @Test
    public void postsAreDroppedOnceDestroyed() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Page page = addPage(activity);
        List<String> runs = new ArrayList<>();
        // The first post is due at 100 ms and runs inside the 150 ms idle. The second is still
        // waiting when the page is removed, and the third is posted after removal; neither of them
        // may run.
        page.postDelay(() -> runs.add("early"), 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        page.postDelay(() -> runs.add("cancelled"), 100);
        activity.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        page.postDelay(() -> runs.add("late"), 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(List.of("early"), runs);
    }
}
