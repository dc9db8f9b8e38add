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
 * The landscape panel's definition switch: the bar's button opens the picker, a row reaches the
 * panel listener (NBPlayerUIHelper in the feed) as onDefinitionChange.
 */
@RunWith(RobolectricTestRunner.class)
public class NBControlPanelLandscapeTest {

    @Test
    public void aPickedDefinitionReachesThePanelListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NBControlPanelLandscape panel = new NBControlPanelLandscape(activity, null);
        List<String> calls = new ArrayList<>();
        panel.setControlPanelListener((OnControlPanelListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{OnControlPanelListener.class},
                (proxy, method, args) -> {
                    calls.add(method.getName() + Arrays.toString(args));
                    return null;
                }));
        NBControlBarLandscape bar = (NBControlBarLandscape) panel.controlLayer().controlBar();
        NBDefinitionPanel picker = panel.mDB.dsDef;
        assertEquals("超清", bar.mDefinitionTv.getText().toString());

        bar.mDefinitionTv.performClick();
        assertEquals(View.VISIBLE, picker.getVisibility());
        picker.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        assertEquals(List.of("onDefinitionChange[2]"), calls);
        assertEquals("高清", bar.mDefinitionTv.getText().toString());
        assertEquals(View.GONE, picker.getVisibility());
    }
}
