/*
 * Builds the landscape and portrait control panels in a bare Activity and records every
 * OnControlPanelListener call made through a dynamic proxy, so a test can assert exactly which
 * listener methods a user action triggered and with which arguments. The tests cover a definition
 * picked in the landscape picker, the error layer's retry tap, and a notice whose action runs and
 * whose view then leaves the panel. Timed effects such as hiding the picker or removing the notice
 * only happen when a test idles the main looper.
 */
package com.cyvenor.newbee.ui.view.player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.cyvenor.newbee.ui.view.player.i.OnControlPanelListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The feed's control panels as NBPlayerUIHelper drives them: every user action reaches the panel
 * listener (NBPlayerUIHelper in the feed).
 */
@RunWith(RobolectricTestRunner.class)
public class NBControlPanelTest {

    /**
     * Field initialisers run once per test, so every test gets its own activity and an empty call
     * list.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final List<String> calls = new ArrayList<>();

    void listen(NBControlPanel panel) {
        // The proxy answers every listener method with null and only records the call.
        panel.setControlPanelListener((OnControlPanelListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{OnControlPanelListener.class},
                (proxy, method, args) -> {
                    // A call with no arguments is recorded as its bare name, such as
                    // "onLoadErrorRetry"; one with arguments adds Arrays.toString, such as
                    // "onDefinitionChange[2]".
                    calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    return null;
                }));
    }

    @Test
    public void aPickedDefinitionReachesThePanelListener() {
        // Built without attributes and never attached to a window; the clicks below still reach
        // its listeners.
        NBControlPanelLandscape panel = new NBControlPanelLandscape(activity, null);
        listen(panel);
        NBControlBarLandscape bar = (NBControlBarLandscape) panel.controlLayer().controlBar();
        NBDefinitionPanel picker = panel.mDB.dsDef;
        // The label shown before anything is picked.
        assertEquals("超清", bar.mDefinitionTv.getText().toString());

        bar.mDefinitionTv.performClick();
        assertEquals(View.VISIBLE, picker.getVisibility());
        // The picker's child at index 2 is reported to the listener as definition 2.
        picker.getChildAt(2).performClick();
        // The 400 ms idle lets the picker's delayed hide run; without it the GONE check would
        // fail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        // Exactly one listener call: the pick, with no other callbacks along the way.
        assertEquals(List.of("onDefinitionChange[2]"), calls);
        assertEquals("高清", bar.mDefinitionTv.getText().toString());
        assertEquals(View.GONE, picker.getVisibility());
    }

    @Test
    public void anErrorShowsTheErrorLayerWhoseTapAsksToRetry() {
        NBControlPanelPortrait panel = new NBControlPanelPortrait(activity, null);
        // Unlike the landscape test, this panel is attached to the activity's window.
        activity.setContentView(panel);
        listen(panel);

        // The message passed with ERROR is the text the error view shows.
        panel.setStatus(NBControlPanel.Status.ERROR, "offline");
        assertEquals(View.VISIBLE, panel.errorLayer().getVisibility());
        assertEquals("offline", ((NBVideoLoadErrorView) panel.errorLayer()).mErrorText.getText().toString());
        // The tap itself only reports onLoadErrorRetry; the layer is hidden by the recoverStatus
        // call that follows.
        panel.errorLayer().performClick();
        panel.recoverStatus();

        assertEquals(List.of("onLoadErrorRetry"), calls);
        assertEquals(View.GONE, panel.errorLayer().getVisibility());
    }

    @Test
    public void aNoticeActionRunsOnceAndTakesTheNoticeAway() {
        NBControlPanelPortrait panel = new NBControlPanelPortrait(activity, null);
        activity.setContentView(panel);
        List<String> actions = new ArrayList<>();

        // The prefix and action text come from string resources, and the runnable is what the
        // action tap runs.
        panel.addNotice(com.cyvenor.newbee.R.string.newbee_play_event_next_episodes_prefix,
                com.cyvenor.newbee.R.string.newbee_play_event_next_episodes_action, () -> actions.add("next"));
        NBNotice notice = panel.mNotice;
        notice.mActionTv.performClick();
        // A 6000 ms idle lets every delayed step of the notice run, so the checks below see its
        // final state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));

        assertEquals(List.of("next"), actions);
        // After its action the notice has left the panel's view tree.
        assertEquals(null, notice.getParent());
    }
}
