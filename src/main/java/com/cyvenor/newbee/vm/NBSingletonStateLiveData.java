package com.cyvenor.newbee.vm;

import androidx.lifecycle.MutableLiveData;

import com.cyvenor.newbee.model.video.NBFeedListEntity;

/**
 * The feed pages of the process: one live data for every NBFeedVM, so the page the splash loads is
 * the one the main screen shows. It keeps its last value and hands it to each new observer.
 */
public class NBSingletonStateLiveData extends MutableLiveData<NBStateData<NBFeedListEntity>> {

    private static final NBSingletonStateLiveData sInstance = new NBSingletonStateLiveData();

    private NBSingletonStateLiveData() {
    }

    public static NBSingletonStateLiveData singleton() {
        return sInstance;
    }
}
