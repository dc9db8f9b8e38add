package com.cyvenor.newbee.vm;

import androidx.lifecycle.MutableLiveData;

import com.cyvenor.newbee.model.video.NBFeedInfo;

/**
 * desc:   播放详情VM
 */
public class NBPlayContentVM extends NBPlayVM {

    @Override
    public MutableLiveData<NBStateData<NBFeedInfo>> liveData(){
        return new MutableLiveData<NBStateData<NBFeedInfo>>();
    }
}
