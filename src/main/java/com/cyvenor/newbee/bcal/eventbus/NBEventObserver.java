package com.cyvenor.newbee.bcal.eventbus;

/**
 * Receives every event sent on {@link NBEventBus} while registered, on the main thread.
 */
public interface NBEventObserver<T> {

    void onEvent(NBEvent<T> event);
}
