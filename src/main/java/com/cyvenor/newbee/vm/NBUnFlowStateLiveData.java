package com.cyvenor.newbee.vm;

import com.cyvenor.newbee.repo.vault.UnFlowLiveData;

/**
 * A non-replaying live data of request states. Each post builds a new NBStateData and may be
 * called from any thread.
 */
public class NBUnFlowStateLiveData<T> extends UnFlowLiveData<NBStateData<T>> {

    public void postLoading() {
        postValue(new NBStateData<T>().loading());
    }

    public void postSuccess(T data) {
        postValue(new NBStateData<T>().success(data));
    }

    public void postFail() {
        postValue(new NBStateData<T>().fail());
    }

    /**
     * failStatus -1001 marks a failed request, -1002 an empty result.
     */
    public void postFail(int failStatus) {
        postValue(new NBStateData<T>().fail(failStatus));
    }

    public void postFail(int code, String message) {
        postValue(new NBStateData<T>().fail(code, message));
    }
}
