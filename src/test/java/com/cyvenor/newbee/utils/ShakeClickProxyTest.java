/*
 * Checks that throttle() wraps a click listener so a tap within ShakeClickProxy.INTERVAL of the
 * last one that went through is dropped and a later one passes, with time advanced only by idling
 * the main looper.
 */
package com.cyvenor.newbee.utils;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.view.View;

import com.cyvenor.newbee.common.extension.ThrottleKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** throttle(): a second tap inside the interval is dropped, one after it goes through. */
@RunWith(RobolectricTestRunner.class)
public class ShakeClickProxyTest {

    @Test
    public void dropsTapsInsideInterval() {
        int[] clicks = {0};
        // The counter sits in an array so the lambda can change it.
        View.OnClickListener throttled = ThrottleKt.throttle(v -> clicks[0]++);
        View view = new View(RuntimeEnvironment.getApplication());

        throttled.onClick(view);
        // The second tap comes INTERVAL minus 100 ms after the first, so it is dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ShakeClickProxy.INTERVAL - 100));
        throttled.onClick(view);
        assertEquals(1, clicks[0]);

        // 200 ms more puts this tap at INTERVAL plus 100 ms after the first, so it goes through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        throttled.onClick(view);
        assertEquals(2, clicks[0]);
    }
}
