/*
 * Fans out events to every registered observer on the main thread. register adds an observer, and
 * dispose drops them all. send runs deliver inline when called on the main looper and otherwise
 * posts it through a main-thread Handler.
 */
package com.cyvenor.newbeeimpls.eventbus;

import android.os.Handler;
import android.os.Looper;

import com.cyvenor.newbee.bcal.eventbus.INBEventBusService;
import com.cyvenor.newbee.bcal.eventbus.NBEvent;
import com.cyvenor.newbee.bcal.eventbus.NBEventObserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The "eventBus" service: every registered observer gets every event, on the main thread (at once
 * when sent from it, else posted to it).
 */
public class NewBeeEventBusService implements INBEventBusService {

    /**
     * Copy-on-write lets deliver iterate while an observer registers or unregisters inside
     * onEvent; that loop keeps seeing the list as it was when delivery began.
     */
    private final List<NBEventObserver<?>> mObservers = new CopyOnWriteArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void register(NBEventObserver<?> observer) {
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    @Override
    public void unregister(NBEventObserver<?> observer) {
        mObservers.remove(observer);
    }

    @Override
    public void send(NBEvent<?> event) {
        if (event == null) return;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event);
        } else {
            mMainHandler.post(() -> deliver(event));
        }
    }

    /**
     * The raw type lets any observer receive any event; the event's type argument is never checked
     * against the observer's.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void deliver(NBEvent<?> event) {
        for (NBEventObserver observer : mObservers) {
            observer.onEvent(event);
        }
    }

    @Override
    public void dispose() {
        mObservers.clear();
    }
}
