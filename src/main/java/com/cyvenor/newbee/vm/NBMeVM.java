package com.cyvenor.newbee.vm;

/**
 * The "me" page's view model. Its callers use only the result callback of the requests made for
 * the user (e.g. HistoryRecorder.syncHistory, which merges the device's history into the user's).
 */
public class NBMeVM extends NBBaseVM {

    /**
     * The answer of a request: onSuccess with the reply, or onFail.
     */
    public interface ResultCallBack<T> {
        void onSuccess(T data);

        void onFail();
    }
}
