/*
 * Overrides both live data providers of the play view model, so that every call returns a new,
 * empty MutableLiveData.
 */
package com.cyvenor.newbee.vm;

import androidx.lifecycle.MutableLiveData;

import com.cyvenor.newbee.model.me.SpeedBoxBean;
import com.cyvenor.newbee.model.video.NBFeedListEntity;

/**
 * desc:   播放详情VM
 */
public class NBPlayContentVM extends NBPlayVM {

    @Override
    public MutableLiveData<NBStateData<NBFeedListEntity>> liveData(){
        // A fresh instance is returned on every call, so callers must keep the one they receive.
        // Values posted to one instance are not seen by observers of another.
        return new MutableLiveData<NBStateData<NBFeedListEntity>>();
    }

    @Override
    public MutableLiveData<NBStateData<SpeedBoxBean>> boxLiveData(){
        return new MutableLiveData<NBStateData<SpeedBoxBean>>();
    }
}
