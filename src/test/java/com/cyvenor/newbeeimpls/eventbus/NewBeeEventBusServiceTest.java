/*
 * Registers one observer on NBEventBus.getDefault(), sends one event from the test thread and one
 * from a separate thread, then unregisters and sends a third. The observer records "code:data" and
 * the thread it ran on. The test expects exactly the first two events in send order, with the
 * second delivered on the main looper's thread.
 */
package com.cyvenor.newbeeimpls.eventbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyvenor.newbee.bcal.eventbus.NBEvent;
import com.cyvenor.newbee.bcal.eventbus.NBEventBus;
import com.cyvenor.newbee.bcal.eventbus.NBEventObserver;
import com.cyvenor.noah.NoahApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = NoahApplication.class)
public class NewBeeEventBusServiceTest {

    @Test
    public void observersGetEventsOnTheMainThreadUntilUnregistered() throws Exception {
        List<String> got = new ArrayList<>();
        List<Thread> threads = new ArrayList<>();
        NBEventObserver<String> observer = event -> {
            got.add(event.getCode() + ":" + event.getData());
            threads.add(Thread.currentThread());
        };
        NBEventBus.getDefault().register(observer);

        NBEventBus.getDefault().send(new NBEvent<>(10015, "u1"));
        // The second event is sent from a background thread. join followed by idle lets anything
        // posted to the main looper be delivered before the checks.
        Thread sender = new Thread(() -> NBEventBus.getDefault().send(new NBEvent<>(10016, "u2")));
        sender.start();
        sender.join();
        shadowOf(Looper.getMainLooper()).idle();

        NBEventBus.getDefault().unregister(observer);
        // Sent after unregister, so it must not appear in got, which holds only two entries.
        NBEventBus.getDefault().send(new NBEvent<>(20001));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("10015:u1", "10016:u2"), got);
        // Only the thread of the cross-thread event is asserted.
        assertSame(Looper.getMainLooper().getThread(), threads.get(1));
    }
}
