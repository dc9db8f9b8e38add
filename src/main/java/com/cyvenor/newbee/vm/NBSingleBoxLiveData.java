package com.cyvenor.newbee.vm;

import androidx.lifecycle.MutableLiveData;

import com.cyvenor.newbee.model.me.SpeedBoxBean;

/**
 * The speed-ball state of the process, shared by every NBFeedVM like the feed pages.
 */
public class NBSingleBoxLiveData extends MutableLiveData<NBStateData<SpeedBoxBean>> {

    private static final NBSingleBoxLiveData sInstance = new NBSingleBoxLiveData();

    private NBSingleBoxLiveData() {
    }

    public static NBSingleBoxLiveData singleton() {
        return sInstance;
    }
}
