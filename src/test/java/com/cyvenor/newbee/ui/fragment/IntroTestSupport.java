package com.cyvenor.newbee.ui.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.cyvenor.newbee.NBApplication;
import com.cyvenor.newbee.bcal.NewBeeBCALContext;
import com.cyvenor.newbee.bcal.eventbus.NBEventBus;
import com.cyvenor.newbee.bcal.eventbus.NBEventObserver;
import com.cyvenor.newbeeimpls.device.NewBeeDeviceService;
import com.cyvenor.newbeeimpls.eventbus.NewBeeEventBusService;
import com.cyvenor.newbeeimpls.kv.NewBeeKVService;
import com.cyvenor.newbeeimpls.log.NewBeeLogService;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the film intro, brand and subscription tests share: the app's services, the events sent on
 * the bus, and waiting for the server's answers.
 */
public final class IntroTestSupport {

    private IntroTestSupport() {
    }

    /** Codes of the events sent since setUpApp, in order, as "code" or "code:data". */
    public static final List<String> EVENTS = new ArrayList<>();

    public static void setUpApp() {
        Application app = RuntimeEnvironment.getApplication();
        NBApplication.attach(app, "test");
        NewBeeBCALContext context = NewBeeBCALContext.getIns();
        context.init(app);
        context.register("log", NewBeeLogService.class);
        context.register("keyValue", NewBeeKVService.class);
        context.register("eventBus", NewBeeEventBusService.class);
        context.register("device", NewBeeDeviceService.class);
        EVENTS.clear();
        NBEventObserver<Object> observer = event ->
                EVENTS.add(event.getData() == null ? String.valueOf(event.getCode()) : event.getCode() + ":" + event.getData());
        NBEventBus.getDefault().register(observer);
    }

    /** Runs the main looper (its clock too) until condition holds, for at most 10 s. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
