package com.cyvenor.newbee.repo.vault;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * A MutableLiveData that does not replay: an observer gets only the values set after it
 * subscribed, never the one held when it subscribed (so a result is not shown twice when a page
 * comes back).
 */
public class UnFlowLiveData<T> extends MutableLiveData<T> {
    /**
     * Counts the values set so far; an observer delivers only values newer than its start.
     */
    private int mVersion = 0;
    private final Map<Observer<? super T>, Observer<T>> mWrappers = new HashMap<>();

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, wrap(observer));
    }

    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        super.observeForever(wrap(observer));
    }

    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        Observer<T> wrapper = mWrappers.remove(observer);
        if (wrapper == null) mWrappers.values().remove(observer);
        super.removeObserver(wrapper != null ? wrapper : castObserver(observer));
    }

    @Override
    public void setValue(T value) {
        mVersion++;
        super.setValue(value);
    }

    private Observer<T> wrap(Observer<? super T> observer) {
        Observer<T> existing = mWrappers.get(observer);
        if (existing != null) return existing;
        final int start = mVersion;
        Observer<T> wrapper = new Observer<T>() {
            private int mSeen = start;

            @Override
            public void onChanged(T t) {
                if (mVersion > mSeen) {
                    mSeen = mVersion;
                    observer.onChanged(t);
                }
            }
        };
        mWrappers.put(observer, wrapper);
        return wrapper;
    }

    @SuppressWarnings("unchecked")
    private Observer<T> castObserver(Observer<? super T> observer) {
        return (Observer<T>) observer;
    }
}
