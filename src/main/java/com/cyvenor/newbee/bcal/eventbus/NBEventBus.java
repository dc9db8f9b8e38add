/*
 * Forwards register, unregister and send to whatever service is registered under "eventBus",
 * looking it up through NewBeeBCALContext on every call. A service registered later receives calls
 * from then on; events and registrations made before that are dropped, not queued.
 */
package com.cyvenor.newbee.bcal.eventbus;

import com.cyvenor.newbee.bcal.NewBeeBCALContext;

/**
 * The app's event bus, over the "eventBus" service; calls do nothing while none is registered.
 */
public final class NBEventBus {

    private static final NBEventBus sDefault = new NBEventBus();

    private NBEventBus() {
    }

    public static NBEventBus getDefault() {
        return sDefault;
    }

    /**
     * Looked up per call, not cached, so re-registering the key takes effect on the next call.
     */
    private static INBEventBusService service() {
        return (INBEventBusService) NewBeeBCALContext.getIns().getService("eventBus");
    }

    public void register(NBEventObserver<?> observer) {
        INBEventBusService s = service();
        if (s != null) s.register(observer);
    }

    public void unregister(NBEventObserver<?> observer) {
        INBEventBusService s = service();
        if (s != null) s.unregister(observer);
    }

    public void send(NBEvent<?> event) {
        INBEventBusService s = service();
        if (s != null) s.send(event);
    }
}
