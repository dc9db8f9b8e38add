/*
 * Implemented by the service under "eventBus"; NBEventBus passes register, unregister and send
 * here unchanged.
 */
package com.cyvenor.newbee.bcal.eventbus;

import com.cyvenor.newbee.bcal.INewBeeBCALService;

/**
 * The event bus behind {@link NBEventBus}.
 */
public interface INBEventBusService extends INewBeeBCALService {

    void register(NBEventObserver<?> observer);

    void unregister(NBEventObserver<?> observer);

    void send(NBEvent<?> event);
}
